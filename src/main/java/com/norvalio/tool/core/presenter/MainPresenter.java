/*
 * Runs a report query through appAction.queryReport for an IMainView. The stream is bound to an
 * ActivityEvent.DESTROY rather than a fragment event. It is delayed on the main thread by 1000 ms
 * when actionText is non-empty, else 0 ms, and each result is logged before being forwarded.
 */
package com.norvalio.tool.core.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.norvalio.tool.core.BasePresenter;
import com.norvalio.tool.core.PActionSubscriber;
import com.norvalio.tool.core.view.IMainView;
import com.norvalio.tool.model.QueryReportAm;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class MainPresenter extends BasePresenter<IMainView> {

    public void queryReport(final QueryReportAm am) {
        appAction.queryReport(am)
                .compose(getView().<QueryReportAm>bindUntilEvent(ActivityEvent.DESTROY))
                .delay(TextUtils.isEmpty(am.actionText) ? 0 : 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new PActionSubscriber<QueryReportAm>(getView(), am) {
                    @Override
                    protected void actionSuccess(QueryReportAm am) {
                        // Logged under "RepFormListPresenter" before checkNullView, so success is
                        // logged even with no view.
                        Log.d("RepFormListPresenter","报表返回结果"+am.toString());
                        if (checkNullView()) {
                            getView().onQueryReportSuccess(am);
                        }
                    }

                    @Override
                    protected void actionError(QueryReportAm qa) {
                        // The error model is logged and passed to onQueryReportError without the
                        // view check used on success.
                        Log.d("RepFormListPresenter","报表返回异常结果"+qa.toString());
                        getView().onQueryReportError(qa);
                    }
                });
    }

}
