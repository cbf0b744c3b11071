/*
 * Binds a QR image, a protocol layout and a save button into the fragment, and forwards clicks on
 * the layout and button to the fragment's onViewClicked. The superclass binding runs first on
 * construction and last on unbind.
 */
package com.norvalio.tool.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvalio.tool.R;
import com.norvalio.tool.ui.base.BaseTitleBarFragment_ViewBinding;

public class ShopQrcodeFragment_ViewBinding extends BaseTitleBarFragment_ViewBinding {
  private ShopQrcodeFragment target;

  /**
   * Kept so that unbind can detach listeners after it has nulled the fragment's llProtocol and
   * btnSave.
   */
  private View llProtocolView;
  private View btnSaveView;

  /**
   * Each id must resolve to a view of the stated class in source. Otherwise construction throws
   * IllegalStateException with the quoted description.
   */
  @UiThread
  public ShopQrcodeFragment_ViewBinding(final ShopQrcodeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.ivQrcode, "field 'ivQrcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llProtocol, "field 'llProtocol' and method 'onViewClicked'");
    target.llProtocol = Utils.castView(view, R.id.llProtocol, "field 'llProtocol'", LinearLayout.class);
    llProtocolView = view;
    // Both listeners call one handler, which must branch on the view. Taps that come too fast are
    // debounced and ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopQrcodeFragment target = this.target;
    // A second unbind throws here, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrcode = null;
    target.llProtocol = null;
    target.btnSave = null;

    // Removing the listeners releases the fragment reference they captured.
    llProtocolView.setOnClickListener(null);
    llProtocolView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    super.unbind();
  }
}
