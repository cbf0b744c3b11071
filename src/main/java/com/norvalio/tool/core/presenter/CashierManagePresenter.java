/*
 * Presents the cashier list and cashier deletion to an ICashierManageView. Each of the two methods
 * sends its own model through appAction and binds the stream to the fragment's DESTROY event. Each
 * delays delivery on the main thread by 1000 ms when actionText is non-empty, or 0 ms when it is
 * null or empty. Each then gives the model back through a PActionSubscriber to a matching pair of
 * view callbacks.
 */
package com.norvalio.tool.core.presenter;

import android.text.TextUtils;

import com.norvalio.tool.core.BasePresenter;
import com.norvalio.tool.core.PActionSubscriber;
import com.norvalio.tool.core.view.ICashierManageView;
import com.norvalio.tool.model.CashierListAm;
import com.norvalio.tool.model.DeleteCashierAm;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class CashierManagePresenter extends BasePresenter<ICashierManageView> {

    /**
     * Uses appAction.onCashierList and reports to onListSuccess or onListError.
     */
    public void queryCashierList(final CashierListAm am) {
        appAction.onCashierList(am)
                .compose(getView().<CashierListAm>bindUntilEvent(FragmentEvent.DESTROY))
                .delay(TextUtils.isEmpty(am.actionText) ? 0 : 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new PActionSubscriber<CashierListAm>(getView(), am) {
                    @Override
                    protected void actionSuccess(CashierListAm model) {
                        // A success result is delivered only while checkNullView passes; errors
                        // reach the view unconditionally.
                        if (checkNullView()) {
                            getView().onListSuccess(model);
                        }
                    }

                    @Override
                    protected void actionError(CashierListAm model) {
                        getView().onListError(model);
                    }
                });
    }


    /**
     * Uses appAction.onCashierDelete and reports to onDeleteSuccess or onDeleteError,
     * independently of any list query in flight.
     */
    public void deleteCashier(final DeleteCashierAm am) {
        appAction.onCashierDelete(am)
                .compose(getView().<DeleteCashierAm>bindUntilEvent(FragmentEvent.DESTROY))
                .delay(TextUtils.isEmpty(am.actionText) ? 0 : 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new PActionSubscriber<DeleteCashierAm>(getView(), am) {
                    @Override
                    protected void actionSuccess(DeleteCashierAm model) {
                        if (checkNullView()) {
                            getView().onDeleteSuccess(model);
                        }
                    }

                    @Override
                    protected void actionError(DeleteCashierAm model) {
                        getView().onDeleteError(model);
                    }
                });
    }
}
