/*
 * Loads an image into a view with Glide, skipping a null context or a destroyed activity.
 */
package common.me.zjy.base.util.glideUtil;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideImgManager {

    /** Loads url into iv; a closed activity loads nothing. */
    public static void glideLoader(Context context, String url, ImageView iv) {
        // Glide.with rejects a destroyed activity, hence the early return.
        if (context == null || (context instanceof Activity && ((Activity) context).isDestroyed())) {
            return;
        }
        Glide.with(context).load(url).into(iv);
    }
}
