/*
 * Two independent callback pairs: the list pair carries CashierListAm and the delete pair carries
 * DeleteCashierAm, so the view learns of each outcome separately.
 */
package com.norvalio.tool.core.view;

import com.norvalio.tool.model.CashierListAm;
import com.norvalio.tool.model.DeleteCashierAm;

/**
 * 收银员管理
 */

public interface ICashierManageView extends FragmentActionView {
    void onListSuccess(CashierListAm am);

    void onListError(CashierListAm am);

    void onDeleteSuccess(DeleteCashierAm am);

    void onDeleteError(DeleteCashierAm am);
}
