/*
 * Connects ScanSettingFragment's annotated fields and click handler to views in its layout. The
 * constructor looks up each view by id, casts it to the field's type and assigns it. It forwards
 * clicks on cny, usd and okbutton to onViewClicked through debouncing listeners. Those three views
 * are kept so that unbind can detach their listeners after clearing every field; the superclass
 * binding runs first in the constructor and last in unbind.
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
import com.norvalio.tool.ui.widget.ClearEditText;

public class ScanSettingFragment_ViewBinding extends BaseTitleBarFragment_ViewBinding {
  private ScanSettingFragment target;

  /**
   * Kept only so that unbind can remove the click listeners it set here.
   */
  private View cnyView;
  private View usdView;
  private View okbuttonView;

  @UiThread
  public ScanSettingFragment_ViewBinding(final ScanSettingFragment target, View source) {
    super(target, source);

    this.target = target;

    // The findRequired lookups throw when the id is missing or has the wrong type, and the quoted
    // text names the field in that error.
    target.rgsacan = Utils.findRequiredViewAsType(source, R.id.rgsacan, "field 'rgsacan'", RadioGroup.class);
    View view = Utils.findRequiredView(source, R.id.cny, "field 'rbcny' and method 'onViewClicked'");
    target.rbcny = Utils.castView(view, R.id.cny, "field 'rbcny'", RadioButton.class);
    cnyView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.usd, "field 'rbusd' and method 'onViewClicked'");
    target.rbusd = Utils.castView(view, R.id.usd, "field 'rbusd'", RadioButton.class);
    usdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scan_v1 = Utils.findRequiredView(source, R.id.scan_v1, "field 'scan_v1'");
    target.scan_v2 = Utils.findRequiredView(source, R.id.scan_v2, "field 'scan_v2'");
    target.pay_number = Utils.findRequiredViewAsType(source, R.id.pay_number, "field 'pay_number'", EditText.class);
    target.number_tv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'number_tv'", TextView.class);
    target.ed_goodsDesc = Utils.findRequiredViewAsType(source, R.id.ed_goodsDesc, "field 'ed_goodsDesc'", ClearEditText.class);
    target.bottom_keyboard = Utils.findRequiredViewAsType(source, R.id.bottom_keyboard, "field 'bottom_keyboard'", RelativeLayout.class);
    target.scan_lay1 = Utils.findRequiredViewAsType(source, R.id.scan_lay1, "field 'scan_lay1'", LinearLayout.class);
    target.scan_lay2 = Utils.findRequiredViewAsType(source, R.id.scan_lay2, "field 'scan_lay2'", LinearLayout.class);
    target.scan_lay3 = Utils.findRequiredViewAsType(source, R.id.scan_lay3, "field 'scan_lay3'", LinearLayout.class);
    target.scan_lay3_tv = Utils.findRequiredViewAsType(source, R.id.scan_lay3_tv, "field 'scan_lay3_tv'", TextView.class);
    target.scan_lay2_tv = Utils.findRequiredViewAsType(source, R.id.scan_lay2_tv, "field 'scan_lay2_tv'", TextView.class);
    // okbutton has no field in the fragment; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.okbutton, "method 'onViewClicked'");
    okbuttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanSettingFragment target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgsacan = null;
    target.rbcny = null;
    target.rbusd = null;
    target.scan_v1 = null;
    target.scan_v2 = null;
    target.pay_number = null;
    target.number_tv = null;
    target.ed_goodsDesc = null;
    target.bottom_keyboard = null;
    target.scan_lay1 = null;
    target.scan_lay2 = null;
    target.scan_lay3 = null;
    target.scan_lay3_tv = null;
    target.scan_lay2_tv = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    cnyView.setOnClickListener(null);
    cnyView = null;
    usdView.setOnClickListener(null);
    usdView = null;
    okbuttonView.setOnClickListener(null);
    okbuttonView = null;

    super.unbind();
  }
}
