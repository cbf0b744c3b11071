/*
 * Binds RepFormListFragment's view fields from a source view by id and sends clicks on ivChart and
 * titlebar_tv_right to onViewClicked. unbind undoes this by clearing the fields, removing both
 * listeners and dropping the target, then calling the base class.
 */
package com.norvalio.tool.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.norvalio.tool.R;
import com.norvalio.tool.ui.base.BaseTitleBarFragment_ViewBinding;

public class RepFormListFragment_ViewBinding extends BaseTitleBarFragment_ViewBinding {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private RepFormListFragment target;

  /**
   * Kept only so unbind can remove the click listener it set on the ivChart view.
   */
  private View view2131230880;

  /**
   * Kept only so unbind can remove the click listener it set on the titlebar_tv_right view.
   */
  private View view2131231054;

  @UiThread
  public RepFormListFragment_ViewBinding(final RepFormListFragment target, View source) {
    // The base class binds its own fields before this class binds the list screen's fields.
    super(target, source);
    this.target = target;

    View view;
    target.title_tv_tv1 = Utils.findRequiredViewAsType(source, R.id.title_tv_tv1, "field 'title_tv_tv1'", TextView.class);
    target.title_tv_tv2 = Utils.findRequiredViewAsType(source, R.id.title_tv_tv2, "field 'title_tv_tv2'", TextView.class);
    target.title_tv_tv3 = Utils.findRequiredViewAsType(source, R.id.title_tv_tv3, "field 'title_tv_tv3'", TextView.class);
    target.text_title1 = Utils.findRequiredViewAsType(source, R.id.text_title1, "field 'text_title1'", TextView.class);
    target.title_tv1 = Utils.findRequiredViewAsType(source, R.id.title_tv1, "field 'title_tv1'", TextView.class);
    target.title_tv2 = Utils.findRequiredViewAsType(source, R.id.title_tv2, "field 'title_tv2'", TextView.class);
    target.title_tv3 = Utils.findRequiredViewAsType(source, R.id.title_tv3, "field 'title_tv3'", TextView.class);
    target.ly_title3 = Utils.findRequiredViewAsType(source, R.id.ly_title3, "field 'ly_title3'", LinearLayout.class);
    // ButterKnife's required lookups throw if the layout lacks the id; the message names the field
    // and method for that error.
    view = Utils.findRequiredView(source, R.id.ivChart, "field 'ivChart' and method 'onViewClicked'");
    target.ivChart = Utils.castView(view, R.id.ivChart, "field 'ivChart'", ImageView.class);
    view2131230880 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smListView = Utils.findRequiredViewAsType(source, R.id.smListView, "field 'smListView'", SwipeMenuListView.class);
    // titlebar_tv_right gets only a click listener and no field in the target.
    view = Utils.findRequiredView(source, R.id.titlebar_tv_right, "method 'onViewClicked'");
    view2131231054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RepFormListFragment target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv_tv1 = null;
    target.title_tv_tv2 = null;
    target.title_tv_tv3 = null;
    target.text_title1 = null;
    target.title_tv1 = null;
    target.title_tv2 = null;
    target.title_tv3 = null;
    target.ly_title3 = null;
    target.ivChart = null;
    target.smListView = null;

    // Listeners are removed before the view references are dropped, and super.unbind runs last to
    // clear the base bindings.
    view2131230880.setOnClickListener(null);
    view2131230880 = null;
    view2131231054.setOnClickListener(null);
    view2131231054 = null;

    super.unbind();
  }
}
