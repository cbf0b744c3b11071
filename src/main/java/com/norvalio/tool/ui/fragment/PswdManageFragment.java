/*
 * Shows the password management screen, which links to the login and pay password change screens
 * and switches fingerprint payment on or off. The switch state lives in the shared preference
 * "fingerprint_flag". Turning it on is a chain of steps: fingerprint authentication through
 * mFingerprintCore, then on success a bottom popup asks for the pay password. Its MD5 hash goes to
 * the presenter's checkPay, and only the presenter's onSuccess callback writes true and shows the
 * open icon. Turning it off writes false at once, with no check.
 */
package com.norvalio.tool.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvalio.tool.R;
import com.norvalio.tool.api.fingerprint.FingerprintCore;
import com.norvalio.tool.api.fingerprint.FingerprintUtil;
import com.norvalio.tool.core.presenter.FingerprintPresenter;
import com.norvalio.tool.core.view.FingerprintView;
import com.norvalio.tool.model.AppContext;
import com.norvalio.tool.model.FingerprintAm;
import com.norvalio.tool.model.utils.CryptUtilImpl;
import com.norvalio.tool.model.utils.SPUtils;
import com.norvalio.tool.model.utils.SystemUtils;
import com.norvalio.tool.model.utils.ToastUtil;
import com.norvalio.tool.ui.activity.ContentActivity;
import com.norvalio.tool.ui.adapter.popwadapter.SetPswdAdapter;
import com.norvalio.tool.ui.base.BaseTitleBarFragment;
import com.norvalio.tool.model.utils.Constants;

/**
 * 密码管理界面
 */

public class PswdManageFragment extends BaseTitleBarFragment<FingerprintView, FingerprintPresenter> implements FingerprintView {


    @BindView(R.id.rlLoginPassword)
    RelativeLayout rlLoginPassword;
    @BindView(R.id.rlPayPassword)
    RelativeLayout rlPayPassword;
    @BindView(R.id.ivToggle)
    ImageView ivToggle;
    @BindView(R.id.rlFingerPrint)
    RelativeLayout rlFingerPrint;

    /**
     * Created in initUI with mResultListener as its callback, so nothing may use it before initUI
     * has run.
     */
    FingerprintCore mFingerprintCore;


    @Override
    public int getContentViewId() {
        return R.layout.fragment_pswdmanage;
    }

    @Override
    public void initUI() {
        mTv_Title.setText(getResources().getString(R.string.pswdmanage_fg_title));
        mFingerprintCore = new FingerprintCore(getContext());
        // The listener must be attached before any authentication starts, because
        // startFingerprintRecognition relies on it to reach showPoPPay.
        mFingerprintCore.setFingerprintManager(mResultListener);

        mTv_Right.setVisibility(View.GONE);
        // The fingerprint row appears only when hardware is detected. Its icon mirrors the stored
        // flag, and a missing preference counts as off.
        if (mFingerprintCore.isHardwareDetected()) {
            rlFingerPrint.setVisibility(View.VISIBLE);
            if (SPUtils.getBoolean(getContext(), "fingerprint_flag", false)) {
                ivToggle.setImageResource(R.drawable.icon_toggle_open);

            } else {
                ivToggle.setImageResource(R.drawable.icon_toggle_close);
            }
        } else {
            rlFingerPrint.setVisibility(View.GONE);
        }


    }

    @Override
    public void initData() {

    }

    /**
     * The arguments bundle is empty, and the fragment reads nothing from it.
     */
    public static PswdManageFragment newInstance() {
        Bundle args = new Bundle();
        PswdManageFragment fragment = new PswdManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.rlLoginPassword, R.id.rlPayPassword, R.id.ivToggle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlLoginPassword: //登录密码修改
                // Both password rows open the same modify screen; the "password_type" extra tells
                // it which password to change.
                startActivity(getFragmentIntent(Constants.PSWDMODIFY_FRAGMENT)
                        .putExtra("password_type", Constants.LOGIN_PASSWORD));
                break;
            case R.id.rlPayPassword: //支付密码修改
                startActivity(getFragmentIntent(Constants.PSWDMODIFY_FRAGMENT)
                        .putExtra("password_type", Constants.PAY_PASSWORD));
                break;
            case R.id.ivToggle: //指纹支付开关
                // A false or missing flag means the switch is off, so a tap starts enabling it.
                // The icon is not changed here; it changes only after the server confirms the pay
                // password in onSuccess.
                if (!SPUtils.getBoolean(getContext(), "fingerprint_flag", false)) {
                    startFingerprintRecognition();
                    ToastUtil.showToast(getResources().getString(R.string.pswdmanage_fg_pay_open));

                } else {
                    // Disabling needs no verification, so the icon and flag switch off
                    // immediately.
                    ivToggle.setImageResource(R.drawable.icon_toggle_close);
                    SPUtils.setBoolean(getContext(), "fingerprint_flag", false);
                    ToastUtil.showToast(getResources().getString(R.string.pswdmanage_fg_pay_close));
                }
                break;
        }
    }


    /**
     * 验证指纹
     */
    private void startFingerprintRecognition() {
        // There are three exits, checked in order: an unsupported device gets a toast, and a
        // device with no enrolled fingerprints opens the system settings page. Only otherwise is
        // the dialog shown and authentication started.
        if (!mFingerprintCore.isSupport()) { //如果该设备不支持指纹
            ToastUtil.showToast(getResources().getString(R.string.pswdmanage_fg_device_no));
            return;
        }
        if (!mFingerprintCore.isHasEnrolledFingerprints()) { //系统是否录入指纹
            FingerprintUtil.openFingerPrintSettingPage(getContext());
            return;
        }
        showFPDialog(getResources().getString(R.string.pswdmanage_fg_proving), false, null);
        // This guard keeps a second authentication from starting while one is running, for example
        // on repeated taps.
        if (!mFingerprintCore.isAuthenticating()) {
            mFingerprintCore.startAuthenticate();
        }
    }

    private void showPoPPay() {
        // Reached from onAuthenticateSuccess; the dialog is closed and the sensor released before
        // the pay password popup takes over.
        closeFPDialog();;//验证成功，退出指纹识别，输入密码
        cancelFingerprintRecognition();
        final SetPswdAdapter adapter = new SetPswdAdapter(getActivity());
        adapter.setLabel(getResources().getString(R.string.pswdmanage_pay_pw));
        adapter.setEditHint(getResources().getString(R.string.pswdmanage_fg_pay_pw_hint));
        ((ContentActivity) getActivity()).showButtomPopuwindow(adapter, "");
        adapter.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry is ignored, and no request is sent.
                if (!adapter.editIsNull()){
                    FingerprintAm am=new FingerprintAm();
                    am.actionText=getResources().getString(R.string.pswdmanage_fg_check_pay_pw);
                    // Needs AppContext.loginAm to be set, that is, a logged-in user.
                    am.userId=AppContext.loginAm.userId;
                    try {
                        // If hashing throws, the exception is only printed, and checkPay is called
                        // either way.
                        am.payPassword=CryptUtilImpl.toMD5(adapter.getEditStr());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getPresenter().checkPay(am);
                }
            }
        });
        adapter.setOnForgetClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The forget link opens the recovery screen for the pay password specifically.
                startActivity(getFragmentIntent(Constants.PSWDBACK_FRAGMENT).putExtra("password_type", Constants.PAY_PASSWORD));
            }
        });
        // Brings up the soft keyboard for the popup's input field.
        SystemUtils.toggleSoftInput(getActivity());
    }

    /**
     * 停止验证
     */
    private void cancelFingerprintRecognition() {
        // Cancels only while authenticating, so it can be called more than once, as both
        // showPoPPay and onDestroy do.
        if (mFingerprintCore.isAuthenticating()) {
            mFingerprintCore.cancelAuthenticate();

        }
    }

    /**
     * 添加指纹验证的结果回调
     */
    private FingerprintCore.IFingerprintResultListener mResultListener = new FingerprintCore.IFingerprintResultListener() {
        @Override
        public void onAuthenticateSuccess() {
            // Success moves straight to the pay password popup; the switch stays off until that
            // password is confirmed.
            showPoPPay();
        }

        // A finger that does not match leaves the dialog open for another try.
        @Override
        public void onAuthenticateFailed(int helpId) {
        }

        @Override
        public void onAuthenticateError(int errMsgId) {
            // Error codes of 5 or lower return silently and leave the dialog open. Higher codes
            // close it and show the identify-error toast.
            if (errMsgId <= 5)
                return;
            closeFPDialog();//识别出错，退出指纹识别
            ToastUtil.showToast(getResources().getString(R.string.pswdmanage_fg_identify_error));
        }

        @Override
        public void onStartAuthenticateResult(boolean isSuccess) {

        }
    };


    @Override
    public void onSuccess(FingerprintAm am) { //指纹支付密码校验正确后 执行指纹开关状态

        // Called by the presenter once checkPay is accepted; this is the only place that sets the
        // flag to true.
        ToastUtil.showToast(getResources().getString(R.string.pswdmanage_fg_check_ok));
        ivToggle.setImageResource(R.drawable.icon_toggle_open);
        closeFPDialog();
        SPUtils.setBoolean(getContext(), "fingerprint_flag", true);
    }

    @Override
    public void onError(FingerprintAm am) {
        // The flag and icon stay as they were; the server message is appended to the error text.
        ToastUtil.showToast(getResources().getString(R.string.pswdmanage_fg_check_error)+am.getMessage());
    }


    @Override
    public FingerprintPresenter createPresenter() {
        return new FingerprintPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing the dialog and cancelling authentication here stops the sensor from staying
        // active after the fragment is destroyed.
        closeFPDialog();
        cancelFingerprintRecognition();

    }
}
