/*
 * Attaches debounced click listeners to five views of the fragment's layout, each forwarding to
 * the fragment's onViewClicked. None of these views is stored on the fragment. The superclass
 * binding is built first in the constructor and torn down last in unbind.
 */
package com.norvalio.tool.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvalio.tool.R;
import com.norvalio.tool.ui.base.BaseTitleBarFragment_ViewBinding;

public class MoreFragment_ViewBinding extends BaseTitleBarFragment_ViewBinding {
  private MoreFragment target;

  /**
   * These fields are the only record of the five rows. Unbind needs them to detach listeners,
   * since the fragment holds no field for any of them.
   */
  private View rlTFTFwView;
  private View rlTFTZwView;
  private View rlTFTSkmView;
  private View rlTFTLanageView;
  private View rlTFTContractView;

  /**
   * Each id must be present in source, or findRequiredView throws IllegalStateException naming the
   * method in its description. No class check is made, because the rows are used only as plain
   * views.
   */
  @UiThread
  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlTFT_fw, "method 'onViewClicked'");
    rlTFTFwView = view;
    // All five rows call the same handler, so onViewClicked must branch on the passed view. A
    // repeated tap that comes before the first click is handled is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTFT_zw, "method 'onViewClicked'");
    rlTFTZwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTFT_skm, "method 'onViewClicked'");
    rlTFTSkmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTFT_lanage, "method 'onViewClicked'");
    rlTFTLanageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTFT_contract, "method 'onViewClicked'");
    rlTFTContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoreFragment target = this.target;
    // Unbinding twice throws, because target is the bound flag and the first call set it to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No fragment fields were set, so unbind only detaches listeners, which also drops each
    // listener's captured fragment reference.
    rlTFTFwView.setOnClickListener(null);
    rlTFTFwView = null;
    rlTFTZwView.setOnClickListener(null);
    rlTFTZwView = null;
    rlTFTSkmView.setOnClickListener(null);
    rlTFTSkmView = null;
    rlTFTLanageView.setOnClickListener(null);
    rlTFTLanageView = null;
    rlTFTContractView.setOnClickListener(null);
    rlTFTContractView = null;

    super.unbind();
  }
}
