/*
 * Serves a report list view with two requests: queryReport fetches report data through
 * appAction.queryReport, and Refund submits a refund through appAction.tradeRefund. Each binds to
 * the fragment's DESTROY event and delays delivery on the main thread by 0 ms for an empty
 * am.actionText or 1000 ms otherwise. An anonymous PActionSubscriber then calls the matching
 * IRepFormListView method. A successful refund does not re-run queryReport here.
 */
package com.norvalio.tool.core.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.norvalio.tool.core.BasePresenter;
import com.norvalio.tool.core.PActionSubscriber;
import com.norvalio.tool.core.view.IRepFormListView;
import com.norvalio.tool.model.QueryReportAm;
import com.norvalio.tool.model.RefundAm;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 报表查询
 */

public class RepFormListPresenter extends BasePresenter<IRepFormListView> {

    public void queryReport(QueryReportAm am) {
        appAction.queryReport(am)
                .compose(getView().bindUntilEvent(FragmentEvent.DESTROY))
                .delay(TextUtils.isEmpty(am.actionText) ? 0 : 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new PActionSubscriber<QueryReportAm>(getView(), am) {
                    @Override
                    protected void actionSuccess(QueryReportAm am) {
                        // This is logged before the checkNullView() test, so the result reaches
                        // Logcat even when the view is not told. A null model would throw here,
                        // before the view is reached.
                        Log.d("RepFormListPresenter", "报表返回结果" + am.toString());
                        if (checkNullView()) {
                            RepFormListPresenter.this.getView().onQueryReportSuccess(am);
                        }
                    }

                    @Override
                    protected void actionError(QueryReportAm qa) {
                        Log.d("RepFormListPresenter", "报表返回异常结果" + qa.toString());
                        RepFormListPresenter.this.getView().onQueryReportError(qa);
                    }
                });
    }
    /**
     * Same chain as queryReport but without logging; the one RefundAm is passed both to
     * tradeRefund and to the subscriber.
     */
    public void Refund(RefundAm am) {
        appAction.tradeRefund(am)
                .compose(getView().bindUntilEvent(FragmentEvent.DESTROY))
                .delay(TextUtils.isEmpty(am.actionText) ? 0 : 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new PActionSubscriber<RefundAm>(getView(), am) {
                    @Override
                    protected void actionSuccess(RefundAm model) {
                        if (checkNullView()) {
                            RepFormListPresenter.this.getView().onRefundSuccess(model);
                        }
                    }

                    @Override
                    protected void actionError(RefundAm model) {
                        RepFormListPresenter.this.getView().onRefundError(model);
                    }
                });
    }
}
