/*
 * Connects QrcodeImgFragment's views to its fields and sends clicks on fuwu_xy and btnSave to
 * QrcodeClick through debouncing listeners; unbind undoes all of it. Every lookup is required, so
 * the source view must contain all four ids.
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

public class QrcodeImgFragment_ViewBinding extends BaseTitleBarFragment_ViewBinding {
  private QrcodeImgFragment target;

  /**
   * Keeps the fuwu_xy view so unbind can remove its listener.
   */
  private View view2131230857;

  /**
   * Keeps the btnSave view so unbind can remove its listener.
   */
  private View view2131230781;

  @UiThread
  public QrcodeImgFragment_ViewBinding(final QrcodeImgFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.ivQrcode, "field 'ivQrcode'", ImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fuwu_xy, "method 'QrcodeClick'");
    view2131230857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.QrcodeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'QrcodeClick'");
    view2131230781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.QrcodeClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QrcodeImgFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrcode = null;
    target.user_name = null;

    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131230781.setOnClickListener(null);
    view2131230781 = null;

    // The parent's unbind runs last, after this class has cleared its own fields and listeners, to
    // release the base title bar bindings.
    super.unbind();
  }
}
