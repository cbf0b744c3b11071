/*
 * Shows an account screen. On setup it asks the AccountPresenter for the account, and onSuccess
 * fills in the balance, the bank logo and name, and the card's last four digits. It also keeps the
 * result for the withdraw button. Taps open the withdraw or password screens, toggle balance
 * masking, or log out by clearing session state and posting an EixtAppEvent on the default
 * EventBus.
 */
package com.norvalio.tool.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvalio.tool.R;
import com.norvalio.tool.core.BusManager;
import com.norvalio.tool.core.presenter.AccountPresenter;
import com.norvalio.tool.core.view.IAccountView;
import com.norvalio.tool.model.AccountAm;
import com.norvalio.tool.model.ActionModel;
import com.norvalio.tool.model.AppContext;
import com.norvalio.tool.model.utils.ToastUtil;
import com.norvalio.tool.ui.base.BaseTitleBarFragment;
import com.norvalio.tool.ui.base.EixtAppEvent;
import com.norvalio.tool.model.utils.Constants;

import org.greenrobot.eventbus.EventBus;

public class AccountFragment extends BaseTitleBarFragment<IAccountView, AccountPresenter> implements IAccountView {


    @BindView(R.id.tvAccountBalance)
    TextView tvAccountBalance;
    @BindView(R.id.btnWithdraw)
    Button btnWithdraw;
    @BindView(R.id.rlPassword)
    RelativeLayout rlPassword;
    @BindView(R.id.rlEixt)
    RelativeLayout rlEixt;
    @BindView(R.id.ivBankLogo)
    ImageView ivBankLogo;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvBankEndNo)
    TextView tvBankEndNo;
    @BindView(R.id.tvBankCardType)
    TextView tvBankCardType;
    @BindView(R.id.ivVisible)
    ImageView ivVisible;

    /**
     * Tracks the eye icon state; it is false at start and is flipped on each tap after the input
     * type is applied.
     */
    private boolean isVisible = false;

    /**
     * Null until onSuccess stores the queried account; the withdraw tap checks it before passing
     * it on.
     */
    AccountAm accountAm;


    @Override
    public int getContentViewId() {
        return R.layout.fragment_account;
    }


    @Override
    public void initUI() {
        mTv_Right.setText("");
        mTv_Title.setText(getResources().getString(R.string.main_account));
    }

    @Override
    public void initData() {
        AccountAm am = new AccountAm();
        getPresenter().queryAccount(am);
    }

    @Override
    public AccountPresenter createPresenter() {
        return new AccountPresenter();
    }

    public static AccountFragment newInstance() {

        Bundle args = new Bundle();

        AccountFragment fragment = new AccountFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @OnClick({R.id.btnWithdraw, R.id.rlPassword, R.id.rlEixt, R.id.ivVisible})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnWithdraw:
                // A tap before the query has returned, or after it has failed, finds accountAm
                // null and only shows a toast.
                if (accountAm != null) {
                    Intent intent = getFragmentIntent(Constants.WITHDRAW_FRAGMENT);
                    intent.putExtra("AccountAm", accountAm);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(getResources().getString(R.string.account_fragment_geterror));
                }
                break;
            case R.id.rlPassword:
                startActivity(getFragmentIntent(Constants.PSWDMANAGE_FRAGMENT));
                break;
            case R.id.rlEixt:
                // Logout runs in this order: drop the login data, reset the key, clear stored
                // data, then post the event, so listeners see an already cleared state.
                AppContext.loginAm = null;
                ActionModel.MD5KEY = "YOUR_MD5_KEY";
                BusManager.clearAllSPData();
                EventBus.getDefault().post(new EixtAppEvent());
                break;
            case R.id.ivVisible:
                // The type is chosen from the state before the flip: the first tap (isVisible
                // false) sets the password variation and then shows the closed-eyes icon.
                if (isVisible) {
                    tvAccountBalance.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    tvAccountBalance.setInputType(InputType.TYPE_CLASS_TEXT | InputType
                            .TYPE_TEXT_VARIATION_PASSWORD);
                }
                isVisible = !isVisible;
                ivVisible.setImageResource(isVisible ? R.drawable.icon_close_eyes_pressed : R.drawable
                        .btn_open_eyes_selector1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(AccountAm am) {
        accountAm = am;
        // mercstlflg must be non-null here. A value of "Y" greys the button, relabels it and
        // removes its click listener, so later taps on it do nothing.
        if (am.mercstlflg.equals("Y")) {
            btnWithdraw.setBackgroundResource(R.drawable.bg_btn_withdraw_pressed_hui);
            btnWithdraw.setOnClickListener(null);
            btnWithdraw.setText(getResources().getString(R.string.account_no_wd));
        }
        ivBankLogo.setImageResource(AppContext.getBankLogo(am.bankName));
        tvBankName.setText(AppContext.getBankName(am.bankName));
        // Keeps the last four characters; for example, card number 6222000012345678 gives 5678. A
        // number shorter than four characters makes substring throw.
        tvBankEndNo.setText(am.cardNo.substring(am.cardNo.length() - 4, am.cardNo.length()));
        tvAccountBalance.setText("¥" + am.totalAmount);
    }

    @Override
    public void onError(AccountAm am) {
        ToastUtil.showToast(getResources().getString(R.string.account_fragment_query_error));
    }
}
