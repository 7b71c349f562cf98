/*
 * Binds ThreeFragment's tab layout and ViewPager fields from its inflated view and clears them in
 * unbind. The lookup fails at once if either id is missing or has another type, and a second
 * unbind call throws.
 */
package com.dordeto.jianyi.act;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.jianyi.edit.R;

public class ThreeFragment_ViewBinding implements Unbinder {
  private ThreeFragment target;

  public ThreeFragment_ViewBinding(ThreeFragment target, View source) {
    this.target = target;

    target.activityTrainCommon = Utils.findRequiredViewAsType(source, R.id.activity_train_common, "field 'activityTrainCommon'", CommonTabLayout.class);
    target.activityTrainVp = Utils.findRequiredViewAsType(source, R.id.activity_train_vp, "field 'activityTrainVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ThreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTrainCommon = null;
    target.activityTrainVp = null;
  }
}
