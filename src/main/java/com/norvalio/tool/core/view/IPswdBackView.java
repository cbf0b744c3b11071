/*
 * Target of PswdBackPresenter: ModifyPswAm outcomes arrive through onSuccess/onError and SMS code
 * outcomes through the onSmsCode pair. Matches IPswdModifyView method for method.
 */
package com.norvalio.tool.core.view;

import com.norvalio.tool.model.ModifyPswAm;
import com.norvalio.tool.model.SmsCodeAm;

/**
 * 修改密码
 */

public interface IPswdBackView extends FragmentActionView {
    void onSuccess(ModifyPswAm am);
    void onError(ModifyPswAm am);
    void onSmsCodeSuccess(SmsCodeAm am);
    void onSmsCodeError(SmsCodeAm am);
}
