/*
 * Reports an update outcome through one callback pair that reuses the AddCashierAm model type.
 */
package com.norvalio.tool.core.view;

import com.norvalio.tool.model.AddCashierAm;

/**
 * 收银员编辑
 */

public interface ICashierUpdateView extends FragmentActionView {
    void onUpdateSuccess(AddCashierAm am);

    void onUpdateError(AddCashierAm am);
}
