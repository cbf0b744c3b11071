/*
 * Success/error pair for QueryReportAm, the same model that the report list and main views
 * receive.
 */
package com.norvalio.tool.core.view;

import com.norvalio.tool.model.QueryReportAm;

public interface IChartView extends FragmentActionView {
    void onQuerySuccess(QueryReportAm am);
    void onQueryError(QueryReportAm am);
}
