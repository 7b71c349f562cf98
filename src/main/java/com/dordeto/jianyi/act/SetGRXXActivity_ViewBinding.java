/*
 * Binds the views of SetGRXXActivity's layout to the activity's fields and routes clicks on seven
 * views to its onc method, and unbind undoes all of this. Construction looks up every view under
 * one root view and fails at once if an id is missing or has the wrong type. Each clickable view
 * is kept in a field of its own so unbind can later detach its listener. unbind may run only once,
 * and it clears both the activity's fields and these references.
 */
package com.dordeto.jianyi.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jianyi.edit.R;

public class SetGRXXActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the bindings as already cleared.
   */
  private SetGRXXActivity target;

  /**
   * Kept only so unbind can remove the click listener; the six view fields below do the same for
   * their views.
   */
  private View ivBac;

  private View rlQchc;

  private View rlGrxx;

  private View rlYhk;

  private View rlXg;

  private View rlTc;

  private View rlZx;

  /**
   * Searches from the window's decor view, so every id must be present somewhere in the activity's
   * inflated content.
   */
  public SetGRXXActivity_ViewBinding(SetGRXXActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetGRXXActivity_ViewBinding(final SetGRXXActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception raised when the id is absent or the view is
    // not a TextView.
    target.tv_title_top = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tv_title_top'", TextView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tb_yx = Utils.findRequiredViewAsType(source, R.id.tb_yx, "field 'tb_yx'", TextView.class);
    target.tb_xgmm = Utils.findRequiredViewAsType(source, R.id.tb_xgmm, "field 'tb_xgmm'", TextView.class);
    target.tv_bankno = Utils.findRequiredViewAsType(source, R.id.tv_bankno, "field 'tv_bankno'", TextView.class);
    target.tb_birthday = Utils.findRequiredViewAsType(source, R.id.tb_birthday, "field 'tb_birthday'", TextView.class);
    target.civ = Utils.findRequiredViewAsType(source, R.id.civ, "field 'civ'", ImageView.class);
    // All seven listeners call the same onc method, which has to tell the views apart by the
    // clicked view it is given.
    view = Utils.findRequiredView(source, R.id.iv_bac, "method 'onc'");
    ivBac = view;
    // The debouncing listener drops a repeat click that arrives before its reset runs, so a fast
    // double tap reaches onc only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onc(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qchc, "method 'onc'");
    rlQchc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onc(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_grxx, "method 'onc'");
    rlGrxx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onc(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yhk, "method 'onc'");
    rlYhk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onc(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xg, "method 'onc'");
    rlXg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onc(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tc, "method 'onc'");
    rlTc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onc(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zx, "method 'onc'");
    rlZx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onc(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SetGRXXActivity target = this.target;
    // A second call fails here instead of going on to the view fields below, which have already
    // been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_top = null;
    target.tv_nickname = null;
    target.tb_yx = null;
    target.tb_xgmm = null;
    target.tv_bankno = null;
    target.tb_birthday = null;
    target.civ = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // activity through the captured target.
    ivBac.setOnClickListener(null);
    ivBac = null;
    rlQchc.setOnClickListener(null);
    rlQchc = null;
    rlGrxx.setOnClickListener(null);
    rlGrxx = null;
    rlYhk.setOnClickListener(null);
    rlYhk = null;
    rlXg.setOnClickListener(null);
    rlXg = null;
    rlTc.setOnClickListener(null);
    rlTc = null;
    rlZx.setOnClickListener(null);
    rlZx = null;
  }
}
