// Stands in for the video SDK's ChangeLanguageHelper: whether the context's language is Chinese.
package com.multitrack.api;

import android.content.Context;

import java.util.Locale;

public class ChangeLanguageHelper {
    public static boolean isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale != null && "zh".equals(locale.getLanguage());
    }
}
