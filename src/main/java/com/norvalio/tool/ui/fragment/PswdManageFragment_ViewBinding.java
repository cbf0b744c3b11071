/*
 * Binds two password rows, a toggle icon and a fingerprint row into the fragment. The two password
 * rows and the toggle icon are wired to the fragment's onViewClicked through debounced listeners.
 * The superclass binding is set up first and cleared last, and this class's fields and listeners
 * are cleared in between.
 */
package com.norvalio.tool.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvalio.tool.R;
import com.norvalio.tool.ui.base.BaseTitleBarFragment_ViewBinding;

public class PswdManageFragment_ViewBinding extends BaseTitleBarFragment_ViewBinding {
  private PswdManageFragment target;

  /**
   * Saved so that unbind can detach listeners after it has nulled the fragment's rlLoginPassword,
   * rlPayPassword and ivToggle fields.
   */
  private View rlLoginPasswordView;
  private View rlPayPasswordView;
  private View ivToggleView;

  /**
   * A missing id, or a view not of the stated class, makes construction throw
   * IllegalStateException quoting the field. Views bound before the failure stay set on the
   * fragment.
   */
  @UiThread
  public PswdManageFragment_ViewBinding(final PswdManageFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlLoginPassword, "field 'rlLoginPassword' and method 'onViewClicked'");
    target.rlLoginPassword = Utils.castView(view, R.id.rlLoginPassword, "field 'rlLoginPassword'", RelativeLayout.class);
    rlLoginPasswordView = view;
    // The three listeners call one handler, which has to tell the rows and the toggle apart by
    // view. Taps in quick succession are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPayPassword, "field 'rlPayPassword' and method 'onViewClicked'");
    target.rlPayPassword = Utils.castView(view, R.id.rlPayPassword, "field 'rlPayPassword'", RelativeLayout.class);
    rlPayPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivToggle, "field 'ivToggle' and method 'onViewClicked'");
    target.ivToggle = Utils.castView(view, R.id.ivToggle, "field 'ivToggle'", ImageView.class);
    ivToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fingerprint row is only stored and gets no listener, so it has no saved copy and needs
    // no detaching.
    target.rlFingerPrint = Utils.findRequiredViewAsType(source, R.id.rlFingerPrint, "field 'rlFingerPrint'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PswdManageFragment target = this.target;
    // target marks the bound state, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLoginPassword = null;
    target.rlPayPassword = null;
    target.ivToggle = null;
    target.rlFingerPrint = null;

    // Removing the listeners releases the fragment reference that each one captured.
    rlLoginPasswordView.setOnClickListener(null);
    rlLoginPasswordView = null;
    rlPayPasswordView.setOnClickListener(null);
    rlPayPasswordView = null;
    ivToggleView.setOnClickListener(null);
    ivToggleView = null;

    super.unbind();
  }
}
