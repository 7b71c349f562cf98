// Stands in for the video SDK demo's ConfigData: the settings the demo screens build the SDK
// configurations from, with their defaults, and the resource server's addresses.
package com.sdk.dialog;

import android.graphics.RectF;
import android.view.Gravity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ConfigData {
    public static final String APP_DATA = "http://assets.example/filemanage/file/appData";
    public static final String TYPE_URL = "http://assets.example/filemanage/file/typeData";
    public static final String SOUND_URL = "http://assets.example/filemanage/file/soundData";

    /** The language the demo was set to (ChangeLanguageHelper.isZh). */
    private static boolean sZh = true;

    public static void setLanguage(boolean zh) {
        sZh = zh;
    }

    // resource server
    public boolean enableNewApi = true;
    public String customApi = APP_DATA;

    // editor
    public boolean enableMV, enableWizard, enableAutoRepeat, enableTitlingAndSpecialEffectOuter;
    public boolean enableCollage = true, enableCover = true, enableGraffiti = true, enableSoundEffect = true,
            enableDewatermark = true, enableDraft = true, enableLocalMusic = true;
    public boolean enableSoundTrack = true, enableDubbing = true, enableSound = true, enableMusicMany = true,
            enableFilter = true, enableTitling = true, enableSpecialEffects = true, enableEffects = true,
            enableClipEditing = true;
    public boolean enableImageDuration = true, enableEdit = true, enableTrim = true, enableVideoSpeed = true,
            enableSplit = true, enableCopy = true, enableProportion = true, enableSort = true, enableText = true,
            enableReverse = true;
    public int voiceLayoutType = 1, videoProportionType = 0;

    // album: format 0 pictures and videos, 1 videos only, 2 pictures only; a limit of 0 means none
    public boolean useCustomAlbum, enableAlbumCamera = true;
    public int albumSupportFormatType = 0, albumMediaCountLimit = 0;

    // export
    public String videoTrailerPath;
    public float exportVideoDuration;
    public boolean enableTextWatermark;
    public RectF watermarkShowRectF;
    public int mWatermarkGravity = Gravity.START | Gravity.TOP;

    // camera (times in seconds; 0 means no limit)
    public int cameraMinTime = 0, cameraMaxTime = 0, cameraMVMinTime = 3, cameraMVMaxTime = 15, mRecordOrientation = 0;
    public float cameraWatermarkEnd = 1.0f;
    public boolean useMultiShoot = true, enableAlbum = true, enableBeauty = true;
    public boolean isSaveToAlbum, isDefaultFace, isDefaultRearCamera, hideMV, hidePhoto, hideRec,
            enableCameraWatermark, enableAntiChange, enableFrontMirror, enablePlayMusic;

    // trim (times in seconds)
    public boolean default1x1CropMode, enable1x1 = true;
    public int mTrimReturnMode = 0, mTrimType = 0;
    public float trimTime1 = 15, trimTime2 = 30, trimSingleFixedDuration = 15;

    /** Copies every setting of other into this one. */
    public void setConfig(ConfigData other) {
        for (Field field : ConfigData.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            try {
                Object value = field.get(other);
                field.set(this, value instanceof RectF ? new RectF((RectF) value) : value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
