/*
 * Lets the user change either the login password or the pay password, chosen by the
 * "password_type" extra on the hosting activity's intent. The user enters the old password and
 * requests an SMS code, and onSmsCodeSuccess stores the reply in smsAm, which checkInput requires.
 * Next opens a bottom popup for the new password. Confirming it builds a ModifyPswAm with MD5
 * hashes of the passwords, the DES-encrypted phone number and the typed code, and passes it to the
 * presenter's modifyPsw. The presenter answers through onSuccess, which closes the screen, or
 * onError, which only shows the message.
 */
package com.norvalio.tool.ui.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvalio.tool.R;
import com.norvalio.tool.core.presenter.PswdModifyPresenter;
import com.norvalio.tool.core.view.IPswdModifyView;
import com.norvalio.tool.model.AppContext;
import com.norvalio.tool.model.ModifyPswAm;
import com.norvalio.tool.model.SmsCodeAm;
import com.norvalio.tool.model.utils.CryptUtilImpl;
import com.norvalio.tool.model.utils.DesTool;
import com.norvalio.tool.model.utils.StringUtils;
import com.norvalio.tool.model.utils.SystemUtils;
import com.norvalio.tool.model.utils.ToastUtil;
import com.norvalio.tool.model.utils.ValidateUtil;
import com.norvalio.tool.ui.activity.ContentActivity;
import com.norvalio.tool.ui.adapter.popwadapter.SetPswdAdapter;
import com.norvalio.tool.ui.base.BaseTitleBarFragment;
import com.norvalio.tool.ui.widget.CountDownTimeTextView;
import com.norvalio.tool.model.utils.Constants;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

/**
 * 修改密码界面  修改支付密码，登录密码
 */

public class PswdModifyFragment extends BaseTitleBarFragment<IPswdModifyView, PswdModifyPresenter> implements IPswdModifyView {
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.etOldPassword)
    EditText etOldPassword;
    @BindView(R.id.tvForget)
    TextView tvForget;
    @BindView(R.id.etPhoneNo)
    TextView etPhoneNo;
    @BindView(R.id.etVfcode)
    EditText etVfcode;
    @BindView(R.id.tvGetVfcode)
    CountDownTimeTextView tvGetVfcode;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivVisible)
    ImageView ivVisible;

    /**
     * Password kind read from the intent; it is 0 when the extra is missing, in which case neither
     * initUI case matches and the login defaults remain.
     */
    int type;
    /**
     * Sent to the server as passwordType: "3" for the login password and "4" for the pay password,
     * set in initUI.
     */
    String passwordType = "3";
    /**
     * Null until an SMS code request succeeds; checkInput treats null as "no code requested yet".
     */
    SmsCodeAm smsAm;
    /**
     * Sent as actionText; set according to type when Next is pressed.
     */
    String textStr = "";
    /**
     * The login branch fills oldPassword and the pay branch fills oldPayPassword. Whichever one is
     * not filled keeps its initial value but is still hashed and sent.
     */
    String oldPassword;
    String oldPayPassword = "";
    String newPassword = "";
    String newPayPassword = "";
    /**
     * Whether the old password field currently shows plain text; the eye icon flips it.
     */
    boolean isVisible = false;

    /**
     * Encrypts the phone number in the modify request; the code request in onViewClicked builds
     * its own instance with the same key.
     */
    DesTool desTool = new DesTool("YOUR_DES_KEY");
    @Override
    public int getContentViewId() {
        return R.layout.fragment_pswdmodify;
    }

    @Override
    public void initUI() {
        // The phone number comes from the logged-in user, so AppContext.loginAm must be set.
        etPhoneNo.setText(AppContext.loginAm.phone);
        type = getActivity().getIntent().getIntExtra("password_type", 0);
        switch (type) {
            case Constants.LOGIN_PASSWORD://修改登录密码
                mTv_Right.setText("");
                mTv_Title.setText(getResources().getString(R.string.pswdmodify_change_login_pw));
                passwordType = "3";
                break;
            case Constants.PAY_PASSWORD: //修改支付密码
                mTv_Right.setText("");
                mTv_Title.setText(getResources().getString(R.string.pswdmodify_fg_change_pay_pw));
                tvTitle.setText(getResources().getString(R.string.pswdmodify_fg_change_pay_pw));
                passwordType = "4";
                // Only the pay type changes the header text and icon; the login type keeps the
                // layout defaults.
                ivIcon.setImageResource(R.drawable.icon_key);
                break;
        }
    }


    @Override
    public void initData() {

    }

    boolean isCode_value = false;

    /**
     * 校验输入
     */
    private boolean checkInput() {
        // The checks run in order and stop at the first failure, each with its own toast: old
        // password non-empty, then a code already requested (smsAm set), then the code field
        // non-empty. For example, an old password typed with no code requested yet shows the
        // get-code hint and returns false.
        boolean isValid = true;

        if (!StringUtils.isNull(etOldPassword.getText().toString())) {
            if (smsAm != null) {

                // 验证码随请求发出，由服务器校验
                if (StringUtils.isNull(etVfcode.getText().toString())) {
                    etVfcode.setFocusable(true);
                    ToastUtil.showToast(getResources().getString(R.string.pswdmodify_fg_phone_code_hint));
                    isValid = false;
                }
            } else {
                ToastUtil.showToast(getResources().getString(R.string.pswdmodify_fg_get_phone_code_hint));
                isValid = false;
            }
        } else {
            etOldPassword.setFocusable(true);
            ToastUtil.showToast(getResources().getString(R.string.pswdmodify_fg_old_pw_hint));
            isValid = false;
        }

        return isValid;
    }

    @Override
    public PswdModifyPresenter createPresenter() {
        return new PswdModifyPresenter();
    }

    @OnClick({R.id.btnNext, R.id.tvForget, R.id.tvGetVfcode, R.id.ivVisible})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                if (checkInput()) {
                    // The popup opens only after checkInput passes. For the login type the adapter
                    // keeps its default label, hint and protocol link.
                    final SetPswdAdapter adapter = new SetPswdAdapter(getActivity());
                    switch (type) {
                        case Constants.LOGIN_PASSWORD://修改登录密码
                            textStr = getResources().getString(R.string.pswdmodify_change_login_pw);
                            // The old password is captured when Next is pressed, not when the
                            // popup is confirmed.
                            oldPassword = etOldPassword.getText().toString();
                            break;
                        case Constants.PAY_PASSWORD: //修改支付密码
                            textStr = getResources().getString(R.string.pswdmodify_fg_change_pay_pw);
                            adapter.setLabel(getResources().getString(R.string.pswdmodify_fg_pay_pw));
                            adapter.setEditHint(getResources().getString(R.string.pswdmodify_fg_newpay_pw_hint));
                            adapter.setProtocolVisiblity(false);
                            oldPayPassword = etOldPassword.getText().toString();
                            break;

                    }
                    ((ContentActivity) getActivity()).showButtomPopuwindow(adapter, "");
                    adapter.setOnRightClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty new password is ignored, and no request is sent.
                            if (!adapter.editIsNull()) {
                                ModifyPswAm am = new ModifyPswAm();
                                am.actionText = textStr;
                                am.userId = AppContext.loginAm.userId;
                                am.passwordType = passwordType;
                                // Each encryption and hash sits in its own try, so a failure
                                // leaves only that field unset and the request is still sent.
                                try {
                                    am.mbl_no=desTool.encrypt(etPhoneNo.getText().toString().trim());
                                } catch (Exception e) {

                                }
                                try {
                                    am.oldPassword = CryptUtilImpl.toMD5(oldPassword);
                                } catch (Exception e) {

                                }
                                try {
                                    am.oldPayPassword = CryptUtilImpl.toMD5(oldPayPassword);
                                } catch (Exception e) {

                                }
                                try {
                                    // Only the new-password field that matches type gets the hash;
                                    // the other is left unset.
                                    if (type == Constants.LOGIN_PASSWORD) {
                                        am.newPassword = CryptUtilImpl.toMD5(adapter.getEditStr());
                                    } else {
                                        am.newPayPassword = CryptUtilImpl.toMD5(adapter.getEditStr());
                                    }
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                } catch (NoSuchAlgorithmException e) {
                                    e.printStackTrace();
                                }
                                // The SMS code is sent as typed, and the server checks it.
                                am.authCode = etVfcode.getText().toString().trim();
                                getPresenter().modifyPsw(am);
                            }
                        }
                    });
                    adapter.setOnForgetClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This local type shadows the field but reads the same intent extra,
                            // so the recovery screen opens for the same kind of password.
                            int type = getActivity().getIntent().getIntExtra("password_type", 0);
                            startActivity(getFragmentIntent(Constants.PSWDBACK_FRAGMENT).putExtra("password_type", type));
                        }
                    });
                    adapter.setOnProtocolClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The pay type hides this link through setProtocolVisiblity(false),
                            // but the listener is attached for either type.
                            startActivity(getFragmentIntent(Constants.WEBVIEW_FRAGMENT).putExtra("content_type", Constants.FINGERPRINT_PROTOCOL));
                        }
                    });
                    SystemUtils.toggleSoftInput(getActivity());
                }
                break;
            case R.id.ivVisible:

                // Adding the VISIBLE_PASSWORD variation shows plain text, and the plain PASSWORD
                // variation hides it again. The test reads isVisible before it is flipped below.
                if (!isVisible)
                    etOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                else
                    etOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                // Changing the input type moves the cursor, so it is put back at the end of the
                // text.
                etOldPassword.setSelection(etOldPassword.getText().toString().length());
                isVisible = !isVisible;
                ivVisible.setImageResource(isVisible ? R.drawable.btn_open_eyes_selector : R.drawable.btn_close_eyes_selector);
                break;
            case R.id.tvForget: //忘记密码
                int type = getActivity().getIntent().getIntExtra("password_type", 0);
                startActivity(getFragmentIntent(Constants.PSWDBACK_FRAGMENT).putExtra("password_type", type));
                break;
            case R.id.tvGetVfcode: //获取验证码
                // The phone number must be non-empty and pass validateTelePhone; otherwise a
                // matching toast appears and no request is made.
                if (!TextUtils.isEmpty(etPhoneNo.getText().toString().trim())) {
                    if (ValidateUtil.validateTelePhone(etPhoneNo.getText().toString().trim())) {
                        // Puts the button into its validating state before the request goes out;
                        // onSmsCodeError switches it back with false.
                        tvGetVfcode.setValidateButtonStatus(true);

                        DesTool desTool = new DesTool("YOUR_DES_KEY");
                        SmsCodeAm am = new SmsCodeAm();
                        am.actionText = getResources().getString(R.string.pswdmodify_fg_get_phone_code);
                        try {
                            am.phone = desTool.encrypt(etPhoneNo.getText().toString().trim());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        am.codeType = "1";
                        getPresenter().getPhoneCode(am);
                    } else {
                        ToastUtil.showToast(getResources().getString(R.string.pswdmodify_fg_phone_ok_hint));
                    }
                } else {
                    ToastUtil.showToast(getResources().getString(R.string.pswdmodify_fg_phone_hint));
                }
                break;
        }

    }

    public static PswdModifyFragment newInstance() {
        // The arguments bundle is empty; the password kind comes from the activity's intent
        // instead.
        Bundle args = new Bundle();
        PswdModifyFragment fragment = new PswdModifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 密码修改成功
     */
    @Override
    public void onSuccess(ModifyPswAm am) {
        ToastUtil.showToast(am.getMessage());
        // Closes the screen once the server accepts the change.
        finish();
    }

    /**
     * 密码修改失败
     */
    @Override
    public void onError(ModifyPswAm am) {
        ToastUtil.showToast(am.getMessage());
    }

    /**
     * 短信验证码请求成功
     */
    @Override
    public void onSmsCodeSuccess(SmsCodeAm am) {
        // Storing the reply is what lets checkInput pass its code-requested step.
        smsAm = am;
        isCode_value = true;
        ToastUtil.showToast(am.getMessage());
    }

    /**
     * 短信验证码请求失败
     */
    @Override
    public void onSmsCodeError(SmsCodeAm am) {
        ToastUtil.showToast(am.getMessage());
        // Resets the code button so the user can ask for a code again.
        tvGetVfcode.setValidateButtonStatus(false);
    }
}
