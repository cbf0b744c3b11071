/*
 * Called by RepFormListPresenter: the query pair receives QueryReportAm and the refund pair
 * receives RefundAm.
 */
package com.norvalio.tool.core.view;

import com.norvalio.tool.model.QueryReportAm;
import com.norvalio.tool.model.RefundAm;

public interface IRepFormListView extends FragmentActionView {
    void onQueryReportSuccess(QueryReportAm am);
    void onQueryReportError(QueryReportAm am);
    void onRefundSuccess(RefundAm am);
    void onRefundError(RefundAm am);
}
