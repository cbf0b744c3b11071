/*
 * Handles the login screen's four requests for an ILoginView: login, key file download, SMS code,
 * and a test call. Each method sends its model through a different appAction call and binds the
 * stream to the fragment's DESTROY event. Each delays delivery on the main thread by 1000 ms when
 * actionText is non-empty, or 0 ms when it is null or empty. Each then routes the model through a
 * PActionSubscriber to a matching view callback.
 */
package com.norvalio.tool.core.presenter;

import android.text.TextUtils;

import com.norvalio.tool.core.BasePresenter;
import com.norvalio.tool.core.PActionSubscriber;
import com.norvalio.tool.core.view.ILoginView;
import com.norvalio.tool.model.FilePfxKeyAm;
import com.norvalio.tool.model.LoginAm;
import com.norvalio.tool.model.SmsCodeAm;
import com.norvalio.tool.model.TestAm;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class LoginPresenter extends BasePresenter<ILoginView> {

    /**
     * Calls appAction.login, reporting to onLoginSuccess or onLoginError.
     */
    public void login(final LoginAm am) {
        appAction.login(am)
                .compose(getView().<LoginAm>bindUntilEvent(FragmentEvent.DESTROY))
                .delay(TextUtils.isEmpty(am.actionText) ? 0 : 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new PActionSubscriber<LoginAm>(getView(), am) {
                    @Override
                    protected void actionSuccess(LoginAm am) {
                        // In each method here, success reaches the view only while checkNullView
                        // passes, but errors are forwarded unchecked.
                        if (checkNullView()) {
                            getView().onLoginSuccess(am);
                        }
                    }

                    @Override
                    protected void actionError(LoginAm am) {
                        getView().onLoginError(am);
                    }
                });
    }

    /**
     * 登录界面下载密钥文件
     */
    public void downKeyone(final FilePfxKeyAm am) {
        // Uses appAction.downFileone; a result goes to onDownFile and a failure to
        // onDownFileError.
        appAction.downFileone(am)
                .compose(getView().<FilePfxKeyAm>bindUntilEvent(FragmentEvent.DESTROY))
                .delay(TextUtils.isEmpty(am.actionText) ? 0 : 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new PActionSubscriber<FilePfxKeyAm>(getView(), am) {
                    @Override
                    protected void actionSuccess(FilePfxKeyAm am) {
                        if (checkNullView()) {
                            getView().onDownFile(am);
                        }
                    }

                    @Override
                    protected void actionError(FilePfxKeyAm am) {
                        getView().onDownFileError(am);
                    }
                });
    }

    /**
     * Calls appAction.getSmsCode, reporting to onSmsCodeSuccess or onSmsCodeError.
     */
    public void getPhoneCode(final SmsCodeAm am) {
        appAction.getSmsCode(am)
                .compose(getView().<SmsCodeAm>bindUntilEvent(FragmentEvent.DESTROY))
                .delay(TextUtils.isEmpty(am.actionText) ? 0 : 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new PActionSubscriber<SmsCodeAm>(getView(), am) {
                    @Override
                    protected void actionSuccess(SmsCodeAm am) {
                        if (checkNullView()) {
                            getView().onSmsCodeSuccess(am);
                        }
                    }

                    @Override
                    protected void actionError(SmsCodeAm am) {
                        getView().onSmsCodeError(am);
                    }
                });
    }
    /**
     * Calls appAction.test. Only success reaches the view, through onTestSuccess; actionError is
     * empty, so failures produce no view callback.
     */
    public void test(final TestAm am) {
        appAction.test(am)
                .compose(getView().<TestAm>bindUntilEvent(FragmentEvent.DESTROY))
                .delay(TextUtils.isEmpty(am.actionText) ? 0 : 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new PActionSubscriber<TestAm>(getView(), am) {
                    @Override
                    protected void actionSuccess(TestAm am) {
                        if (checkNullView()) {
                            getView().onTestSuccess(am);
                        }
                    }

                    @Override
                    protected void actionError(TestAm am) {

                    }
                });
    }
}
