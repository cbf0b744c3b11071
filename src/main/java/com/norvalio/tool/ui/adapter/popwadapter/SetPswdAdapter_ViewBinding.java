/*
 * Binds the password views of a SetPswdAdapter: a label, the password field, a visibility icon, a
 * forget link and a protocol row. The last three are also click sources whose debounced listeners
 * all call target.onViewClicked with the tapped view, so the adapter can branch on the view id.
 * unbind nulls the five fields, then detaches the three listeners, and throws if called again.
 */
package com.norvalio.tool.ui.adapter.popwadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvalio.tool.R;

public class SetPswdAdapter_ViewBinding implements Unbinder {
  private SetPswdAdapter target;

  /**
   * Separate references to the click views, needed because unbind nulls the target's fields before
   * it removes the listeners.
   */
  private View ivVisibleView;
  private View tvForgetView;
  private View llProtocolView;

  @UiThread
  public SetPswdAdapter_ViewBinding(final SetPswdAdapter target, View source) {
    this.target = target;

    View view;
    target.tvPasswordText = Utils.findRequiredViewAsType(source, R.id.tvPasswordText, "field 'tvPasswordText'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    // Found as a plain View first, so the same instance serves as both the ImageView field and the
    // click source.
    view = Utils.findRequiredView(source, R.id.ivVisible, "field 'ivVisible' and method 'onViewClicked'");
    target.ivVisible = Utils.castView(view, R.id.ivVisible, "field 'ivVisible'", ImageView.class);
    ivVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debounced: a tap that arrives before the previous click has been handled is dropped.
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
    // Cast to LinearLayout; if the row's view type in the layout changes, this lookup throws.
    view = Utils.findRequiredView(source, R.id.llProtocol, "field 'llProtocol' and method 'onViewClicked'");
    target.llProtocol = Utils.castView(view, R.id.llProtocol, "field 'llProtocol'", LinearLayout.class);
    llProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPswdAdapter target = this.target;
    // A null target means the bindings were already cleared; this check stops a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPasswordText = null;
    target.etPassword = null;
    target.ivVisible = null;
    target.tvForget = null;
    target.llProtocol = null;

    ivVisibleView.setOnClickListener(null);
    ivVisibleView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    llProtocolView.setOnClickListener(null);
    llProtocolView = null;
  }
}
