/*
 * Extends ActivityActionView, so binding uses ActivityEvent rather than FragmentEvent; declares
 * one QueryReportAm callback pair.
 */
package com.norvalio.tool.core.view;

import com.norvalio.tool.model.QueryReportAm;

public interface IMainView extends ActivityActionView {
    void onQueryReportSuccess(QueryReportAm am);
    void onQueryReportError(QueryReportAm am);
}
