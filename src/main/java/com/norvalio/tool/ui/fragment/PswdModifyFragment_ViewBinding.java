/*
 * Binds the password-change form: a next button, old-password and code inputs, a phone number
 * view, a countdown code link, an icon, a title and a visibility icon are stored on the fragment.
 * Four of these views send clicks to the fragment's onViewClicked. The constructor runs the
 * superclass binding before its own lookups. Unbind checks the bound state, clears nine fragment
 * fields, detaches the four listeners and only then calls the superclass. Lookups store views in
 * order, so a failing lookup leaves earlier fields set and later ones null.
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
import com.norvalio.tool.ui.widget.CountDownTimeTextView;

public class PswdModifyFragment_ViewBinding extends BaseTitleBarFragment_ViewBinding {
  private PswdModifyFragment target;

  /**
   * Held for unbind, which nulls the fragment's btnNext, tvForget, tvGetVfcode and ivVisible
   * before it removes their listeners.
   */
  private View btnNextView;
  private View tvForgetView;
  private View tvGetVfcodeView;
  private View ivVisibleView;

  /**
   * Lookups are required: a missing id or a wrong widget class throws IllegalStateException with
   * the quoted description.
   */
  @UiThread
  public PswdModifyFragment_ViewBinding(final PswdModifyFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    // Four listeners share onViewClicked, which must branch on the clicked view. Debouncing
    // ignores a second tap that arrives before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.etOldPassword, "field 'etOldPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvForget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = Utils.castView(view, R.id.tvForget, "field 'tvForget'", TextView.class);
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up as a TextView, not an EditText, so either widget works at this id. The fragment
    // field must be TextView or a supertype.
    target.etPhoneNo = Utils.findRequiredViewAsType(source, R.id.etPhoneNo, "field 'etPhoneNo'", TextView.class);
    target.etVfcode = Utils.findRequiredViewAsType(source, R.id.etVfcode, "field 'etVfcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvGetVfcode, "field 'tvGetVfcode' and method 'onViewClicked'");
    // Cast to the project's CountDownTimeTextView, so a plain TextView at this id makes the cast
    // throw.
    target.tvGetVfcode = Utils.castView(view, R.id.tvGetVfcode, "field 'tvGetVfcode'", CountDownTimeTextView.class);
    tvGetVfcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The icon and title are only stored and get no listener.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivVisible, "field 'ivVisible' and method 'onViewClicked'");
    target.ivVisible = Utils.castView(view, R.id.ivVisible, "field 'ivVisible'", ImageView.class);
    ivVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PswdModifyFragment target = this.target;
    // A second unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.etOldPassword = null;
    target.tvForget = null;
    target.etPhoneNo = null;
    target.etVfcode = null;
    target.tvGetVfcode = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.ivVisible = null;

    // Detaching each listener releases the fragment captured by its anonymous class.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    tvGetVfcodeView.setOnClickListener(null);
    tvGetVfcodeView = null;
    ivVisibleView.setOnClickListener(null);
    ivVisibleView = null;

    super.unbind();
  }
}
