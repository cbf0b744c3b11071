/*
 * Sends an AddCashierAm through appAction.onCashierUpdate and reports the outcome to an
 * ICashierUpdateView. The call is bound to the fragment's DESTROY event and delayed on the main
 * thread by 1000 ms when actionText is non-empty, otherwise 0 ms. It is consumed by a
 * PActionSubscriber.
 */
package com.norvalio.tool.core.presenter;

import android.text.TextUtils;

import com.norvalio.tool.core.BasePresenter;
import com.norvalio.tool.core.PActionSubscriber;
import com.norvalio.tool.core.view.ICashierUpdateView;
import com.norvalio.tool.model.AddCashierAm;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class CashierUpdatePresenter extends BasePresenter<ICashierUpdateView> {

    public void updateCashier(final AddCashierAm am) {
        appAction.onCashierUpdate(am)
                .compose(getView().<AddCashierAm>bindUntilEvent(FragmentEvent.DESTROY))
                .delay(TextUtils.isEmpty(am.actionText) ? 0 : 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new PActionSubscriber<AddCashierAm>(getView(), am) {
                    @Override
                    protected void actionSuccess(AddCashierAm model) {
                        // onUpdateSuccess runs only while checkNullView passes, but onUpdateError
                        // below has no such check.
                        if (checkNullView()) {
                            getView().onUpdateSuccess(model);
                        }
                    }

                    @Override
                    protected void actionError(AddCashierAm model) {
                        getView().onUpdateError(model);
                    }
                });
    }
}
