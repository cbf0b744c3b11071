/*
 * Binds the cashier edit form: four text inputs, a confirm button, a label and a visibility icon
 * are looked up in the inflated layout and written into the fragment. The confirm button, the
 * visibility icon and the title bar's right text all send clicks to the fragment's one
 * onViewClicked method. The superclass binding runs before this class's work in the constructor
 * and after it in unbind, so the base part is set up first and torn down last. After unbind, the
 * fragment's bound fields are null again.
 */
package com.norvalio.tool.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvalio.tool.R;
import com.norvalio.tool.ui.base.BaseTitleBarFragment_ViewBinding;

public class CashierUpdateFragment_ViewBinding extends BaseTitleBarFragment_ViewBinding {
  private CashierUpdateFragment target;

  /**
   * These fields keep the clickable views for unbind. The fragment's own fields are cleared before
   * the listeners are removed, and the title-bar view has no fragment field at all.
   */
  private View btnSureView;
  private View ivVisibleView;
  private View titlebarTvRightView;

  /**
   * The source view must contain every referenced id with the expected widget class. Otherwise the
   * lookup throws IllegalStateException, naming the field or method in its quoted description.
   */
  @UiThread
  public CashierUpdateFragment_ViewBinding(final CashierUpdateFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etUserNo = Utils.findRequiredViewAsType(source, R.id.etUserNo, "field 'etUserNo'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etPhoneNo = Utils.findRequiredViewAsType(source, R.id.etPhoneNo, "field 'etPhoneNo'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    btnSureView = view;
    // All three listeners call the same handler, so onViewClicked has to branch on the clicked
    // view. Because of debouncing, a rapid second tap on the confirm button is ignored while the
    // first is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserNo1 = Utils.findRequiredViewAsType(source, R.id.tvUserNo1, "field 'tvUserNo1'", TextView.class);
    // The code calls findRequiredView and then castView, rather than findRequiredViewAsType,
    // because the raw view is needed for the listener and for its own saved field.
    view = Utils.findRequiredView(source, R.id.ivVisible, "field 'ivVisible' and method 'onViewClicked'");
    target.ivVisible = Utils.castView(view, R.id.ivVisible, "field 'ivVisible'", ImageView.class);
    ivVisibleView = view;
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
    CashierUpdateFragment target = this.target;
    // Unbinding twice throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserNo = null;
    target.etPassword = null;
    target.etPhoneNo = null;
    target.etName = null;
    target.btnSure = null;
    target.tvUserNo1 = null;
    target.ivVisible = null;

    // Detaching each listener releases the fragment reference captured by its anonymous class.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    ivVisibleView.setOnClickListener(null);
    ivVisibleView = null;
    titlebarTvRightView.setOnClickListener(null);
    titlebarTvRightView = null;

    // Called last, so this class's state is gone before the base part is cleared.
    super.unbind();
  }
}
