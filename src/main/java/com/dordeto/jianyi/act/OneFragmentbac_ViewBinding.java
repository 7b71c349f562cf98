/*
 * Connects OneFragmentbac to its layout. Eight views are assigned straight to the fragment's
 * fields. Eighteen clickable views each get a debouncing listener that forwards to the single
 * method target.onc, which tells them apart by the view it receives. Each clickable view is also
 * kept in a private field here so unbind can detach exactly those listeners. unbind nulls the
 * fragment's fields, removes every listener and drops the references; a second call finds target
 * null and throws.
 */
package com.dordeto.jianyi.act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.jianyi.edit.R;

public class OneFragmentbac_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses it as its "already cleared"
   * flag.
   */
  private OneFragmentbac target;

  /**
   * These view fields exist only so unbind can remove their click listeners; nothing else in this
   * class reads them.
   */
  private View tvMore2;

  private View tvMore1;

  private View tvQrqc;

  private View tvFzg;

  private View tvMv;

  private View tvZg;

  private View tvSl;

  private View tvTk;

  private View tvSp1;

  private View tvSp2;

  private View tvSp3;

  private View tvSp4;

  private View tvSp5;

  private View tvSpzz;

  private View tvHyp2;

  private View tvHyp;

  private View tv01;

  private View tv03;

  /**
   * There is no decor-view overload here, so the caller must pass the fragment's inflated root as
   * source. target is final because each anonymous listener captures it.
   */
  public OneFragmentbac_ViewBinding(final OneFragmentbac target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type, so a layout missing any of these fails at bind time rather
    // than on first use.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.ll_zxtx = Utils.findRequiredViewAsType(source, R.id.ll_zxtx, "field 'll_zxtx'", LinearLayout.class);
    target.ll_xd = Utils.findRequiredViewAsType(source, R.id.ll_xd, "field 'll_xd'", LinearLayout.class);
    target.rl_xd = Utils.findRequiredViewAsType(source, R.id.rl_xd, "field 'rl_xd'", RelativeLayout.class);
    target.rv_1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv_1'", RecyclerView.class);
    target.activityTrainCommon = Utils.findRequiredViewAsType(source, R.id.activity_train_common, "field 'activityTrainCommon'", CommonTabLayout.class);
    target.rv_2 = Utils.findRequiredViewAsType(source, R.id.rv_2, "field 'rv_2'", RecyclerView.class);
    target.activityTrainCommon2 = Utils.findRequiredViewAsType(source, R.id.activity_train_common2, "field 'activityTrainCommon2'", CommonTabLayout.class);
    // One local variable is reused for every click target; its reference is copied into the
    // matching private field before the variable moves on to the next view.
    view = Utils.findRequiredView(source, R.id.tv_more2, "method 'onc'");
    tvMore2 = view;
    // ButterKnife's debouncing listener ignores a repeated click that arrives before the previous
    // one has been handled. It then passes the tapped view to onc, which must switch on p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more1, "method 'onc'");
    tvMore1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qrqc, "method 'onc'");
    tvQrqc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fzg, "method 'onc'");
    tvFzg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mv, "method 'onc'");
    tvMv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zg, "method 'onc'");
    tvZg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sl, "method 'onc'");
    tvSl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tk, "method 'onc'");
    tvTk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    // The five tv_sp views are wired the same way; since they share onc, adding a new one needs
    // both a binding here and a case in onc.
    view = Utils.findRequiredView(source, R.id.tv_sp1, "method 'onc'");
    tvSp1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sp2, "method 'onc'");
    tvSp2 = view;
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
    view = Utils.findRequiredView(source, R.id.tv_sp4, "method 'onc'");
    tvSp4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sp5, "method 'onc'");
    tvSp5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_spzz, "method 'onc'");
    tvSpzz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hyp2, "method 'onc'");
    tvHyp2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
    // tv_hyp and tv_hyp2 are separate ids with separate listeners, although both land in the same
    // onc.
    view = Utils.findRequiredView(source, R.id.tv_hyp, "method 'onc'");
    tvHyp = view;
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
    view = Utils.findRequiredView(source, R.id.tv_03, "method 'onc'");
    tv03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onc(p0);
      }
    });
  }

  /**
   * target is read and nulled first, so a second unbind throws before touching any field or
   * listener.
   */
  @Override
  public void unbind() {
    OneFragmentbac target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the destroyed view tree be collected; the fragment must
    // not use these fields after unbind.
    target.nestedScrollView = null;
    target.ll_zxtx = null;
    target.ll_xd = null;
    target.rl_xd = null;
    target.rv_1 = null;
    target.activityTrainCommon = null;
    target.rv_2 = null;
    target.activityTrainCommon2 = null;

    // Each listener is removed before its reference is dropped, since afterwards there would be no
    // handle left to detach it. This also stops taps from reaching onc once the binding is gone.
    tvMore2.setOnClickListener(null);
    tvMore2 = null;
    tvMore1.setOnClickListener(null);
    tvMore1 = null;
    tvQrqc.setOnClickListener(null);
    tvQrqc = null;
    tvFzg.setOnClickListener(null);
    tvFzg = null;
    tvMv.setOnClickListener(null);
    tvMv = null;
    tvZg.setOnClickListener(null);
    tvZg = null;
    tvSl.setOnClickListener(null);
    tvSl = null;
    tvTk.setOnClickListener(null);
    tvTk = null;
    tvSp1.setOnClickListener(null);
    tvSp1 = null;
    tvSp2.setOnClickListener(null);
    tvSp2 = null;
    tvSp3.setOnClickListener(null);
    tvSp3 = null;
    tvSp4.setOnClickListener(null);
    tvSp4 = null;
    tvSp5.setOnClickListener(null);
    tvSp5 = null;
    tvSpzz.setOnClickListener(null);
    tvSpzz = null;
    tvHyp2.setOnClickListener(null);
    tvHyp2 = null;
    tvHyp.setOnClickListener(null);
    tvHyp = null;
    tv01.setOnClickListener(null);
    tv01 = null;
    // After this step every field set in the constructor is null again, matching the state before
    // binding.
    tv03.setOnClickListener(null);
    tv03 = null;
  }
}
