/*
 * Fills MainActivity's container, tab layout and content frame from a view tree, which defaults to
 * the window's decor view, and nulls them again on unbind. A required view that is absent or of
 * the wrong type makes construction throw. A second unbind throws because target is already null.
 */
package com.dordeto.jianyi.act;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.jianyi.edit.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The container id comes from the com.sr.uisdk library's resources rather than the app's own R
    // class, so that library's layout must supply it.
    target.container = Utils.findRequiredViewAsType(source, com.sr.uisdk.R.id.container, "field 'container'", RelativeLayout.class);
    target.commontablayout = Utils.findRequiredViewAsType(source, R.id.commontablayout, "field 'commontablayout'", CommonTabLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.commontablayout = null;
    target.contentLayout = null;
  }
}
