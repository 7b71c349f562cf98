// Stand-in for the video SDK's template-detail screen launcher (the screen itself is not here).
package com.vesdk.lite.demo.ae;

import android.content.Context;
import android.content.Intent;

import com.vesdk.api.BaseSdkEntry;
import com.vesdk.lite.ae.model.AETemplateInfo;

import java.util.ArrayList;

public class AEDetailActivity {
    /** Opens the SDK's detail pager on the list at index; its answer comes to onActivityResult. */
    public static void gotoAEDetail(Context context, ArrayList<AETemplateInfo> list, int index, boolean sameStyle,
                                    int requestCode) {
        BaseSdkEntry.startScreen(context, new Intent("gotoAEDetail")
                .putExtra("list", list)
                .putExtra("index", index)
                .putExtra("sameStyle", sameStyle), requestCode);
    }
}
