/*
 * Binds ResultAdapter's image and text fields to the inflated layout and clears them on unbind.
 * Both lookups fail if an id is missing or the view has the wrong type. unbind throws when called
 * a second time because the first call clears the target reference.
 */
package com.norvalio.tool.ui.adapter.popwadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvalio.tool.R;

public class ResultAdapter_ViewBinding implements Unbinder {
  private ResultAdapter target;

  @UiThread
  public ResultAdapter_ViewBinding(ResultAdapter target, View source) {
    this.target = target;

    target.ivResult = Utils.findRequiredViewAsType(source, R.id.ivResult, "field 'ivResult'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivResult = null;
    target.tvResult = null;
  }
}
