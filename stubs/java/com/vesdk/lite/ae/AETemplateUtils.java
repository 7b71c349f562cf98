// Stand-in for the video SDK's AETemplateUtils: reads a template zip.
package com.vesdk.lite.ae;

import com.vesdk.lite.ae.model.AETemplateInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AETemplateUtils {
    private static final String CONFIG = "config.json";

    /**
     * Unpacks the zip beside itself (the zip's path without ".zip") and reads its config.json
     * (name, width, height, picNum, textNum, videoNum, enableRepeat). Null when the zip holds no
     * config.json, so is no template.
     */
    public static AETemplateInfo parseAE(String zipPath) throws JSONException, IOException {
        File dir = new File(zipPath.endsWith(".zip") ? zipPath.substring(0, zipPath.length() - 4) : zipPath + "_data");
        JSONObject config = null;
        try (ZipFile zip = new ZipFile(zipPath)) {
            if (zip.getEntry(CONFIG) == null) {
                return null;
            }
            String root = dir.getCanonicalPath() + File.separator;
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                File out = new File(dir, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    throw new IOException("Entry outside the template: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        os.write(buf, 0, n);
                        if (CONFIG.equals(entry.getName())) {
                            bytes.write(buf, 0, n);
                        }
                    }
                }
                if (CONFIG.equals(entry.getName())) {
                    config = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
                }
            }
        }
        AETemplateInfo info = new AETemplateInfo();
        info.setName(config.optString("name"));
        info.setCoverAsp(0, config.optInt("width"), config.optInt("height"));
        info.setMediaNum(config.optInt("picNum"), config.optInt("textNum"), config.optInt("videoNum"));
        info.setEnableRepeat(config.optBoolean("enableRepeat"));
        info.setZipFile(zipPath);
        info.setDataPath(dir.getAbsolutePath());
        return info;
    }
}
