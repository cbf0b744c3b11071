/*
 * Lets the user reset either the login or the payment password, chosen by the password_type intent
 * extra read in initUI. The phone number comes from an editable field when the isLoginPs extra is
 * set, otherwise from a read-only view filled from the logged-in account. Requesting a code sends
 * an SMS request through the presenter, and its success callback stores smsAm, which checkInput
 * requires before Next can proceed. Next then opens a bottom popup for the new password. Its right
 * button builds a ModifyPswAm with the hashed password and the encrypted phone and ID card, sends
 * it through the presenter, and onSuccess closes the screen.
 */
package com.norvalio.tool.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvalio.tool.R;
import com.norvalio.tool.core.presenter.PswdBackPresenter;
import com.norvalio.tool.core.view.IPswdBackView;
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

/**
 * Description:找回密码
 */
public class PswdBackFragment extends BaseTitleBarFragment<IPswdBackView, PswdBackPresenter> implements IPswdBackView {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.etPhoneNo1)
    EditText etPhoneNo1;
    @BindView(R.id.etPhoneNo)
    TextView etPhoneNo;
    @BindView(R.id.tvIdCardNo)
    TextView tvIdCardNo;
    @BindView(R.id.etIdCardNo)
    EditText etIdCardNo;
    @BindView(R.id.tvVfCodeText)
    TextView tvVfCodeText;
    @BindView(R.id.etVfcode)
    EditText etVfcode;
    @BindView(R.id.tvGetVfcode)
    CountDownTimeTextView tvGetVfcode;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.lay_userID)
    RelativeLayout lay_userID;
    @BindView(R.id.etuseid)
    EditText etuseid;

    /**
     * Set only by onSmsCodeSuccess; while it is null checkInput rejects the form, so Next needs a
     * successful code request first.
     */
    SmsCodeAm smsAm;
    /**
     * Password kind from the password_type extra, compared with LOGIN_PASSWORD and PAY_PASSWORD in
     * initUI, in the Next flow and when choosing which hash field to fill.
     */
    int type;

    /**
     * Screen title for the chosen kind, reused as the request's actionText; stays empty if type
     * matches neither constant.
     */
    String textStr = "";
    //1 登录密码 / 2 支付密码
    String passwordType = "1";
    String newPassword = "";
    String newPayPassword ="";

    /**
     * Encrypts the phone number and ID card number before they go into any request.
     */
    DesTool desTool = new DesTool("YOUR_DES_KEY");
    /**
     * True when the isLoginPs extra is set; every read of the phone number then uses etPhoneNo1
     * instead of etPhoneNo.
     */
    private boolean isLoginPs = false;
    @Override
    public int getContentViewId() {
        return R.layout.fragment_pswdback;
    }

    @Override
    public void initUI() {
        // Fills the read-only phone view from the logged-in account; with no login it keeps the
        // layout's text.
        if (AppContext.loginAm != null) {
            etPhoneNo.setText(AppContext.loginAm.phone);
        }
        isLoginPs = getActivity().getIntent().getBooleanExtra("isLoginPs",false);
        /**
         * password_type 0代表设置登录密码，1代表设置支付密码
         */
        type = getActivity().getIntent().getIntExtra("password_type", 0);
        // Replaces the read-only phone view with the editable one so a number can be typed.
        if(isLoginPs){
            etPhoneNo1.setVisibility(View.VISIBLE);
            etPhoneNo.setVisibility(View.GONE);
        }
        // A type matching neither case leaves the titles, the icon and passwordType ("1")
        // unchanged.
        switch (type) {
            case Constants.LOGIN_PASSWORD:
                mTv_Right.setText("");
                mTv_Title.setText(getResources().getString(R.string.pswdback_login_pw));
                textStr = getResources().getString(R.string.pswdback_login_pw);
                passwordType = "1";
                int login_password_type = getActivity().getIntent().getIntExtra("login_password_type",0);
                // In this mode the user-id row appears; checkInput (only with isLoginPs) and the
                // request builder read the same extra before using etuseid.
                if(login_password_type == Constants.LOGIN_PASSWORD_USEID){
                    lay_userID.setVisibility(View.VISIBLE);
                }
                break;
            case Constants.PAY_PASSWORD:
                passwordType = "2";
                textStr = getResources().getString(R.string.pswdback_fg_paypw);
                mTv_Right.setText("");
                mTv_Title.setText(getResources().getString(R.string.pswdback_fg_paypw));
                tvTitle.setText(getResources().getString(R.string.pswdback_fg_paypw));
                ivIcon.setImageResource(R.drawable.icon_key);
                break;
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Checks the form in a fixed order: user id (only with isLoginPs in user-id mode), phone not
     * empty, phone format, ID card not empty, ID card format, code requested, code not empty. The
     * first failing step shows its toast and the method returns false. It returns true only when
     * every step passes, for example with a valid phone and ID card, smsAm set and a code typed.
     */
    private boolean checkInput() {
        boolean result = false;
        boolean userIdOk = true;
        // Holds true when the phone text is non-empty.
        boolean phoneNull = false;
        boolean phoneNumberOk = false;
        if(isLoginPs){
            if(getActivity().getIntent().getIntExtra("login_password_type",0) == Constants.LOGIN_PASSWORD_USEID){
                if(etuseid.getText().toString().trim() == null || "".equals(etuseid.getText().toString().trim())){
                    userIdOk = false;
                }
            }
            //1.判断电话号码非空
            phoneNull = !StringUtils.isNull(etPhoneNo1.getText().toString().trim());
            //2.判断电话号码是否合法
            phoneNumberOk = ValidateUtil.validateTelePhone(etPhoneNo1.getText().toString());
        }else{
            //1.判断电话号码非空
            phoneNull = !StringUtils.isNull(etPhoneNo.getText().toString().trim());
            //2.判断电话号码是否合法
            phoneNumberOk = ValidateUtil.validateTelePhone(etPhoneNo.getText().toString());
        }
        // An empty user id stops here, and no other field is checked.
        if(!userIdOk){
            ToastUtil.showToast(getResources().getString(R.string.login_username_hint));
        }else {
            if (phoneNull) {
                if(phoneNumberOk){
                    //3.判断身份证号非空
                    if(!StringUtils.isNull(etIdCardNo.getText().toString().trim())){
                        //4.判断ID卡号是否合法
                        if(StringUtils.isIDCard(etIdCardNo.getText().toString().trim())) {
                            //5.判断是否获取验证码
                            if (smsAm != null) {
                                //6.判断验证码非空
                                if (!StringUtils.isNull(etVfcode.getText().toString().trim())) {
                                    //7.验证码随请求发出，由服务器校验
                                    result = true;
                                } else {
                                    etVfcode.setFocusable(true);
                                    ToastUtil.showToast(getResources().getString(R.string.pswdback_fg_code_hint));
                                }
                            } else {
                                // Reached when no code request has succeeded yet, even if a code
                                // was typed.
                                ToastUtil.showToast(getResources().getString(R.string.pswdback_fg_code_get_hint));
                            }
                        }else{
                            ToastUtil.showToast(getResources().getString(R.string.pswdback_fg_id_card_ok_hint));
                        }
                    }else{
                        etIdCardNo.setFocusable(true);
                        ToastUtil.showToast(getResources().getString(R.string.pswdback_fg_id_card_hint));
                    }
                }else{
                    ToastUtil.showToast(getResources().getString(R.string.pswdback_fg_phone_error));
                }
            } else {
                etPhoneNo.setFocusable(true);
                ToastUtil.showToast(getResources().getString(R.string.pswdback_fg_phone_hint));
            }
        }
        return result;
    }

    @Override
    public PswdBackPresenter createPresenter() {
        return new PswdBackPresenter();
    }


    @OnClick({R.id.tvGetVfcode, R.id.btnNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Repeats only the phone checks from checkInput, so a code can be requested before the
            // ID card is filled in.
            case R.id.tvGetVfcode://getcode
                boolean phoneNull = false;
                if(isLoginPs){
                    phoneNull = !StringUtils.isNull(etPhoneNo1.getText().toString().trim());
                }else{
                    phoneNull = !StringUtils.isNull(etPhoneNo.getText().toString().trim());
                }
                if (phoneNull) {
                    boolean phoneNumberOk = false;
                    if(isLoginPs){
                        phoneNumberOk = ValidateUtil.validateTelePhone(etPhoneNo1.getText().toString().trim());
                    }else{
                        phoneNumberOk = ValidateUtil.validateTelePhone(etPhoneNo.getText().toString().trim());
                    }
                    if(phoneNumberOk) {
                        // Goes into its requesting state before the call; onSmsCodeError sets it
                        // back to false so the user can retry.
                        tvGetVfcode.setValidateButtonStatus(true);
                        SmsCodeAm am = new SmsCodeAm();
                        am.actionText = getResources().getString(R.string.pswdback_fg_code_get);
                        am.merchantId = "YOUR_MERCHANT_ID";
                        // If encryption throws, the exception is only printed and the request
                        // still goes out without a phone set by this block.
                        try {
                            if(isLoginPs){
                                am.phone = desTool.encrypt(etPhoneNo1.getText().toString().trim());
                            }else{
                                am.phone = desTool.encrypt(etPhoneNo.getText().toString().trim());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        am.codeType = "1";
                        getPresenter().getPhoneCode(am);

                    }else{
                        ToastUtil.showToast(getResources().getString(R.string.pswdback_fg_phone_ok_hint));
                    }
                } else {
                    ToastUtil.showToast(getResources().getString(R.string.pswdback_fg_phone_hint));
                }
                break;
            case R.id.btnNext://下一步
                // The popup is built only when every field passes checkInput.
                if (checkInput()) {
                    SetPswdAdapter adapter = new SetPswdAdapter(getActivity());
                    // Login mode keeps the adapter's own label and hint; both modes hide its
                    // forget entry.
                    switch (type) {
                        case Constants.LOGIN_PASSWORD:
                            adapter.setForgetVisiblity(false);
                            break;
                        case Constants.PAY_PASSWORD:
                            adapter.setLabel(getResources().getString(R.string.pswdback_fg_paypw));
                            adapter.setEditHint(getResources().getString(R.string.pswdback_fg_newpaypw_hint));
                            adapter.setForgetVisiblity(false);
                            break;
                    }
                    ((ContentActivity) getActivity()).showButtomPopuwindow(adapter, "");
                    // The listener is attached after the popup is shown; with an empty entry the
                    // right button does nothing.
                    adapter.setOnRightClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!adapter.editIsNull()){
                                ModifyPswAm am = new ModifyPswAm();
                                am.actionText = textStr;
                                // userId starts from the logged-in account, if there is one, and
                                // is replaced further down by the typed user id in the user-id
                                // login mode.
                                if(AppContext.loginAm != null){
                                    am.userId = AppContext.loginAm.userId;
                                }
                                am.passwordType = passwordType;
                                // Only the field for the current kind is filled; a hashing
                                // exception is swallowed, leaving that field unset while the
                                // request is still sent.
                                try {
                                    if(type == Constants.LOGIN_PASSWORD){
                                        am.newPassword = CryptUtilImpl.toMD5(adapter.getEditStr());
                                    }else{
                                        am.newPayPassword = CryptUtilImpl.toMD5(adapter.getEditStr());
                                    }
                                } catch (Exception e) {
                                }
                                // The typed code is sent as it is; no local comparison with smsAm
                                // is made.
                                am.authCode = etVfcode.getText().toString().trim();
                                try {
                                    if(isLoginPs){
                                        am.mbl_no = desTool.encrypt(etPhoneNo1.getText().toString().trim());
                                    }else{
                                        am.mbl_no = desTool.encrypt(etPhoneNo.getText().toString().trim());
                                    }

                                    am.usrCardNo = desTool.encrypt(etIdCardNo.getText().toString().trim());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                am.merchantId = "YOUR_MERCHANT_ID";
                                int login_type = getActivity().getIntent().getIntExtra("login_password_type",0);
                                // In the user-id login mode the typed user id overrides the
                                // account's.
                                if(login_type == Constants.LOGIN_PASSWORD_USEID){
                                    am.userId = etuseid.getText().toString().trim();
                                }
                                getPresenter().backPsw(am);
                            }
                        }
                    });
                    // Toggles the soft keyboard once the popup is up.
                    SystemUtils.toggleSoftInput(getActivity());
                }
                break;
        }
    }

    /**
     * Factory with an empty argument bundle; this fragment reads its settings from the host
     * activity's intent.
     */
    public static PswdBackFragment newInstance() {
        Bundle args = new Bundle();
        PswdBackFragment fragment = new PswdBackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSmsCodeSuccess(SmsCodeAm am) {
        // Storing the reply is what lets checkInput pass the code-requested step.
        smsAm = am;
        ToastUtil.showToast(am.getMessage());
    }

    @Override
    public void onSmsCodeError(SmsCodeAm am) {
        ToastUtil.showToast(am.getMessage());
        // Resets the code button so another request can be made.
        tvGetVfcode.setValidateButtonStatus(false);
    }

    @Override
    public void onSuccess(ModifyPswAm am) {
        ToastUtil.showToast(getResources().getString(R.string.pswdback_fg_backpw_ok));
        // Closes the screen after the reset succeeds.
        finish();
    }

    @Override
    public void onError(ModifyPswAm am) {
        // Shows the server message and leaves the form open for another attempt.
        ToastUtil.showToast(am.getMessage());
    }

}
