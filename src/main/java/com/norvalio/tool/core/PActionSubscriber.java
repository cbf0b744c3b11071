/*
 * RxJava subscriber that wraps a request in the view's loading dialog when the model has
 * actionText, then hands the result to actionSuccess or actionError. On error it writes the code
 * and message into the request model given to the constructor, and actionError receives that
 * model.
 */
package com.norvalio.tool.core;

import android.text.TextUtils;

import com.norvalio.tool.api.ErrorEvent;
import com.norvalio.tool.api.network.retrofit.ErrorThrowable;
import com.norvalio.tool.model.ActionModel;

import rx.Subscriber;

/**
 * 请求结果的订阅者：成功回调actionSuccess，失败时把错误码和错误信息写入请求的实体后回调actionError。
 * 实体带提示文字（actionText）时，请求期间显示加载框。
 */
public abstract class PActionSubscriber<T extends ActionModel> extends Subscriber<T> {

    private BaseActionView view;

    private T am;

    public PActionSubscriber(BaseActionView view, T am) {
        this.view = view;
        this.am = am;
    }

    @Override
    public void onStart() {
        // The same actionText test is used on close, so showing and closing stay paired.
        if (!TextUtils.isEmpty(am.actionText)) {
            view.showLoadingDialog(am.actionText);
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
        // 先关闭加载框，回调里可以再打开新的
        closeLoading();
        actionSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        closeLoading();
        ErrorThrowable error;
        if (e instanceof ErrorThrowable) {
            error = (ErrorThrowable) e;
        } else {
            // Any Throwable that is not an ErrorThrowable becomes the local unknown-error code and
            // message.
            error = new ErrorThrowable(ErrorEvent.LOCAL_UNKNOWN_ERROR, ErrorEvent.LOCAL_UNKNOWN_ERROR_MESSAGE);
        }
        // The error is written onto the request model, replacing any returnCode parsed earlier.
        am.returnCode = error.code;
        am.message = error.message;
        actionError(am);
    }

    private void closeLoading() {
        if (!TextUtils.isEmpty(am.actionText)) {
            view.closeLoadingDialog();
        }
    }

    protected abstract void actionSuccess(T am);

    protected abstract void actionError(T am);
}
