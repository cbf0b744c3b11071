/*
 * Binds a form into the fragment: the ed_goodsDesc input and its layout, three radio buttons in
 * the rgTradeType group, a pay_number input, an addDesc text view and a bottom_keyboard layout.
 * Five views forward clicks to the fragment's onViewClicked through debounced listeners: addDesc,
 * plus four controls found only by id, okbutton, clear, delete and back. The superclass binding is
 * built first and cleared last.
 */
package com.norvalio.tool.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvalio.tool.R;
import com.norvalio.tool.ui.base.BaseTitleBarFragment_ViewBinding;

public class QrcodeImgSettingFragment_ViewBinding extends BaseTitleBarFragment_ViewBinding {
  private QrcodeImgSettingFragment target;

  /**
   * Saved copies for unbind. Only addDesc also has a fragment field; the other four are held only
   * here.
   */
  private View addDescView;
  private View okbuttonView;
  private View clearView;
  private View deleteView;
  private View backView;

  /**
   * All lookups are required, so the layout must contain every id, including okbutton, clear,
   * delete and back. Otherwise construction throws IllegalStateException quoting the field or
   * method.
   */
  @UiThread
  public QrcodeImgSettingFragment_ViewBinding(final QrcodeImgSettingFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ed_goodsDesc = Utils.findRequiredViewAsType(source, R.id.ed_goodsDesc, "field 'ed_goodsDesc'", EditText.class);
    target.layout_goodsDesc = Utils.findRequiredViewAsType(source, R.id.layout_goodsDesc, "field 'layout_goodsDesc'", LinearLayout.class);
    // The radio buttons and their group are stored separately, and this binding attaches no
    // checked-change listener to them.
    target.zfbpay = Utils.findRequiredViewAsType(source, R.id.zfbpay, "field 'zfbpay'", RadioButton.class);
    target.wxpay = Utils.findRequiredViewAsType(source, R.id.wxpay, "field 'wxpay'", RadioButton.class);
    target.qqpay = Utils.findRequiredViewAsType(source, R.id.qqpay, "field 'qqpay'", RadioButton.class);
    target.rgTradeType = Utils.findRequiredViewAsType(source, R.id.rgTradeType, "field 'rgTradeType'", RadioGroup.class);
    target.pay_number = Utils.findRequiredViewAsType(source, R.id.pay_number, "field 'pay_number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.addDesc, "field 'addDesc' and method 'onViewClicked'");
    target.addDesc = Utils.castView(view, R.id.addDesc, "field 'addDesc'", TextView.class);
    addDescView = view;
    // addDesc shares onViewClicked with the four buttons below, so the handler must branch on the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottom_keyboard = Utils.findRequiredViewAsType(source, R.id.bottom_keyboard, "field 'bottom_keyboard'", RelativeLayout.class);
    // Bound for its click only; no fragment field is set.
    view = Utils.findRequiredView(source, R.id.okbutton, "method 'onViewClicked'");
    okbuttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "method 'onViewClicked'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Debouncing applies across these buttons too. A tap on delete that arrives before a previous
    // click is handled is ignored, so very fast repeated taps may register fewer times than
    // tapped.
    view = Utils.findRequiredView(source, R.id.delete, "method 'onViewClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QrcodeImgSettingFragment target = this.target;
    // target is the bound flag, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nine fragment fields are cleared here. The views for okbutton, clear, delete and back were
    // never stored on the fragment.
    target.ed_goodsDesc = null;
    target.layout_goodsDesc = null;
    target.zfbpay = null;
    target.wxpay = null;
    target.qqpay = null;
    target.rgTradeType = null;
    target.pay_number = null;
    target.addDesc = null;
    target.bottom_keyboard = null;

    // Each listener is removed before its saved view is dropped, which releases the fragment
    // reference the listener captured.
    addDescView.setOnClickListener(null);
    addDescView = null;
    okbuttonView.setOnClickListener(null);
    okbuttonView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
