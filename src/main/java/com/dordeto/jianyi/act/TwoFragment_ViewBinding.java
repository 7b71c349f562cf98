/*
 * Connects a TwoFragment to its inflated layout: the constructor looks up the banner and every
 * clickable id under the given root view. It stores each clickable view in a field and routes all
 * of their clicks to the fragment's single onc handler. unbind reverses this by detaching each
 * listener, dropping the stored views and clearing the banner field on the fragment. The
 * constructor must run with the fragment's root view before any click can reach onc. unbind may
 * run only once after that, because a second call finds target already null and throws.
 */
package com.dordeto.jianyi.act;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jianyi.edit.R;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object can undo every binding through
 * unbind alone, without knowing the individual views.
 */
public class TwoFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is non-null from construction until unbind, and unbind uses its null
   * value to detect a repeated call.
   */
  private TwoFragment target;

  /**
   * Each View field keeps one clicked view so that unbind can remove the listener it was given.
   * They are typed as plain View because only setOnClickListener is ever called on them.
   */
  private View tv1;

  private View tv2;

  private View tv3;

  private View tv4;

  private View tv5;

  private View tv6;

  private View tv7;

  private View tv8;

  private View tv9;

  private View tv10;

  private View tv11;

  private View tv12;

  private View tv14;

  private View tv15;

  private View tv16;

  private View tv17;

  private View tv18;

  private View tv19;

  private View tv20;

  private View tv21;

  private View tv22;

  private View tv23;

  private View tv24;

  private View tv25;

  private View tv26;

  private View tv28;

  private View tvVip;

  private View tv01;

  private View tv02;

  private View tv03;

  private View tv04;

  private View tv13;

  private View tv131;

  private View tv132;

  private View tv133;

  private View tvSp4;

  private View tvSp3;

  private View tv111;

  /**
   * source is the root view the ids are searched under. If a lookup finds no view, ButterKnife's
   * Utils throws IllegalStateException, and the quoted description ("field ..." or "method 'onc'")
   * names the binding that failed. A missing id therefore stops binding at that point, and the
   * listeners already set stay in place.
   */
  public TwoFragment_ViewBinding(final TwoFragment target, View source) {
    this.target = target;

    View view;
    // The banner is the only view written into the fragment itself, cast to ConvenientBanner. The
    // other views are kept only in this object's fields.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    // The first four ids come from the video SDK's resource class
    view = Utils.findRequiredView(source, com.vesdk.lite.R.id.tv_1, "method 'onc'");
    tv1 = view;
    // DebouncingOnClickListener ignores further clicks until a runnable it posts to the main
    // thread re-enables it, so a rapid double tap calls onc once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onc receives the clicked view itself, and every binding in this constructor passes the
        // same handler, so the fragment has to tell the buttons apart by the id of p0.
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, com.vesdk.lite.R.id.tv_2, "method 'onc'");
    tv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, com.vesdk.lite.R.id.tv_3, "method 'onc'");
    tv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, com.vesdk.lite.R.id.tv_4, "method 'onc'");
    tv4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    // From tv_5 onward the ids come from the app's own resource class, so the layout inflated into
    // source must contain ids from both resource sets for binding to complete.
    view = Utils.findRequiredView(source, R.id.tv_5, "method 'onc'");
    tv5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_6, "method 'onc'");
    tv6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_7, "method 'onc'");
    tv7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_8, "method 'onc'");
    tv8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_9, "method 'onc'");
    tv9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_10, "method 'onc'");
    tv10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_11, "method 'onc'");
    tv11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_12, "method 'onc'");
    tv12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_14, "method 'onc'");
    tv14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_15, "method 'onc'");
    tv15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_16, "method 'onc'");
    tv16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_17, "method 'onc'");
    tv17 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_18, "method 'onc'");
    tv18 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_19, "method 'onc'");
    tv19 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_20, "method 'onc'");
    tv20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_21, "method 'onc'");
    tv21 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_22, "method 'onc'");
    tv22 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_23, "method 'onc'");
    tv23 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_24, "method 'onc'");
    tv24 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_25, "method 'onc'");
    tv25 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_26, "method 'onc'");
    tv26 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_28, "method 'onc'");
    tv28 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    // tv_vip and the tv_0x, tv_13x, tv_sp and tv_111 ids below follow the same pattern. Their
    // order only decides the lookup order, and therefore which absent id is reported first when
    // binding fails.
    view = Utils.findRequiredView(source, R.id.tv_vip, "method 'onc'");
    tvVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_01, "method 'onc'");
    tv01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_02, "method 'onc'");
    tv02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_03, "method 'onc'");
    tv03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_04, "method 'onc'");
    tv04 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_13, "method 'onc'");
    tv13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_131, "method 'onc'");
    tv131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_132, "method 'onc'");
    tv132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_133, "method 'onc'");
    tv133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sp4, "method 'onc'");
    tvSp4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sp3, "method 'onc'");
    tvSp3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    // The final binding. After it returns, every stored field is non-null, which is what unbind
    // relies on when it calls setOnClickListener on each one without a check.
    view = Utils.findRequiredView(source, R.id.tv_111, "method 'onc'");
    tv111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
  }

  /**
   * Must be called at most once, and only after the constructor has finished. It drops every
   * reference this object holds to the fragment and its views.
   */
  @Override
  public void unbind() {
    // Copying target into a local before nulling the field lets the method still reach the
    // fragment's banner field while the object already reads as cleared.
    TwoFragment target = this.target;
    // A second unbind finds the field null and throws here rather than silently doing nothing, so
    // a double release shows up immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the banner is cleared on the fragment. The fragment's other state and its onc handler
    // are left untouched.
    target.convenientBanner = null;

    // Each listener is removed before its field is nulled, because once the field is nulled the
    // view can no longer be reached from here. Removing the listener stops later clicks from
    // calling onc on an unbound fragment.
    tv1.setOnClickListener(null);
    tv1 = null;
    tv2.setOnClickListener(null);
    tv2 = null;
    tv3.setOnClickListener(null);
    tv3 = null;
    tv4.setOnClickListener(null);
    tv4 = null;
    tv5.setOnClickListener(null);
    tv5 = null;
    tv6.setOnClickListener(null);
    tv6 = null;
    tv7.setOnClickListener(null);
    tv7 = null;
    tv8.setOnClickListener(null);
    tv8 = null;
    tv9.setOnClickListener(null);
    tv9 = null;
    tv10.setOnClickListener(null);
    tv10 = null;
    tv11.setOnClickListener(null);
    tv11 = null;
    tv12.setOnClickListener(null);
    tv12 = null;
    tv14.setOnClickListener(null);
    tv14 = null;
    tv15.setOnClickListener(null);
    tv15 = null;
    tv16.setOnClickListener(null);
    tv16 = null;
    tv17.setOnClickListener(null);
    tv17 = null;
    tv18.setOnClickListener(null);
    tv18 = null;
    tv19.setOnClickListener(null);
    tv19 = null;
    tv20.setOnClickListener(null);
    tv20 = null;
    tv21.setOnClickListener(null);
    tv21 = null;
    tv22.setOnClickListener(null);
    tv22 = null;
    tv23.setOnClickListener(null);
    tv23 = null;
    tv24.setOnClickListener(null);
    tv24 = null;
    tv25.setOnClickListener(null);
    tv25 = null;
    tv26.setOnClickListener(null);
    tv26 = null;
    tv28.setOnClickListener(null);
    tv28 = null;
    tvVip.setOnClickListener(null);
    tvVip = null;
    tv01.setOnClickListener(null);
    tv01 = null;
    tv02.setOnClickListener(null);
    tv02 = null;
    tv03.setOnClickListener(null);
    tv03 = null;
    tv04.setOnClickListener(null);
    tv04 = null;
    tv13.setOnClickListener(null);
    tv13 = null;
    tv131.setOnClickListener(null);
    tv131 = null;
    tv132.setOnClickListener(null);
    tv132 = null;
    tv133.setOnClickListener(null);
    tv133 = null;
    tvSp4.setOnClickListener(null);
    tvSp4 = null;
    tvSp3.setOnClickListener(null);
    tvSp3 = null;
    // Mirrors the constructor's last binding. A view added to the constructor needs matching lines
    // here, or its listener keeps calling onc after unbind.
    tv111.setOnClickListener(null);
    tv111 = null;
  }
}
