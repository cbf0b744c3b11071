/*
 * Drives one ExchangeView through seven separate server calls made via appAction. Each public
 * method sends its model, binds the stream to the fragment's DESTROY event, and delays on the main
 * thread by 1000 ms if actionText is non-empty, otherwise 0 ms. Each subscribes a
 * PActionSubscriber that gives the same model type back to its own success or error callback. The
 * methods share no state here beyond appAction and the view, so they can be called in any order.
 */
package com.norvalio.tool.core.presenter;

import android.text.TextUtils;

import com.norvalio.tool.core.BasePresenter;
import com.norvalio.tool.core.PActionSubscriber;
import com.norvalio.tool.core.view.ExchangeView;
import com.norvalio.tool.model.AcPayAm;
import com.norvalio.tool.model.CheckPwAm;
import com.norvalio.tool.model.ExchangeAm;
import com.norvalio.tool.model.GetOrdInfoAm;
import com.norvalio.tool.model.GetVircardAm;
import com.norvalio.tool.model.PaymentAm;
import com.norvalio.tool.model.QrCodeNoityAm;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class ExchangePresenter extends BasePresenter<ExchangeView> {
    /**
     * Calls appAction.onVircard, reporting to onVircardSuccess or onVircardError.
     */
    public void getVircard(final GetVircardAm am) {
        appAction.onVircard(am)
                .compose(getView().<GetVircardAm>bindUntilEvent(FragmentEvent.DESTROY))
                .delay(TextUtils.isEmpty(am.actionText) ? 0 : 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new PActionSubscriber<GetVircardAm>(getView(), am) {
                    @Override
                    protected void actionSuccess(GetVircardAm am) {
                        // Success, here and in every method of this class, reaches the view only
                        // while checkNullView passes. Error callbacks are forwarded without that
                        // check.
                        if (checkNullView()) {
                            getView().onVircardSuccess(am);
                        }
                    }

                    @Override
                    protected void actionError(GetVircardAm am) {
                        getView().onVircardError(am);
                    }
                });
    }

    /**
     * Calls appAction.onExchange; the results go to the view's generic onSuccess and onError
     * callbacks.
     */
    public void getExchange(final ExchangeAm am) {
        appAction.onExchange(am)
                .compose(getView().<ExchangeAm>bindUntilEvent(FragmentEvent.DESTROY))
                .delay(TextUtils.isEmpty(am.actionText) ? 0 : 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new PActionSubscriber<ExchangeAm>(getView(), am) {
                    @Override
                    protected void actionSuccess(ExchangeAm am) {
                        if (checkNullView()) {
                            getView().onSuccess(am);
                        }
                    }

                    @Override
                    protected void actionError(ExchangeAm am) {
                        getView().onError(am);
                    }
                });
    }

    /**
     * Calls appAction.onGetOrdInfo, reporting to onGetInfoSuccess or onGetInfoError.
     */
    public void getGetOrdInfo(final GetOrdInfoAm am) {
        appAction.onGetOrdInfo(am)
                .compose(getView().<GetOrdInfoAm>bindUntilEvent(FragmentEvent.DESTROY))
                .delay(TextUtils.isEmpty(am.actionText) ? 0 : 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new PActionSubscriber<GetOrdInfoAm>(getView(), am) {
                    @Override
                    protected void actionSuccess(GetOrdInfoAm am) {
                        if (checkNullView()) {
                            getView().onGetInfoSuccess(am);
                        }
                    }

                    @Override
                    protected void actionError(GetOrdInfoAm am) {
                        getView().onGetInfoError(am);
                    }
                });
    }

    /**
     * Calls appAction.onQrCodeNoity. Success goes to onQrcodeSuccess, while the error goes to
     * onQrcodePwError.
     */
    public void QrCodeNoity(final QrCodeNoityAm am) {
        appAction.onQrCodeNoity(am)
                .compose(getView().<QrCodeNoityAm>bindUntilEvent(FragmentEvent.DESTROY))
                .delay(TextUtils.isEmpty(am.actionText) ? 0 : 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new PActionSubscriber<QrCodeNoityAm>(getView(), am) {
                    @Override
                    protected void actionSuccess(QrCodeNoityAm am) {
                        if (checkNullView()) {
                            getView().onQrcodeSuccess(am);
                        }
                    }

                    @Override
                    protected void actionError(QrCodeNoityAm am) {
                        getView().onQrcodePwError(am);
                    }
                });
    }

    /**
     * Calls appAction.onCheckPw, reporting to onCheckPwSuccess or onCheckPwError.
     */
    public void checkPw(final CheckPwAm am) {
        appAction.onCheckPw(am)
                .compose(getView().<CheckPwAm>bindUntilEvent(FragmentEvent.DESTROY))
                .delay(TextUtils.isEmpty(am.actionText) ? 0 : 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new PActionSubscriber<CheckPwAm>(getView(), am) {
                    @Override
                    protected void actionSuccess(CheckPwAm am) {
                        if (checkNullView()) {
                            getView().onCheckPwSuccess(am);
                        }
                    }

                    @Override
                    protected void actionError(CheckPwAm am) {
                        getView().onCheckPwError(am);
                    }
                });
    }

    /**
     * Calls appAction.onPayment, reporting to onPaymentSuccess or onPaymentError.
     */
    public void goPayment(final PaymentAm am) {
        appAction.onPayment(am)
                .compose(getView().<PaymentAm>bindUntilEvent(FragmentEvent.DESTROY))
                .delay(TextUtils.isEmpty(am.actionText) ? 0 : 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new PActionSubscriber<PaymentAm>(getView(), am) {
                    @Override
                    protected void actionSuccess(PaymentAm am) {
                        if (checkNullView()) {
                            getView().onPaymentSuccess(am);
                        }
                    }

                    @Override
                    protected void actionError(PaymentAm am) {
                        getView().onPaymentError(am);
                    }
                });
    }

    /**
     * Calls appAction.onAcpay, reporting to onAcPaySuccess or onAcPayError.
     */
    public void goAcpay(final AcPayAm am) {
        appAction.onAcpay(am)
                .compose(getView().<AcPayAm>bindUntilEvent(FragmentEvent.DESTROY))
                .delay(TextUtils.isEmpty(am.actionText) ? 0 : 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new PActionSubscriber<AcPayAm>(getView(), am) {
                    @Override
                    protected void actionSuccess(AcPayAm am) {
                        if (checkNullView()) {
                            getView().onAcPaySuccess(am);
                        }
                    }

                    @Override
                    protected void actionError(AcPayAm am) {
                        getView().onAcPayError(am);
                    }
                });
    }
}
