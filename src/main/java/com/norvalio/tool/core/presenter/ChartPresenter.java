/*
 * Runs a report query through appAction.queryReport for an IChartView. The stream stops at the
 * fragment's DESTROY event and is delayed by 1000 ms on the main thread only when actionText is
 * non-empty. A PActionSubscriber then logs the model and forwards it to onQuerySuccess or
 * onQueryError.
 */
package com.norvalio.tool.core.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.norvalio.tool.core.BasePresenter;
import com.norvalio.tool.core.PActionSubscriber;
import com.norvalio.tool.core.view.IChartView;
import com.norvalio.tool.model.QueryReportAm;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class ChartPresenter extends BasePresenter<IChartView> {

    public void queryReport(final QueryReportAm am) {
        appAction.queryReport(am)
                .compose(getView().<QueryReportAm>bindUntilEvent(FragmentEvent.DESTROY))
                .delay(TextUtils.isEmpty(am.actionText) ? 0 : 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new PActionSubscriber<QueryReportAm>(getView(), am) {
                    @Override
                    protected void actionSuccess(QueryReportAm am) {
                        // Logs under the tag "RepFormListPresenter" before the view check, so
                        // success is logged even when the view is gone.
                        Log.d("RepFormListPresenter","报表返回结果"+am.toString());
                        if (checkNullView()) {
                            getView().onQuerySuccess(am);
                        }
                    }

                    @Override
                    protected void actionError(QueryReportAm qa) {
                        // The error model is logged with toString and then passed on without a
                        // checkNullView guard.
                        Log.d("RepFormListPresenter","报表返回异常结果"+qa.toString());
                        getView().onQueryError(qa);
                    }
                });
    }
}
