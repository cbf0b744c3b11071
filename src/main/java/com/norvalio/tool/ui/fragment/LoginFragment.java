/*
 * Runs the login screen: it checks the entered credentials, can demand an SMS code after repeated
 * failures, and sends the login request through LoginPresenter. Tapping get-code encrypts the
 * phone number and asks the presenter for a code. Success stores the reply in smsAm and sets
 * isCode_value, so the next login carries the phone and code. Tapping login runs checkInput, then
 * builds a LoginAm with an MD5 password. Both login callbacks pass through isShowCode, which
 * reveals the code fields once the server's error count passes code_err_num. Success saves the
 * response to shared preferences, reloads AppContext.loginAm from there and closes the screen.
 */
package com.norvalio.tool.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvalio.tool.R;
import com.norvalio.tool.api.network.util.DownLoadUtils;
import com.norvalio.tool.core.BusManager;
import com.norvalio.tool.core.presenter.LoginPresenter;
import com.norvalio.tool.core.view.ILoginView;
import com.norvalio.tool.model.AppContext;
import com.norvalio.tool.model.FilePfxKeyAm;
import com.norvalio.tool.model.LoginAm;
import com.norvalio.tool.model.SmsCodeAm;
import com.norvalio.tool.model.TestAm;
import com.norvalio.tool.model.utils.CryptUtilImpl;
import com.norvalio.tool.model.utils.DesTool;
import com.norvalio.tool.model.utils.StringUtils;
import com.norvalio.tool.model.utils.ToastUtil;
import com.norvalio.tool.model.utils.ValidateUtil;
import com.norvalio.tool.ui.base.BaseFragment;
import com.norvalio.tool.ui.widget.CountDownTimeTextView;
import com.norvalio.tool.model.utils.Constants;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

/**
 * 登录fragment
 */
public class LoginFragment extends BaseFragment<ILoginView, LoginPresenter> implements ILoginView {

  @BindView(R.id.etUsername)
  EditText etUsername;
  @BindView(R.id.etPassword)
  EditText etPassword;
  @BindView(R.id.ivWithdraw)
  ImageView ivWithdraw;
  @BindView(R.id.etPhoneNo)
  EditText etPhoneNo;
  @BindView(R.id.etVfcode)
  EditText etVfcode;
  @BindView(R.id.cctvVfcode)
  CountDownTimeTextView cctvVfcode;
  @BindView(R.id.btnLogin)
  Button btnLogin;
  @BindView(R.id.ivVisible)
  ImageView ivVisible;
  DownLoadUtils downLoadUtils = new DownLoadUtils();
  @BindView(R.id.tvForget)
  TextView tvForget;
  public static final String ISLOGINPS = "isLoginPs";
  /**
   * Set only by onSmsCodeSuccess; checkInput treats non-null as proof that a code was requested.
   */
  SmsCodeAm smsAm;
  /**
   * Becomes true in isShowCode and is never set back to false here, so the code stays required for
   * this fragment's life.
   */
  boolean isNeedcode = false;//必须要输入验证码
  /**
   * Decides whether the login request carries the phone and SMS code, independent of isNeedcode.
   */
  boolean isCode_value = false;//是否调用获取验证码接口
  /**
   * Threshold for the server's error count: "4" or higher requires a code, "3" does not.
   */
  private int code_err_num = 3;
  @BindView(R.id.layout_code)
  LinearLayout layout_code;
  DesTool desTool = new DesTool("YOUR_DES_KEY");

  /**
   * @return 获取当前fragment的实例对象
   */
  public static LoginFragment newInstance() {
    Bundle args = new Bundle();
    LoginFragment fragment = new LoginFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * @return 设置布局id
   */
  @Override
  public int getRootViewId() {
    return R.layout.fragment_login;
  }

  /**
   * @方法描述:初始化视图
   */
  @Override
  public void initUI() {

  }

  /**
   * @方法描述:初始化数据
   */
  @Override
  public void initData() {

  }

  /**
   * @方法描述:跳转至注册页
   */
  public void startRegist() {
    Intent intent = getFragmentIntent(Constants.REGIST_FRAGMENT);
    startActivity(intent);
  }

  /**
   * @方法描述:登录成功回调
   */
  @Override
  public void onLoginSuccess(LoginAm am) {
    // Runs before finish so the code requirement is updated from this response too.
    isShowCode(am);
    ToastUtil.showToast(am.getMessage());
    FilePfxKeyAm keyam = new FilePfxKeyAm();
    keyam.actionText = getResources().getString(R.string.login_fragment_getkey);
    // The raw response is stored under its type, then read back so AppContext.loginAm matches what
    // was persisted.
    BusManager.saveSPModelData(am.type, am.responeString);
    AppContext.loginAm = BusManager.getSPLoginAmData();
    finish();
  }

  /**
   * @方法描述:登录失败回调
   */
  @Override
  public void onLoginError(LoginAm am) {
    isShowCode(am);
    ToastUtil.showToast(am.getMessage());
  }

  /**
   * @方法描述：是否显示验证码
   */
  private void isShowCode(LoginAm am) {
    // errTime is parsed as an int, so a null or non-numeric value throws NumberFormatException
    // here.
    if (Integer.parseInt(am.errTime) > code_err_num) {
      isNeedcode = true;
    }
    // The code layout is only ever shown, never hidden again.
    if (isNeedcode)
      layout_code.setVisibility(View.VISIBLE);
  }

  @Override
  public void onDownFile(FilePfxKeyAm am) {
    finish();
    Log.d("onQrcodeImg", am.toString());
  }

  /**
   * @方法描述:获取私钥错误回调
   */
  @Override
  public void onDownFileError(FilePfxKeyAm am) {
    ToastUtil.showToast(getResources().getString(R.string.login_fragment_getkey_error) + am.getMessage());
  }

  @Override
  public void onDownFileone(FilePfxKeyAm am) {

  }

  @Override
  public void onDownFileoneError(FilePfxKeyAm am) {

  }

  /**
   * @方法描述:检查用户输入数据
   */
  private boolean checkInput() {
    // Checks run in a fixed order: username, password present, password format, then SMS code. The
    // first failure shows its toast and the later checks are skipped.
    boolean isValid = true;
    if (!StringUtils.isNull(etUsername.getText().toString().trim())) {//用户名不为空
      if (!StringUtils.isNull(etPassword.getText().toString().trim())) {//密码不为空
        // The remaining checks run only when StringUtils.isPassWord returns false; a true result
        // shows the invalid-password toast.
        if (!StringUtils.isPassWord(etPassword.getText().toString().trim())) {
          // With a code required, a code must have been fetched (smsAm set) and the code field
          // must be non-empty.
          if (isNeedcode) {//需要验证码
            if (smsAm != null) {//已获取验证码
              if (StringUtils.isNull(etVfcode.getText().toString().trim())) {//验证码为空（验证码随登录请求发出，由服务器校验）
                etVfcode.setFocusable(true);
                isValid = false;
                ToastUtil.showToast(getResources().getString(R.string.login_phone_code_hint));
              }
            } else {
              isValid = false;
              ToastUtil.showToast(getResources().getString(R.string.login_fragment_get_code));
            }
          }
        } else {
          isValid = false;
          ToastUtil.showToast(getResources().getString(R.string.login_fragment_password_wrongful));
        }
      } else {
        etPassword.setFocusable(true);
        isValid = false;
        ToastUtil.showToast(getResources().getString(R.string.login_password_hint));
      }
    } else {
      etUsername.setFocusable(true);
      isValid = false;
      ToastUtil.showToast(getResources().getString(R.string.login_username_hint));
    }
    return isValid;
  }

  /**
   * @方法描述:接口测试回调
   */
  @Override
  public void onTestSuccess(TestAm am) {
    ToastUtil.showToast("onTestSuccess" + am.getMessage());
  }

  /**
   * @方法描述:获取验证码回调
   */
  @Override
  public void onSmsCodeSuccess(SmsCodeAm am) {
    // Setting isCode_value makes the next login include the encrypted phone and the entered code.
    this.smsAm = am;
    isCode_value = true;
  }

  /**
   * @方法描述:获取验证码错误回调
   */
  @Override
  public void onSmsCodeError(SmsCodeAm am) {
    ToastUtil.showToast(am.getMessage());
    // Passes false to the countdown text, the opposite of the true set when the request started.
    cctvVfcode.setValidateButtonStatus(false);
  }

  @Override
  public LoginPresenter createPresenter() {
    return new LoginPresenter();
  }


  @OnClick({R.id.cctvVfcode, R.id.btnLogin, R.id.tvForget, R.id.ivWithdraw,R.id.ivVisible})
  public void onViewClicked(View view) {
    Intent intent;
    LoginAm am;
    switch (view.getId()) {
      case R.id.tvForget://忘记密码
        intent = getContentActivityIntent();
        intent.putExtra("key_fragment", Constants.PSWDBACK_FRAGMENT);
        intent.putExtra("password_type", Constants.LOGIN_PASSWORD);
        intent.putExtra("login_password_type", Constants.LOGIN_PASSWORD_USEID);
        intent.putExtra(ISLOGINPS, true);
        startActivity(intent);
        break;
      case R.id.ivVisible://是否可见密码
        // isVisible starts true, so the first tap shows the password as plain text and flips the
        // flag to false, with the open-eyes icon. The next tap masks it again and restores the
        // closed-eyes icon.
        if (isVisible) {
          etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else
          etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Changing the input type moves the cursor, so it is put back at the end of the text.
        etPassword.setSelection(etPassword.getText().toString().length());
        isVisible = !isVisible;
        ivVisible.setImageResource(isVisible ? R.drawable.btn_close_eyes_selector : R.drawable.btn_open_eyes_selector);
        break;
      case R.id.cctvVfcode://获取验证码
        // An empty number and a malformed number each get their own toast; only a valid number
        // starts the countdown and the request.
        if (!TextUtils.isEmpty(etPhoneNo.getText().toString().trim())) {
          if (ValidateUtil.validateTelePhone(etPhoneNo.getText().toString().trim())) {
            cctvVfcode.setValidateButtonStatus(true);
            SmsCodeAm smsam = new SmsCodeAm();
            smsam.merchantId = "YOUR_MERCHANT_ID";
            smsam.actionText = getResources().getString(R.string.login_get_phone_code);
            try {
              // If encryption throws, phone stays unset but the code request is still sent.
              smsam.phone = desTool.encrypt(etPhoneNo.getText().toString().trim());
            } catch (Exception e) {
              e.printStackTrace();
            }
            smsam.codeType = "1";
            getPresenter().getPhoneCode(smsam);
          } else {
            ToastUtil.showToast(getResources().getString(R.string.login_fragment_phone_hint));
          }
        } else ToastUtil.showToast(getResources().getString(R.string.login_phone_hint));
        break;
      case R.id.btnLogin://登录
        if (checkInput()) {
          am = new LoginAm();
          am.merchantId = "YOUR_MERCHANT_ID";
          am.isDoLocalStrorageRecv = true;
          am.actionText = getResources().getString(R.string.login_login);
          am.merAccNo = etUsername.getText().toString().trim();
          try {
            // The trimmed password is sent as its MD5 digest; if hashing throws, passWord stays
            // unset and login still proceeds.
            am.passWord = CryptUtilImpl.toMD5(etPassword.getText().toString().trim());
          } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
          } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
          }
          // isCode_value is true after any successful code fetch, even when no code is required.
          // Then codeFlg is "0" with the encrypted phone and typed code; otherwise it is "1" with
          // both fields empty.
          if (isCode_value) {
            am.codeFlg = "0";
            try {
              am.phone = desTool.encrypt(etPhoneNo.getText().toString().trim());
            } catch (Exception e) {
              e.printStackTrace();
            }
            am.smsCode = etVfcode.getText().toString().trim();
          } else {
            am.codeFlg = "1";
            am.phone = "";
            am.smsCode = "";
          }
          getPresenter().login(am);
        }
        break;
    }
  }

  /**
   * True means the next tap on ivVisible reveals the password.
   */
  private boolean isVisible = true;
}
