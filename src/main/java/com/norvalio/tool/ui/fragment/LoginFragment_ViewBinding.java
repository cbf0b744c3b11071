/*
 * Binds the login form's text inputs, button, icons, countdown text view and code layout into the
 * fragment. Five of these views get a debounced listener that forwards to the fragment's
 * onViewClicked. Unlike the other bindings in this package, it has no superclass binding, so the
 * constructor does every lookup itself and unbind ends without delegating. Unbind clears ten
 * fragment fields, then detaches and forgets the five listened views.
 */
package com.norvalio.tool.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvalio.tool.R;
import com.norvalio.tool.ui.widget.CountDownTimeTextView;

/**
 * Implements Unbinder directly, so the holder of this instance must call unbind to release the
 * fragment's views.
 */
public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * The five clickable views are held here because unbind nulls the fragment's fields before it
   * removes their listeners.
   */
  private View ivWithdrawView;
  private View cctvVfcodeView;
  private View btnLoginView;
  private View ivVisibleView;
  private View tvForgetView;

  /**
   * Every lookup is required. If the layout lacks an id such as R.id.layout_code, or the view
   * there is not the stated class, construction throws IllegalStateException with the quoted
   * description, and fields assigned before the failure stay set.
   */
  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivWithdraw, "field 'ivWithdraw' and method 'onViewClicked'");
    target.ivWithdraw = Utils.castView(view, R.id.ivWithdraw, "field 'ivWithdraw'", ImageView.class);
    ivWithdrawView = view;
    // All five listeners call the same onViewClicked, which has to switch on the clicked view.
    // Debouncing ignores a tap that arrives before an earlier click has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhoneNo = Utils.findRequiredViewAsType(source, R.id.etPhoneNo, "field 'etPhoneNo'", EditText.class);
    target.etVfcode = Utils.findRequiredViewAsType(source, R.id.etVfcode, "field 'etVfcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cctvVfcode, "field 'cctvVfcode' and method 'onViewClicked'");
    // Cast to the project's CountDownTimeTextView, so the layout must use that widget at this id.
    target.cctvVfcode = Utils.castView(view, R.id.cctvVfcode, "field 'cctvVfcode'", CountDownTimeTextView.class);
    cctvVfcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // Because of debouncing, a fast double tap on the login button normally reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVisible, "field 'ivVisible' and method 'onViewClicked'");
    target.ivVisible = Utils.castView(view, R.id.ivVisible, "field 'ivVisible'", ImageView.class);
    ivVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = Utils.castView(view, R.id.tvForget, "field 'tvForget'", TextView.class);
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The code layout is field-only: it gets no click listener, so it has no saved view copy.
    target.layout_code = Utils.findRequiredViewAsType(source, R.id.layout_code, "field 'layout_code'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.etPassword = null;
    target.ivWithdraw = null;
    target.etPhoneNo = null;
    target.etVfcode = null;
    target.cctvVfcode = null;
    target.btnLogin = null;
    target.ivVisible = null;
    target.tvForget = null;
    target.layout_code = null;

    // Removing the listeners drops the anonymous classes' reference to the fragment. After this
    // method, all five saved views are null.
    ivWithdrawView.setOnClickListener(null);
    ivWithdrawView = null;
    cctvVfcodeView.setOnClickListener(null);
    cctvVfcodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivVisibleView.setOnClickListener(null);
    ivVisibleView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
  }
}
