/*
 * Target of TradeDetailPresenter: the onDetail pair takes TradeDetailAm from ITrradeDetail, and
 * the refund pair takes RefundAm from Refund.
 */
package com.norvalio.tool.core.view;

import com.norvalio.tool.model.RefundAm;
import com.norvalio.tool.model.TradeDetailAm;

/**
 * 流水详情
 */

public interface ITradeDetailView extends FragmentActionView {
    void onDetailSuccess(TradeDetailAm am);

    void onDetailError(TradeDetailAm am);

    void onRefundSuccess(RefundAm am);

    void onRefundError(RefundAm am);
}
