/*
 * Submits a withdrawal through appAction.onWithdraw and reports the WithdrawAm outcome to an
 * IWithdrawView. The stream is bound to the fragment's DESTROY event and delayed on the main
 * thread. It is then handed to a PActionSubscriber built from the current view and the request
 * model.
 */
package com.norvalio.tool.core.presenter;

import android.text.TextUtils;

import com.norvalio.tool.core.BasePresenter;
import com.norvalio.tool.core.PActionSubscriber;
import com.norvalio.tool.core.view.IWithdrawView;
import com.norvalio.tool.model.WithdrawAm;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class WithdrawPresenter extends BasePresenter<IWithdrawView> {

    public void withDraw(WithdrawAm am) {
        // The delay is 0 ms when am.actionText is null or empty and 1000 ms for any other text.
        appAction.onWithdraw(am)
                .compose(getView().bindUntilEvent(FragmentEvent.DESTROY))
                .delay(TextUtils.isEmpty(am.actionText) ? 0 : 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new PActionSubscriber<WithdrawAm>(getView(), am) {
                    @Override
                    protected void actionSuccess(WithdrawAm model) {
                        if (checkNullView()) {
                            WithdrawPresenter.this.getView().onSuccess(model);
                        }
                    }

                    @Override
                    protected void actionError(WithdrawAm model) {
                        WithdrawPresenter.this.getView().onError(model);
                    }
                });
    }
}
