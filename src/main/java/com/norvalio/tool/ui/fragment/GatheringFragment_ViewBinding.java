/*
 * Binds the fragment's QR image view and four text views, and sends clicks on the save-image text,
 * the set-amount text and the title bar's right text to the fragment's onViewClicked. Construction
 * calls the superclass binding first. Unbind checks the bound state, clears the fragment's five
 * fields, detaches the three listeners and then defers to the superclass.
 */
package com.norvalio.tool.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvalio.tool.R;
import com.norvalio.tool.ui.base.BaseTitleBarFragment_ViewBinding;

public class GatheringFragment_ViewBinding extends BaseTitleBarFragment_ViewBinding {
  private GatheringFragment target;

  /**
   * Held separately because unbind nulls the fragment's tvSaveImg and tvSetAmount fields before
   * removing their listeners, and the title-bar view is never stored on the fragment.
   */
  private View tvSaveImgView;
  private View tvSetAmountView;
  private View titlebarTvRightView;

  /**
   * Each id must exist in source with the stated class, or construction throws
   * IllegalStateException carrying the quoted description. Any layout change therefore needs a
   * matching change here.
   */
  @UiThread
  public GatheringFragment_ViewBinding(final GatheringFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.ivQrcode, "field 'ivQrcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvSaveImg, "field 'tvSaveImg' and method 'onViewClicked'");
    target.tvSaveImg = Utils.castView(view, R.id.tvSaveImg, "field 'tvSaveImg'", TextView.class);
    tvSaveImgView = view;
    // Debounced: a tap that comes while an earlier click on any debounced view is still pending is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSetAmount, "field 'tvSetAmount' and method 'onViewClicked'");
    target.tvSetAmount = Utils.castView(view, R.id.tvSetAmount, "field 'tvSetAmount'", TextView.class);
    tvSetAmountView = view;
    // Uses the same handler as the save-image text, so onViewClicked tells the two apart by the
    // view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_tv_right, "method 'onViewClicked'");
    titlebarTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GatheringFragment target = this.target;
    // Guards against a second unbind, which would otherwise call methods on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrcode = null;
    target.tvSaveImg = null;
    target.tvAmount = null;
    target.tvReason = null;
    target.tvSetAmount = null;

    // Clearing the listeners stops them from keeping the fragment reachable through their captured
    // target.
    tvSaveImgView.setOnClickListener(null);
    tvSaveImgView = null;
    tvSetAmountView.setOnClickListener(null);
    tvSetAmountView = null;
    titlebarTvRightView.setOnClickListener(null);
    titlebarTvRightView = null;

    super.unbind();
  }
}
