/*
 * Checks payment credentials for a FingerprintView by sending a FingerprintAm through
 * appAction.onValiPwd. The stream ends at the fragment's DESTROY event and is delayed by 1000 ms
 * on the main thread when actionText is non-empty. Results come back through a PActionSubscriber.
 */
package com.norvalio.tool.core.presenter;

import android.text.TextUtils;

import com.norvalio.tool.core.BasePresenter;
import com.norvalio.tool.core.PActionSubscriber;
import com.norvalio.tool.core.view.FingerprintView;
import com.norvalio.tool.model.FingerprintAm;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class FingerprintPresenter extends BasePresenter<FingerprintView> {

    public void checkPay(final FingerprintAm am) {
        appAction.onValiPwd(am)
                .compose(getView().<FingerprintAm>bindUntilEvent(FragmentEvent.DESTROY))
                .delay(TextUtils.isEmpty(am.actionText) ? 0 : 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new PActionSubscriber<FingerprintAm>(getView(), am) {
                    @Override
                    protected void actionSuccess(FingerprintAm am) {
                        // onSuccess fires only while checkNullView passes; onError is forwarded
                        // without that check.
                        if (checkNullView()) {
                            getView().onSuccess(am);
                        }
                    }

                    @Override
                    protected void actionError(FingerprintAm am) {
                        getView().onError(am);
                    }
                });
    }
}
