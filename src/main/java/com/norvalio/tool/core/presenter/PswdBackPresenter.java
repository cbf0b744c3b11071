/*
 * Sends a password change through appAction.onModifyPsm and an SMS code request through
 * appAction.getSmsCode, and reports each outcome to an IPswdBackView. Both methods build the same
 * chain: they bind the stream to the view's fragment lifecycle up to DESTROY, delay delivery on
 * the main thread, then subscribe an anonymous PActionSubscriber whose actionSuccess and
 * actionError overrides call the view. The two requests share no state and may run in either
 * order. getView() is dereferenced while the chain is built, so a view must be attached when
 * either method is called.
 */
package com.norvalio.tool.core.presenter;

import android.text.TextUtils;

import com.norvalio.tool.core.BasePresenter;
import com.norvalio.tool.core.PActionSubscriber;
import com.norvalio.tool.core.view.IPswdBackView;
import com.norvalio.tool.model.ModifyPswAm;
import com.norvalio.tool.model.SmsCodeAm;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 修改密码
 */

public class PswdBackPresenter extends BasePresenter<IPswdBackView> {

    public void backPsw(ModifyPswAm am) {
        // Delay example: a null or empty am.actionText gives 0 ms, and any other text gives 1000
        // ms. The Subscription is discarded, so this method gives the caller no way to cancel the
        // request.
        appAction.onModifyPsm(am)
                .compose(getView().bindUntilEvent(FragmentEvent.DESTROY))
                .delay(TextUtils.isEmpty(am.actionText) ? 0 : 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new PActionSubscriber<ModifyPswAm>(getView(), am) {
                    @Override
                    protected void actionSuccess(ModifyPswAm model) {
                        if (checkNullView()) {
                            PswdBackPresenter.this.getView().onSuccess(model);
                        }
                    }

                    @Override
                    protected void actionError(ModifyPswAm model) {
                        PswdBackPresenter.this.getView().onError(model);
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
                            PswdBackPresenter.this.getView().onSmsCodeSuccess(am);
                        }
                    }

                    @Override
                    protected void actionError(SmsCodeAm model) {
                        PswdBackPresenter.this.getView().onSmsCodeError(model);
                    }
                });
    }
}
