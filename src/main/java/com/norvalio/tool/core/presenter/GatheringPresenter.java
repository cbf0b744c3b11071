/*
 * Requests a QR code image through appAction.qrcodeImg for an IGatheringView. The call is bound to
 * the fragment's DESTROY event and delayed on the main thread by 1000 ms when actionText is
 * non-empty, else 0 ms. A PActionSubscriber logs each result and forwards it to the view.
 */
package com.norvalio.tool.core.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.norvalio.tool.core.BasePresenter;
import com.norvalio.tool.core.PActionSubscriber;
import com.norvalio.tool.core.view.IGatheringView;
import com.norvalio.tool.model.QrcodeImgAm;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class GatheringPresenter extends BasePresenter<IGatheringView> {
    public void qrcodeImg(final QrcodeImgAm am) {
        appAction.qrcodeImg(am)
                .compose(getView().<QrcodeImgAm>bindUntilEvent(FragmentEvent.DESTROY))
                .delay(TextUtils.isEmpty(am.actionText) ? 0 : 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new PActionSubscriber<QrcodeImgAm>(getView(), am) {
                    @Override
                    protected void actionSuccess(QrcodeImgAm am) {
                        // Logged with the tag "RepFormListPresenter" before the view check, so the
                        // log appears even if the view is gone.
                        Log.d("RepFormListPresenter","收款二维码结果"+am.toString());
                        if (checkNullView()) {
                            getView().onQrcodeImgSuccess(am);
                        }
                    }

                    @Override
                    protected void actionError(QrcodeImgAm qa) {
                        // The error model is logged and then handed to onQrcodeImgError without a
                        // checkNullView guard.
                        Log.d("RepFormListPresenter","收款二维码异常"+qa.toString());
                        getView().onQrcodeImgError(qa);
                    }
                });
    }
}
