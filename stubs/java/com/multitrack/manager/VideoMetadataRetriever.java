// Stands in for the video SDK's VideoMetadataRetriever. It reads what an MP4/MOV file's boxes
// tell: the duration from moov/mvhd (duration / timescale) and the frame size from the first
// moov/trak/tkhd with a non-zero width. Keys: 5 duration in seconds, 3 width, 2 height, as text;
// null when the file does not tell.
//
// The demo videos (assets/demomedia/demoVideo1..3.mp4) are placeholders in the same format: an
// MP4 holding only an ftyp box and a moov box with mvhd (timescale 1000) and one trak/tkhd giving
// the frame size, and no samples: demoVideo1 1280x720 12 s (landscape), demoVideo2 720x720 10 s
// (square), demoVideo3 720x1280 20 s (portrait). write() makes such a file; the stand-in's export
// writes its output that way.
package com.multitrack.manager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class VideoMetadataRetriever {
    private float duration;
    private int width;
    private int height;

    public void setDataSource(String path) {
        duration = 0;
        width = height = 0;
        try (RandomAccessFile f = new RandomAccessFile(path, "r")) {
            scan(f, 0, f.length());
        } catch (IOException | RuntimeException e) {
            // unreadable: every key stays unknown
        }
    }

    public String extractMetadata(int key) {
        switch (key) {
            case 5:
                return duration > 0 ? String.valueOf(duration) : null;
            case 3:
                return width > 0 ? String.valueOf(width) : null;
            case 2:
                return height > 0 ? String.valueOf(height) : null;
            default:
                return null;
        }
    }

    private void scan(RandomAccessFile f, long start, long end) throws IOException {
        for (long pos = start; pos + 8 <= end; ) {
            f.seek(pos);
            long size = f.readInt() & 0xFFFFFFFFL;
            byte[] type = new byte[4];
            f.readFully(type);
            int header = 8;
            if (size == 1) {
                size = f.readLong();
                header = 16;
            } else if (size == 0) {
                size = end - pos;
            }
            if (size < header) {
                return;
            }
            long body = pos + header;
            switch (new String(type, StandardCharsets.ISO_8859_1)) {
                case "moov":
                case "trak":
                    scan(f, body, pos + size);
                    break;
                case "mvhd": {
                    int version = f.readUnsignedByte();
                    f.skipBytes(version == 1 ? 19 : 11);
                    long scale = f.readInt() & 0xFFFFFFFFL;
                    long d = version == 1 ? f.readLong() : f.readInt() & 0xFFFFFFFFL;
                    if (scale > 0) {
                        duration = (float) d / scale;
                    }
                    break;
                }
                case "tkhd": {
                    int version = f.readUnsignedByte();
                    f.seek(body + (version == 1 ? 88 : 76));
                    int w = f.readInt() >>> 16;
                    int h = f.readInt() >>> 16;
                    if (width == 0 && w > 0) {
                        width = w;
                        height = h;
                    }
                    break;
                }
                default:
                    break;
            }
            pos += size;
        }
    }

    /**
     * Writes a sample-less MP4 of the given duration (seconds) and frame size: ftyp, then moov
     * holding mvhd and trak/tkhd.
     */
    public static void write(String path, float duration, int width, int height) throws IOException {
        int ms = Math.round(duration * 1000);
        ByteBuffer b = ByteBuffer.allocate(240);
        b.putInt(24).put(ascii("ftypisom")).putInt(0x200).put(ascii("isommp41"));
        b.putInt(216).put(ascii("moov"));
        b.putInt(108).put(ascii("mvhd")).putInt(0).putLong(0).putInt(1000).putInt(ms).putInt(0x10000)
                .putShort((short) 0x100).put(new byte[10]);
        putMatrix(b).put(new byte[24]).putInt(2);
        b.putInt(100).put(ascii("trak"));
        b.putInt(92).put(ascii("tkhd")).putInt(3).putLong(0).putInt(1).putInt(0).putInt(ms).put(new byte[16]);
        putMatrix(b).putInt(width << 16).putInt(height << 16);
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(b.array());
        }
    }

    private static ByteBuffer putMatrix(ByteBuffer b) {
        return b.putInt(0x10000).put(new byte[12]).putInt(0x10000).put(new byte[12]).putInt(0x40000000);
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }
}
