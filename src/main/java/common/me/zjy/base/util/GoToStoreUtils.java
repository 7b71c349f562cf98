package common.me.zjy.base.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class GoToStoreUtils {

    /**
     * Opens appPkg's page in the store marketPkg (any store when marketPkg is empty).
     *
     * @throws ActivityNotFoundException when no such store is installed
     */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        if (!TextUtils.isEmpty(marketPkg)) {
            intent.setPackage(marketPkg);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            throw new ActivityNotFoundException("no app store for " + intent);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
