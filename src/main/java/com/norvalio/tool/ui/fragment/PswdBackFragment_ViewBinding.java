/*
 * Butter Knife binding for PswdBackFragment: the constructor looks up each view by id in source,
 * casts it into the matching target field, and attaches debounced click listeners to the code and
 * Next buttons. Both listeners forward to onViewClicked. unbind undoes this by clearing the fields
 * and listeners before the base class releases its own.
 */
package com.norvalio.tool.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvalio.tool.R;
import com.norvalio.tool.ui.base.BaseTitleBarFragment_ViewBinding;
import com.norvalio.tool.ui.widget.CountDownTimeTextView;

public class PswdBackFragment_ViewBinding extends BaseTitleBarFragment_ViewBinding {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private PswdBackFragment target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View tvGetVfcodeView;
  private View btnNextView;

  @UiThread
  public PswdBackFragment_ViewBinding(final PswdBackFragment target, View source) {
    // The base class binds the inherited title bar views before any of this class's fields are
    // set.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws when the view is missing or of the wrong type, naming the field
    // in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.etPhoneNo1 = Utils.findRequiredViewAsType(source, R.id.etPhoneNo1, "field 'etPhoneNo1'", EditText.class);
    target.etPhoneNo = Utils.findRequiredViewAsType(source, R.id.etPhoneNo, "field 'etPhoneNo'", TextView.class);
    target.tvIdCardNo = Utils.findRequiredViewAsType(source, R.id.tvIdCardNo, "field 'tvIdCardNo'", TextView.class);
    target.etIdCardNo = Utils.findRequiredViewAsType(source, R.id.etIdCardNo, "field 'etIdCardNo'", EditText.class);
    target.tvVfCodeText = Utils.findRequiredViewAsType(source, R.id.tvVfCodeText, "field 'tvVfCodeText'", TextView.class);
    target.etVfcode = Utils.findRequiredViewAsType(source, R.id.etVfcode, "field 'etVfcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvGetVfcode, "field 'tvGetVfcode' and method 'onViewClicked'");
    target.tvGetVfcode = Utils.castView(view, R.id.tvGetVfcode, "field 'tvGetVfcode'", CountDownTimeTextView.class);
    tvGetVfcodeView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so one tap sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lay_userID = Utils.findRequiredViewAsType(source, R.id.lay_userID, "field 'lay_userID'", RelativeLayout.class);
    target.etuseid = Utils.findRequiredViewAsType(source, R.id.etuseid, "field 'etuseid'", EditText.class);
  }

  @Override
  public void unbind() {
    PswdBackFragment target = this.target;
    // A second unbind fails here and does not silently clear nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivIcon = null;
    target.etPhoneNo1 = null;
    target.etPhoneNo = null;
    target.tvIdCardNo = null;
    target.etIdCardNo = null;
    target.tvVfCodeText = null;
    target.etVfcode = null;
    target.tvGetVfcode = null;
    target.btnNext = null;
    target.lay_userID = null;
    target.etuseid = null;

    // Listeners are removed so the views no longer reference the fragment.
    tvGetVfcodeView.setOnClickListener(null);
    tvGetVfcodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    // Base bindings are released last.
    super.unbind();
  }
}
