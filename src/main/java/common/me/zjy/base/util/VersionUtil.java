package common.me.zjy.base.util;

public class VersionUtil {

    /**
     * True when the server's version number is above the installed version code; a missing or
     * non-numeric server version never asks for an update.
     */
    public static boolean isUp(String serverVersion, int versionCode) {
        if (serverVersion == null) {
            return false;
        }
        try {
            return Long.parseLong(serverVersion.trim()) > versionCode;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
