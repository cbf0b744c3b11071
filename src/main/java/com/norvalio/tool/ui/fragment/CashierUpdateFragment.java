/*
 * Adds or modifies a cashier, depending on the cashier_update extra of the host activity's intent.
 * initUI sets the title, actionText and oprType for the mode. In modify mode it also fills the
 * fields from the Cashier extra and shows the card id as fixed text. On the confirm tap,
 * checkInput validates the fields in order. Then phone and name are encrypted with DesTool, the
 * password is hashed with MD5, and the AddCashierAm goes to the presenter; success shows a toast
 * and closes the screen.
 */
package com.norvalio.tool.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvalio.tool.R;
import com.norvalio.tool.core.presenter.CashierUpdatePresenter;
import com.norvalio.tool.core.view.ICashierUpdateView;
import com.norvalio.tool.model.AddCashierAm;
import com.norvalio.tool.model.AppContext;
import com.norvalio.tool.model.bean.Cashier;
import com.norvalio.tool.model.utils.CryptUtilImpl;
import com.norvalio.tool.model.utils.DesTool;
import com.norvalio.tool.model.utils.StringUtils;
import com.norvalio.tool.model.utils.ToastUtil;
import com.norvalio.tool.model.utils.ValidateUtil;
import com.norvalio.tool.ui.base.BaseTitleBarFragment;
import com.norvalio.tool.model.utils.Constants;

public class CashierUpdateFragment extends BaseTitleBarFragment<ICashierUpdateView,
        CashierUpdatePresenter> implements ICashierUpdateView {
    @BindView(R.id.etUserNo)
    EditText etUserNo;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etPhoneNo)
    EditText etPhoneNo;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.tvUserNo1)
    TextView tvUserNo1;

    /**
     * Sent as the request's actionText; it stays empty if the mode is neither add nor modify.
     */
    String actionText = "";
    /**
     * Operation code sent with the request: "2" in add mode, "1" in modify mode, and "2" by
     * default.
     */
    String oprType = "2";
    String cashierId = "";
    /**
     * Mode read in initUI; checkInput and the confirm tap use it to pick where the card id comes
     * from.
     */
    int type;

    Cashier cashierBean;
    /**
     * Encrypts phone and name before they are sent.
     */
    DesTool desTool = new DesTool("YOUR_DES_KEY");

    @BindView(R.id.ivVisible)
    ImageView ivVisible;

    /**
     * False keeps the password masked; each eye tap flips it.
     */
    boolean isshowPW = false;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_cashier_update;
    }

    @Override
    public void initUI() {
        mTv_Right.setVisibility(View.GONE);
        // When the extra is absent, getIntExtra returns 0.
        type = getActivity().getIntent().getIntExtra("cashier_update", 0);
        switch (type) {
            case Constants.CASHIER_ADD:
                mTv_Title.setText(getResources().getString(R.string.cashier_update_fragment_add));
                actionText = getResources().getString(R.string.cashier_update_fragment_add);
                oprType = "2";
                // Places the cursor at the end of any text already in the field.
                etUserNo.setSelection(etUserNo.getText().toString().length());
                tvUserNo1.setVisibility(View.GONE);
                break;
            case Constants.CASHIER_MODIFY:
                mTv_Title.setText(getResources().getString(R.string.cashier_update_fragment_revise));
                actionText = getResources().getString(R.string.cashier_update_fragment_revise);
                oprType = "1";
                // cashierId comes from the logged-in login data, not from the Cashier passed in.
                cashierId = AppContext.loginAm.cashierId;
                // Requires the Cashier extra; without it cashierBean is null and the next line
                // throws.
                cashierBean = (Cashier) getActivity().getIntent().getSerializableExtra("Cashier");
                etPhoneNo.setText(cashierBean.getCashier_phone());
                etName.setText(cashierBean.getCashier_name());
                etUserNo.setVisibility(View.GONE);
                tvUserNo1.setText(cashierBean.getCashier_card_id());
                break;
        }
        mTv_Right.setText("");
        Drawable drawable = getResources().getDrawable(R.drawable.btn_addcashier_selector);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
        mTv_Right.setCompoundDrawables(drawable, null, null, null); //画在左边

    }


    @Override
    public void initData() {


    }

    @Override
    public CashierUpdatePresenter createPresenter() {
        return new CashierUpdatePresenter();
    }

    public static CashierUpdateFragment newInstance() {

        Bundle args = new Bundle();

        CashierUpdateFragment fragment = new CashierUpdateFragment();
        // The arguments are empty; the mode and cashier come from the activity intent instead.
        fragment.setArguments(args);
        return fragment;
    }

    public boolean checkInput() {
        boolean result = false;
        boolean isUserno;
        // In add mode the card id is typed into etUserNo; in modify mode it is the fixed text of
        // tvUserNo1.
        if (type == Constants.CASHIER_ADD) {
            isUserno = !StringUtils.isNull(etUserNo.getText().toString().trim());
        } else {
            isUserno = !StringUtils.isNull(tvUserNo1.getText().toString().trim());
        }
        // Checks run in this order: user number, password present, StringUtils.isPassWord, name,
        // phone present, phone format. The first check to fail shows its toast and the method
        // returns false, so only one message appears per tap.
        if (isUserno) {
            if (!StringUtils.isNull(etPassword.getText().toString().trim())) {
                if (!StringUtils.isPassWord(etPassword.getText().toString().trim())) {
                    if (!StringUtils.isNull(etName.getText().toString().trim())) {
                        if (!StringUtils.isNull(etPhoneNo.getText().toString().trim())) {
                            //检查手机号码是否合法
                            boolean checkPhone = ValidateUtil.validateTelePhone(etPhoneNo.getText()
                                    .toString());
                            if (checkPhone) {
                                result = true;
                            } else {
                                ToastUtil.showToast(getResources().getString(R.string.cashier_update_fragment_phone_error));
                            }
                        } else {
                            etPhoneNo.setFocusable(true);
                            ToastUtil.showToast(getResources().getString(R.string.cashier_update_fragment_phone_hint));
                        }
                    } else {
                        etName.setFocusable(true);
                        ToastUtil.showToast(getResources().getString(R.string.cashier_update_fragment_name_hint));
                    }
                } else {
                    ToastUtil.showToast(getResources().getString(R.string.cashier_update_fragment_pw_error));
                }
            } else {
                etPassword.setFocusable(true);
                ToastUtil.showToast(getResources().getString(R.string.cashier_update_fragment_pw_hint));
            }
        } else {
            etUserNo.setFocusable(true);
            ToastUtil.showToast(getResources().getString(R.string.cashier_update_fragment_user_hint));
        }
        return result;
    }

    @OnClick({R.id.btnSure, R.id.ivVisible, R.id.titlebar_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSure:
                if (checkInput()) {
                    AddCashierAm am = new AddCashierAm();
                    am.actionText = actionText;
                    am.userId = AppContext.loginAm.userId;
                    am.oprType = oprType;
                    am.cashierId = cashierId;
                    // The card id comes from the same source checkInput checked for this mode.
                    if (type == Constants.CASHIER_ADD) {
                        am.cashierCardId = etUserNo.getText().toString().trim();
                    } else {
                        am.cashierCardId = tvUserNo1.getText().toString().trim();
                    }
                    // If encryption throws, the exception is printed and the request is still sent
                    // with am.phone at its initial value.
                    try {
                        am.phone = desTool.encrypt(etPhoneNo.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Name and password share one try block, so if name encryption throws, the
                        // MD5 step is skipped too.
                        am.name = desTool.encrypt(etName.getText().toString().trim());
                        am.password = CryptUtilImpl.toMD5(etPassword.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getPresenter().updateCashier(am);
                }
                break;

            case R.id.ivVisible:
                if (!isshowPW) {
                    //显示密码
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    //隐藏密码
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType
                            .TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Moves the cursor back to the end after the input type change.
                etPassword.setSelection(etPassword.length());
                isshowPW = !isshowPW;
                // The icon follows the new state: open eyes while the password is shown.
                ivVisible.setImageResource(isshowPW ? R.drawable.btn_open_eyes_selector : R.drawable.btn_close_eyes_selector);
                break;
        }
    }

    @Override
    public void onUpdateSuccess(AddCashierAm am) {
        // A return code equal to the compared literal shows the ok string; any other code shows
        // the reply's message. Either way the screen closes.
        if (am.getReturnCode().equals("000000")) {
            ToastUtil.showToast((getResources().getString(R.string.cashier_update_fragment_ok)));
        } else {
            ToastUtil.showToast(am.getMessage());
        }
        finish();
    }

    @Override
    public void onUpdateError(AddCashierAm am) {

        // The screen stays open so the user can correct the input and send it again.
        ToastUtil.showToast(am.getMessage());
    }

}
