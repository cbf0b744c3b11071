/*
 * Sends a QrcodeImgAm through appAction.qrcodeImg and passes the outcome to a QrcodeImgView. The
 * stream is bound to the fragment's DESTROY event, then delayed on the main thread by 0 ms for an
 * empty am.actionText or 1000 ms otherwise. A PActionSubscriber consumes the result.
 */
package com.norvalio.tool.core.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.norvalio.tool.core.BasePresenter;
import com.norvalio.tool.core.PActionSubscriber;
import com.norvalio.tool.core.view.QrcodeImgView;
import com.norvalio.tool.model.QrcodeImgAm;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 收银二维码
 */

public class QrcodeImgPresenter extends BasePresenter<QrcodeImgView> {

    public void qrcodeImg(QrcodeImgAm am) {
        appAction.qrcodeImg(am)
                .compose(getView().bindUntilEvent(FragmentEvent.DESTROY))
                .delay(TextUtils.isEmpty(am.actionText) ? 0 : 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new PActionSubscriber<QrcodeImgAm>(getView(), am) {
                    @Override
                    protected void actionSuccess(QrcodeImgAm am) {
                        // Both outcomes are written to Logcat under the tag RepFormListPresenter
                        // using the model's toString(). Success is logged even when
                        // checkNullView() blocks delivery.
                        Log.d("RepFormListPresenter", "收款二维码结果" + am.toString());
                        if (checkNullView()) {
                            QrcodeImgPresenter.this.getView().onQrcodeImgSuccess(am);
                        }
                    }

                    @Override
                    protected void actionError(QrcodeImgAm qa) {
                        Log.d("RepFormListPresenter", "收款二维码异常" + qa.toString());
                        QrcodeImgPresenter.this.getView().onQrcodeImgError(qa);
                    }
                });
    }
}
