/*
 * Shows a withdrawal form for an account passed in through the hosting activity's intent. The
 * amount is typed on a custom on-screen keyboard, and the user confirms by fingerprint or by pay
 * password. initUI sets up the title bar and the fingerprint engine. initData fills in the card
 * details and wires up the keyboard and the amount filter. onViewClicked starts confirmation, both
 * confirmation paths end in goWithdraw, which sends a WithdrawAm to WithdrawPresenter, and the
 * presenter reports back through onSuccess or onError. Which view holds focus decides whether the
 * back key hides the keyboard or closes the screen.
 */
package com.norvalio.tool.ui.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvalio.tool.R;
import com.norvalio.tool.api.fingerprint.FingerprintCore;
import com.norvalio.tool.api.fingerprint.FingerprintUtil;
import com.norvalio.tool.core.presenter.WithdrawPresenter;
import com.norvalio.tool.core.view.IWithdrawView;
import com.norvalio.tool.model.AccountAm;
import com.norvalio.tool.model.AppContext;
import com.norvalio.tool.model.WithdrawAm;
import com.norvalio.tool.model.utils.CashierInputFilter;
import com.norvalio.tool.model.utils.CryptUtilImpl;
import com.norvalio.tool.model.utils.SPUtils;
import com.norvalio.tool.model.utils.SystemUtils;
import com.norvalio.tool.model.utils.ToastUtil;
import com.norvalio.tool.ui.activity.ContentActivity;
import com.norvalio.tool.ui.adapter.popwadapter.SetPswdAdapter;
import com.norvalio.tool.ui.adapter.popwadapter.WithdrawResultAdapter;
import com.norvalio.tool.ui.base.BaseTitleBarFragment;
import com.norvalio.tool.ui.widget.FingerprintDialog;
import com.norvalio.tool.ui.widget.keyboard.KeyboardUtil;
import com.norvalio.tool.model.utils.Constants;

public class WithdrawFragment extends BaseTitleBarFragment<IWithdrawView, WithdrawPresenter> implements IWithdrawView {
    /**
     * Intent extra key, set to true on the intent that opens the REPFORMLIST fragment from the
     * title bar's right text.
     */
    public static final String WITHDRAW = "Withdraw";
    @BindView(R.id.ivBankLogo)
    ImageView ivBankLogo;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvBankEndNo)
    TextView tvBankEndNo;
    @BindView(R.id.tvBankCardType)
    TextView tvBankCardType;
    @BindView(R.id.tvOpenAccountName)
    TextView tvOpenAccountName;
    @BindView(R.id.tvSubBankName)
    TextView tvSubBankName;
    @BindView(R.id.tvCanWithdrawAmount)
    TextView tvCanWithdrawAmount;
    @BindView(R.id.tvTotalWithdraw)
    TextView tvTotalWithdraw;
    @BindView(R.id.tvFee)
    TextView tvFee;
    @BindView(R.id.tvRealGetMoney)
    TextView tvRealGetMoney;
    @BindView(R.id.btnWithdraw)
    Button btnWithdraw;
    @BindView(R.id.tvWithdrawText_number)
    EditText tvWithdrawText_number;
    @BindView(R.id.bottom_keyboard)
    RelativeLayout bottom_keyboard;//下方键盘区域

    /**
     * Account being withdrawn from; read from the activity intent in initData and reused by the
     * withdraw-all click, which copies its canAmount into the input.
     */
    AccountAm accountAm;
    /**
     * Fingerprint engine created in initUI; startFingerprintRecognition,
     * cancelFingerprintRecognition, onSuccess and onDestroy all use it, so initUI must run before
     * any of them.
     */
    FingerprintCore mFingerprintCore;

    /**
     * Receives fingerprint results; a successful match goes straight to goWithdraw with a null
     * password, which marks the request as fingerprint-confirmed.
     */
    private FingerprintCore.IFingerprintResultListener mResultListener = new FingerprintCore.IFingerprintResultListener() {
        @Override
        public void onAuthenticateSuccess() {//指纹验证成功
            goWithdraw(null);
        }

        @Override
        public void onAuthenticateFailed(int helpId) {//指纹验证失败
        }

        @Override
        public void onAuthenticateError(int errMsgId) {
            // Only error codes above 5 show the identify-error toast and call goneOne on the
            // dialog; lower codes are ignored here.
            if (errMsgId > 5) {
                ToastUtil.showToast(getResources().getString(R.string.withdraw_fg_identify_error));
                fpDialog.goneOne();
            }
        }

        @Override
        public void onStartAuthenticateResult(boolean isSuccess) {
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.fragment_withdraw;
    }

    @Override
    public void initUI() {
        mTv_Right.setText(getResources().getString(R.string.withdraw_fg_title_right));
        mTv_Title.setText(getResources().getString(R.string.withdraw_fg_title));
        // The result listener is registered right after construction, before any startAuthenticate
        // call in startFingerprintRecognition.
        mFingerprintCore = new FingerprintCore(getContext());
        mFingerprintCore.setFingerprintManager(mResultListener);

        tvWithdrawText_number.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // While the custom keyboard is showing, releasing back only hides it and moves
                // focus to the root view; returning true consumes the event so the screen stays
                // open.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                        && bottom_keyboard.getVisibility() == View.VISIBLE) {
                    getFocus();
                    bottom_keyboard.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is pulled to the root on every resume so that the back key reaches the root
        // listener installed by getFocus instead of the amount field.
        getFocus();
    }

    /**
     * Making the root focusable and focused takes focus away from the amount field, whose focus
     * listener then hides the keyboard. It also installs a root key listener that finishes the
     * screen when back is released; that listener returns false, so the event still goes on to
     * other handlers. Each call replaces the previous root listener.
     */
    private void getFocus() {
        getRootView().setFocusableInTouchMode(true);
        getRootView().requestFocus();
        getRootView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                //如果要监听的按键为返回键
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                }
                return false;
            }

        });
    }

    @Override
    public void initData() {
        // The intent must carry a Serializable AccountAm under "AccountAm", since its fields are
        // read straight away below.
        accountAm = (AccountAm) getActivity().getIntent().getSerializableExtra("AccountAm");
        tvBankName.setText(AppContext.getBankName(accountAm.bankName));
        ivBankLogo.setImageResource(AppContext.getBankLogo(accountAm.bankName));
        // Shows the last four characters of the card number, e.g. "6222020000001234" gives "1234";
        // cardNo needs at least four characters for this substring.
        tvBankEndNo.setText(accountAm.cardNo.substring(accountAm.cardNo.length() - 4, accountAm.cardNo.length()));
        tvCanWithdrawAmount.setText(accountAm.canAmount);
        tvSubBankName.setText(accountAm.bankBranch);
        tvOpenAccountName.setText(accountAm.usrName);
        // One keyboard helper is shared by the click and focus listeners below; both its Cancel
        // and OK hand focus back to the root view, which in turn hides the keyboard area through
        // the focus listener.
        final KeyboardUtil keyboardUtil = new KeyboardUtil(getActivity(), false);
        keyboardUtil.setOnCancelClick(new KeyboardUtil.onCancelClick() {
            @Override
            public void onCancellClick() {
                getFocus();
            }
        });
        keyboardUtil.setOnOkClick(new KeyboardUtil.OnOkClick() {
            @Override
            public void onOkClick() {
                getFocus();
            }
        });
        //金额输入框控制
        InputFilter[] inputFilters = new InputFilter[]{
                new CashierInputFilter(Double.parseDouble(accountAm.canAmount)),
        };//金额输入框控制结束
        // The filter is built from canAmount parsed as a double, so canAmount must be numeric
        // text.
        tvWithdrawText_number.setFilters(inputFilters);//设置小数位数控制
        // Both a click and a gain of focus show the keyboard and attach it, so it appears even
        // when the field already had focus and no focus change fires.
        tvWithdrawText_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottom_keyboard.setVisibility(View.VISIBLE);
                keyboardUtil.attachTo(tvWithdrawText_number);
            }
        });
        tvWithdrawText_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    bottom_keyboard.setVisibility(View.VISIBLE);
                    keyboardUtil.attachTo(tvWithdrawText_number);
                } else {
                    // Losing focus, for example through getFocus, hides the keyboard area.
                    bottom_keyboard.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public WithdrawPresenter createPresenter() {
        return new WithdrawPresenter();
    }

    /**
     * The arguments bundle is empty; all input comes from the activity intent read in initData.
     */
    public static WithdrawFragment newInstance() {
        Bundle args = new Bundle();
        WithdrawFragment fragment = new WithdrawFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.btnWithdraw, R.id.tvTotalWithdraw, R.id.titlebar_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnWithdraw:
                // Only non-blank input goes on; the stored "fingerprint_flag" preference, default
                // false, chooses fingerprint or pay-password confirmation.
                if (!TextUtils.isEmpty(tvWithdrawText_number.getText().toString().trim())) {
                    if (SPUtils.getBoolean(getContext(), "fingerprint_flag", false)) {
                        startFingerprintRecognition();
                    } else {
                        showPoPPay();
                    }
                } else {
                    ToastUtil.showToast(getResources().getString(R.string.withdraw_fg_withdraw_number_hint));
                }
                break;
            case R.id.titlebar_tv_right:
                startActivity(getFragmentIntent(Constants.REPFORMLIST_FRAGMENT).putExtra(WITHDRAW, true));
                break;
            case R.id.tvTotalWithdraw:
                // Withdraw-all copies the full available amount into the field and puts the cursor
                // at its end.
                tvWithdrawText_number.setText(accountAm.canAmount);
                tvWithdrawText_number.setSelection(tvWithdrawText_number.length());
                break;
        }
    }

    private void startFingerprintRecognition() {
        // There are three outcomes. Without hardware support a toast is shown; with no enrolled
        // fingerprints the settings page opens; otherwise the dialog appears and scanning starts.
        // The dialog's pay-password button falls back to showPoPPay, and its cancel button stops
        // scanning.
        if (mFingerprintCore.isSupport()) {
            if (!mFingerprintCore.isHasEnrolledFingerprints()) {
                //提示用户去设置中开启指纹识别
                FingerprintUtil.openFingerPrintSettingPage(getContext());
            } else {
                showFPDialog(getResources().getString(R.string.withdraw_fg_check_hint), true, new FingerprintDialog.FingerPrintListener() {
                    @Override
                    public void goPayPass() {
                        closeFPDialog();
                        showPoPPay();
                    }

                    @Override
                    public void goCancel() {
                        closeFPDialog();
                        cancelFingerprintRecognition();
                    }
                });
                //开始监听指纹识别
                if (!mFingerprintCore.isAuthenticating()) {
                    // Scanning starts only if it is not already running, so repeated taps on
                    // withdraw do not start a second session.
                    mFingerprintCore.startAuthenticate();
                }
            }
        } else {
            ToastUtil.showToast(getResources().getString(R.string.withdraw_fg_device_no));
        }
    }


    //密码为null为指纹验证，不为null为密码验证
    private void goWithdraw(String paypas) {
        // Closes any fingerprint dialog first, since both confirmation paths end here.
        closeFPDialog();
        WithdrawAm am = new WithdrawAm();
        am.actionText = getResources().getString(R.string.withdraw_fg_withdrawing);
        // Converts the decimal amount to whole hundredths as a string. Math.round absorbs double
        // error: "0.29" times 100 is 28.999999999999996, which rounds to 29 and is sent as "29".
        am.amount = (int) Math.round(Double.parseDouble(tvWithdrawText_number.getText().toString().trim()) * 100) + "";

        am.userId = AppContext.loginAm.userId;

        // password_flg is "00" for a fingerprint-confirmed request and "01" for a password one; in
        // the password case the MD5 of the typed password is sent rather than the text itself.
        if (paypas == null) {
            am.password_flg = "00";
        } else {
            am.password_flg = "01";
            try {
                am.paypassword = CryptUtilImpl.toMD5(paypas);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The presenter answers through onSuccess or onError on this view.
        getPresenter().withDraw(am);
    }

    /**
     * Opens a bottom pop-up asking for the pay password. Its confirm button calls goWithdraw only
     * when the field is non-empty, and its forgot link opens the password-recovery screen with the
     * pay-password type.
     */
    public void showPoPPay() {
        final SetPswdAdapter adapter = new SetPswdAdapter(getActivity());
        adapter.setLabel(getResources().getString(R.string.withdraw_fg_pay_pw));
        adapter.setEditHint(getResources().getString(R.string.withdraw_fg_pay_pw_hint));
        ((ContentActivity) getActivity()).showButtomPopuwindow(adapter, "");
        adapter.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!adapter.editIsNull()) {
                    goWithdraw(adapter.getEditStr());
                }
            }
        });

        adapter.setOnForgetClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(getFragmentIntent(Constants.PSWDBACK_FRAGMENT).putExtra("password_type", Constants.PAY_PASSWORD));
            }
        });
        // Toggles the system soft input so the password can be typed into the pop-up.
        SystemUtils.toggleSoftInput(getActivity());
    }

    /**
     * Cancels only a running session, so cancel, success and destroy can all call it without
     * checking state first.
     */
    private void cancelFingerprintRecognition() {
        if (mFingerprintCore.isAuthenticating()) {
            mFingerprintCore.cancelAuthenticate();
        }
    }

    /**
     * After a successful withdrawal, the dialog and any scanning are stopped, and then a
     * WithdrawResultAdapter pop-up is shown through showButtomPopuwindowNoR.
     */
    @Override
    public void onSuccess(WithdrawAm am) {
        closeFPDialog();
        //提现成功取消指纹识别
        cancelFingerprintRecognition();
        WithdrawResultAdapter adapter = new WithdrawResultAdapter(this, getActivity(), null);
        ((ContentActivity) getActivity()).showButtomPopuwindowNoR(adapter, "");
    }

    /**
     * Closes the dialog and stops scanning on destroy so the fingerprint session does not outlive
     * the screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        closeFPDialog();
        cancelFingerprintRecognition();
    }

    /**
     * Failures show the message carried in the returned WithdrawAm as a toast.
     */
    @Override
    public void onError(WithdrawAm am) {
        ToastUtil.showToast(am.getMessage());
    }
}
