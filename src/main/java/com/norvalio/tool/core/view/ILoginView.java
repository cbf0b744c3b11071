/*
 * Each login callback carries its request model: the login pair, the SMS code pair and two file
 * download pairs. onTestSuccess alone has no error counterpart.
 */
package com.norvalio.tool.core.view;

import com.norvalio.tool.model.FilePfxKeyAm;
import com.norvalio.tool.model.LoginAm;
import com.norvalio.tool.model.SmsCodeAm;
import com.norvalio.tool.model.TestAm;

/**
 * 登录页面
 */

public interface ILoginView extends FragmentActionView {
    void onLoginSuccess(LoginAm am);

    void onLoginError(LoginAm am);

    void onTestSuccess(TestAm am);

    void onSmsCodeSuccess(SmsCodeAm am);

    void onSmsCodeError(SmsCodeAm am);

    void onDownFile(FilePfxKeyAm am);

    void onDownFileError(FilePfxKeyAm am);
    /**
     * A second download callback pair that also takes FilePfxKeyAm.
     */
    void onDownFileone(FilePfxKeyAm am);

    void onDownFileoneError(FilePfxKeyAm am);

}
