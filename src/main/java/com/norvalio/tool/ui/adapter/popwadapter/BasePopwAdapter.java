/*
 * Supplies the content view for a ButtomPopupWindow and keeps a reference to the window it is
 * shown in. The constructor inflates the layout and binds the annotated fields, so subclasses can
 * use their views straight after super(). The window field is set only by initContentData, and the
 * two listener setters depend on it.
 */
package com.norvalio.tool.ui.adapter.popwadapter;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.norvalio.tool.ui.widget.ButtomPopupWindow;

public class BasePopwAdapter implements ButtomPopupWindow.Adapter {
    protected Context context;
    protected View contentView;
    protected ButtomPopupWindow buttomPopupWindow;


    public BasePopwAdapter(Context context, int popwRes) {
        this.context = context;
        // Inflated with a null parent, so the layout's root view gets no parent layout params.
        contentView = View.inflate(context, popwRes, null);
        ButterKnife.bind(this, contentView);
    }


    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public void initContentData(ButtomPopupWindow buttomPopupWindow) {
        this.buttomPopupWindow = buttomPopupWindow;
    }


    @Override
    public Context getContext() {
        return context;
    }


    /**
     * Delegates to the window, which is null until initContentData has run, so this and
     * setOnRightClickListener must be called after that.
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        buttomPopupWindow.setOnDismissListener(onDismissListener);
    }


    public void setOnRightClickListener(View.OnClickListener onClickListener) {
        buttomPopupWindow.setOnRightClickListener(onClickListener);
    }
}
