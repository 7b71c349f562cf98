// Stands in for the video SDK's MediaObject: one picture or video file. It tells the two apart by
// the file's leading bytes (JPEG, PNG, GIF, BMP, WebP pictures; MP4/MOV/3GP, Matroska/WebM, AVI
// videos) and refuses a file that is missing or is neither.
package com.vecore.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.vecore.exception.InvalidArgumentException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class MediaObject implements Parcelable {
    private final String mediaPath;
    private final MediaType mediaType;

    public MediaObject(Context context, String path) throws InvalidArgumentException {
        this(path, typeOf(path));
    }

    private MediaObject(String path, MediaType type) {
        mediaPath = path;
        mediaType = type;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    private static MediaType typeOf(String path) throws InvalidArgumentException {
        byte[] h = new byte[12];
        int n = 0;
        if (path == null) {
            throw new InvalidArgumentException("media path is null");
        }
        try (InputStream in = new FileInputStream(path)) {
            for (int r; n < h.length && (r = in.read(h, n, h.length - n)) > 0; ) {
                n += r;
            }
        } catch (IOException e) {
            throw new InvalidArgumentException("media file not found: " + path);
        }
        String s = new String(h, 0, n, StandardCharsets.ISO_8859_1);
        if (s.startsWith("\u00FF\u00D8\u00FF") || s.startsWith("\u0089PNG") || s.startsWith("GIF8")
                || s.startsWith("BM") || (s.startsWith("RIFF") && s.startsWith("WEBP", 8))) {
            return MediaType.MEDIA_IMAGE_TYPE;
        }
        if (s.startsWith("ftyp", 4) || s.startsWith("\u001A\u0045\u00DF\u00A3")
                || (s.startsWith("RIFF") && s.startsWith("AVI ", 8))) {
            return MediaType.MEDIA_VIDEO_TYPE;
        }
        throw new InvalidArgumentException("neither a picture nor a video: " + path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mediaPath);
        dest.writeInt(mediaType.ordinal());
    }

    public static final Creator<MediaObject> CREATOR = new Creator<MediaObject>() {
        @Override
        public MediaObject createFromParcel(Parcel in) {
            return new MediaObject(in.readString(), MediaType.values()[in.readInt()]);
        }

        @Override
        public MediaObject[] newArray(int size) {
            return new MediaObject[size];
        }
    };
}
