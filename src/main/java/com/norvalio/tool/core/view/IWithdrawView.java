/*
 * Receives the WithdrawAm outcome from WithdrawPresenter through one success/error pair.
 */
package com.norvalio.tool.core.view;

import com.norvalio.tool.model.WithdrawAm;

public interface IWithdrawView extends FragmentActionView {
    void onSuccess(WithdrawAm am);
    void onError(WithdrawAm am);
}
