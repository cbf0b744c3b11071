/*
 * Runs the two requests of a password-modify view and hands each result to an IPswdModifyView:
 * appAction.onModifyPsm makes the change and appAction.getSmsCode asks for an SMS code. Each call
 * composes the view's DESTROY binding, re-emits on the Android main thread after a delay chosen
 * from am.actionText, and subscribes a PActionSubscriber built from the current view and the same
 * request model. No fields are kept between calls.
 */
package com.norvalio.tool.core.presenter;

import android.text.TextUtils;

import com.norvalio.tool.core.BasePresenter;
import com.norvalio.tool.core.PActionSubscriber;
import com.norvalio.tool.core.view.IPswdModifyView;
import com.norvalio.tool.model.ModifyPswAm;
import com.norvalio.tool.model.SmsCodeAm;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 修改密码
 */

public class PswdModifyPresenter extends BasePresenter<IPswdModifyView> {

    public void modifyPsw(ModifyPswAm am) {
        // With a null or empty actionText the delay is 0 ms, and with any text it is 1000 ms;
        // either way the result is delivered through the main-thread scheduler.
        appAction.onModifyPsm(am)
                .compose(getView().bindUntilEvent(FragmentEvent.DESTROY))
                .delay(TextUtils.isEmpty(am.actionText) ? 0 : 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new PActionSubscriber<ModifyPswAm>(getView(), am) {
                    @Override
                    protected void actionSuccess(ModifyPswAm model) {
                        // The qualified PswdModifyPresenter.this.getView() reads the view at
                        // delivery time, not the view captured when subscribing.
                        if (checkNullView()) {
                            PswdModifyPresenter.this.getView().onSuccess(model);
                        }
                    }

                    @Override
                    protected void actionError(ModifyPswAm model) {
                        PswdModifyPresenter.this.getView().onError(model);
                    }
                });
    }
    /**
     * 获取短信验证码
     */
    public void getPhoneCode(SmsCodeAm am) {
        appAction.getSmsCode(am)
                .compose(getView().bindUntilEvent(FragmentEvent.DESTROY))
                .delay(TextUtils.isEmpty(am.actionText) ? 0 : 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new PActionSubscriber<SmsCodeAm>(getView(), am) {
                    @Override
                    protected void actionSuccess(SmsCodeAm am) {
                        if (checkNullView()) {
                            PswdModifyPresenter.this.getView().onSmsCodeSuccess(am);
                        }
                    }

                    @Override
                    protected void actionError(SmsCodeAm model) {
                        PswdModifyPresenter.this.getView().onSmsCodeError(model);
                    }
                });
    }
}
