/*
 * Fetches trade detail through appAction.tradeDetail in ITrradeDetail and submits refunds through
 * appAction.tradeRefund in Refund, reporting both to an ITradeDetailView. Each method builds one
 * chain: bind to the fragment's DESTROY event, delay on the main thread, and subscribe a
 * PActionSubscriber whose overrides forward to the view. The refund chain matches
 * RepFormListPresenter.Refund step for step but calls this view's callbacks.
 */
package com.norvalio.tool.core.presenter;

import android.text.TextUtils;

import com.norvalio.tool.core.BasePresenter;
import com.norvalio.tool.core.PActionSubscriber;
import com.norvalio.tool.core.view.ITradeDetailView;
import com.norvalio.tool.model.RefundAm;
import com.norvalio.tool.model.TradeDetailAm;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 流水详情
 */

public class TradeDetailPresenter extends BasePresenter<ITradeDetailView> {

    public void ITrradeDetail(TradeDetailAm am) {
        // Delay example: a null or empty actionText gives 0 ms, otherwise 1000 ms. The returned
        // Subscription is dropped, so the caller cannot cancel the request.
        appAction.tradeDetail(am)
                .compose(getView().bindUntilEvent(FragmentEvent.DESTROY))
                .delay(TextUtils.isEmpty(am.actionText) ? 0 : 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new PActionSubscriber<TradeDetailAm>(getView(), am) {
                    @Override
                    protected void actionSuccess(TradeDetailAm model) {
                        if (checkNullView()) {
                            TradeDetailPresenter.this.getView().onDetailSuccess(model);
                        }
                    }

                    @Override
                    protected void actionError(TradeDetailAm model) {
                        TradeDetailPresenter.this.getView().onDetailError(model);
                    }
                });
    }
    public void Refund(RefundAm am) {
        appAction.tradeRefund(am)
                .compose(getView().bindUntilEvent(FragmentEvent.DESTROY))
                .delay(TextUtils.isEmpty(am.actionText) ? 0 : 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new PActionSubscriber<RefundAm>(getView(), am) {
                    @Override
                    protected void actionSuccess(RefundAm model) {
                        // Success is passed on only when checkNullView() passes, and the view is
                        // fetched again through the outer presenter at that moment.
                        if (checkNullView()) {
                            TradeDetailPresenter.this.getView().onRefundSuccess(model);
                        }
                    }

                    @Override
                    protected void actionError(RefundAm model) {
                        TradeDetailPresenter.this.getView().onRefundError(model);
                    }
                });
    }
}
