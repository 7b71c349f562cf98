/*
 * Looks views up in the given root and stores three of them on VipActivity. It wires five more to
 * the activity's handlers: the check box passes only its new state, and the other four pass the
 * tapped view to one shared onc. Lookups happen in the constructor, so a missing id fails at bind
 * time. The private view fields serve unbind alone.
 */
package com.dordeto.jianyi.act;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jianyi.edit.R;

/**
 * Binds VipActivity's list and two texts, sends the agreement box to OnCheckedChangeListener and
 * four clicks to target.onc. unbind undoes both and may be called only once.
 */
public class VipActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what makes a second unbind throw.
   */
  private VipActivity target;

  private View cb;

  private View rlLn;

  private View tvToYk;

  private View tvYs;

  private View tvWjmm;

  public VipActivity_ViewBinding(VipActivity target) {
    // The decor-view overload binds against the whole window, so the activity must have set its
    // content view before this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_ln = Utils.findRequiredViewAsType(source, R.id.tv_ln, "field 'tv_ln'", TextView.class);
    // findRequiredView throws if cb is absent, and the cast to CompoundButton throws at runtime if
    // the view with that id is of another kind.
    view = Utils.findRequiredView(source, R.id.cb, "method 'OnCheckedChangeListener'");
    cb = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Only the new checked state is forwarded; the button itself is not passed on.
        target.OnCheckedChangeListener(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ln, "method 'onc'");
    rlLn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_yk, "method 'onc'");
    tvToYk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    // tv_ys is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_ys, "field 'tv_ys' and method 'onc'");
    // castView checks the type for the field, while the uncast view is what gets the click
    // listener.
    target.tv_ys = Utils.castView(view, R.id.tv_ys, "field 'tv_ys'", TextView.class);
    tvYs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wjmm, "method 'onc'");
    tvWjmm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled first; the listener removal below does not depend on them,
    // because it uses this class's own copies.
    target.mRecyclerView = null;
    target.tv_ln = null;
    // tv_ys is cleared as a field here, and its listener is removed below through tvYs, which
    // refers to the same view.
    target.tv_ys = null;

    ((CompoundButton) cb).setOnCheckedChangeListener(null);
    cb = null;
    rlLn.setOnClickListener(null);
    rlLn = null;
    tvToYk.setOnClickListener(null);
    tvToYk = null;
    tvYs.setOnClickListener(null);
    tvYs = null;
    tvWjmm.setOnClickListener(null);
    tvWjmm = null;
  }
}
