/*
 * One success/error callback pair carrying AccountAm, on a fragment-bound view.
 */
package com.norvalio.tool.core.view;

import com.norvalio.tool.model.AccountAm;

/**
 * 账单结算
 */

public interface IAccountView extends FragmentActionView {
    void onSuccess(AccountAm am);

    void onError(AccountAm am);

}
