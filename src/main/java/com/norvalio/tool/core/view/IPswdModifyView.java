/*
 * Target of PswdModifyPresenter, with the same four callbacks as IPswdBackView: a ModifyPswAm pair
 * and an SmsCodeAm pair.
 */
package com.norvalio.tool.core.view;

import com.norvalio.tool.model.ModifyPswAm;
import com.norvalio.tool.model.SmsCodeAm;

/**
 * 修改密码
 */

public interface IPswdModifyView extends FragmentActionView {
    void onSuccess(ModifyPswAm am);
    void onError(ModifyPswAm am);
    void onSmsCodeSuccess(SmsCodeAm am);
    void onSmsCodeError(SmsCodeAm am);
}
