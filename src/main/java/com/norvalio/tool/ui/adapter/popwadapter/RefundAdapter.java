/*
 * Drives a refund popup with an amount field, a payment password field and a custom numeric
 * keyboard panel. The constructor wires the keyboard panel to the amount field, so the panel
 * appears on focus and disappears on cancel, OK or focus loss. It also limits the amount input
 * with a filter built from the given amount. Callers run checkInput first and read getAmount and
 * getPsw only after it passes, because getAmount parses the text.
 */
package com.norvalio.tool.ui.adapter.popwadapter;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvalio.tool.R;
import com.norvalio.tool.model.utils.CashierInputFilter;
import com.norvalio.tool.model.utils.StringUtils;
import com.norvalio.tool.model.utils.ToastUtil;
import com.norvalio.tool.ui.base.BaseTitleBarFragment;
import com.norvalio.tool.ui.widget.keyboard.KeyboardUtil;

public class RefundAdapter extends BasePopwAdapter {
    @BindView(R.id.etRefundAmount)
    EditText etRefundAmount;
    @BindView(R.id.tvPayPassword)
    TextView tvPayPassword;
    @BindView(R.id.etPayPassword)
    EditText etPayPassword;
    @BindView(R.id.ivVisible)
    ImageView ivVisible;
    @BindView(R.id.tvForget)
    TextView tvForget;
    /**
     * Flipped on every eye click; onViewClicked maps it to the input type and the icon.
     */
    private boolean isVisible = true;
    /**
     * Holds the same Context as the base class field and is assigned in the constructor.
     */
    private Context context;
    @BindView(R.id.bottom_keyboard)
    RelativeLayout bottom_keyboard;

    KeyboardUtil keyboardUtil;
    InputMethodManager imm;
    BaseTitleBarFragment fragment;

    public RefundAdapter(Context ct, Double amt, BaseTitleBarFragment fragment) {
        super(ct, R.layout.popw_refund);
        this.fragment = fragment;
        context = ct;
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the system soft keyboard with HIDE_NOT_ALWAYS only while the input method is
        // active.
        if (imm.isActive()) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // The Context must be an Activity, or this cast throws ClassCastException; the keyboard
        // works inside the popup's content view.
        keyboardUtil = new KeyboardUtil(((Activity) context), false, getContentView());
        keyboardUtil.setOnCancelClick(new KeyboardUtil.onCancelClick() {
            @Override
            public void onCancellClick() {
                bottom_keyboard.setVisibility(View.GONE);
            }
        });
        keyboardUtil.setOnOkClick(new KeyboardUtil.OnOkClick() {
            @Override
            public void onOkClick() {

                bottom_keyboard.setVisibility(View.GONE);
                etPayPassword.setFocusable(true);

            }
        });
        // setFilters replaces any filters declared on the field in the layout, so
        // CashierInputFilter is the only one applied.
        InputFilter[] inputFilters = {
                new CashierInputFilter(amt)
        };
        etRefundAmount.setFilters(inputFilters);
        // A click attaches the keyboard again even when the field already has focus, because the
        // focus listener fires only when focus changes.
        etRefundAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardUtil.attachTo(etRefundAmount);
            }
        });
        etRefundAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) { // 获取焦点，显示数字键盘
                    bottom_keyboard.setVisibility(View.VISIBLE);
                    keyboardUtil.attachTo(etRefundAmount);
                } else { // 失去焦点，隐藏数字键盘
                    // On focus loss the panel is hidden, and the system keyboard is toggled if the
                    // input method is active.
                    bottom_keyboard.setVisibility(View.GONE);
                    if (imm.isActive()) {
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });
    }

    @OnClick({R.id.ivVisible, R.id.tvForget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivVisible:
                // Trace: on the first click isVisible is true, so the text becomes visible, the
                // flag turns false and the open-eyes icon is shown. On the second click the text
                // is masked again, the flag turns true and the closed-eyes icon returns.
                if (isVisible) {
                    etPayPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etPayPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                isVisible = !isVisible;
                // Changing the input type can move the cursor, so it is placed back at the end of
                // the text.
                etPayPassword.setSelection(etPayPassword.length());
                ivVisible.setImageResource(isVisible ? R.drawable.btn_close_eyes_selector : R.drawable.btn_open_eyes_selector);
                break;
            case R.id.tvForget:
                // When fragment is null, the forget link does nothing.
                if (fragment != null) {
                    fragment.goPswdManage();
                }
                break;
        }
    }

    // Returns true when the input is invalid and a hint has been shown
    public boolean checkInput() {
        // The checks run in order and stop at the first failure, so at most one toast appears; a
        // true result from StringUtils.isPassWord counts as a failure here.
        if (TextUtils.isEmpty(etRefundAmount.getText().toString().trim())) {
            ToastUtil.showToast(context.getResources().getString(R.string.popw_refund_amount_hint));
            return true;
        } else if (TextUtils.isEmpty(etPayPassword.getText().toString().trim())) {
            ToastUtil.showToast(context.getResources().getString(R.string.popw_refund_pay_pw_hint));
            return true;
        } else if (StringUtils.isPassWord(etPayPassword.getText().toString().trim())) {
            ToastUtil.showToast(context.getResources().getString(R.string.popw_refund_password_wrongful));
            return true;
        }
        return false;
    }

    public int getAmount() {
        // Scales to hundredths and rounds: "12.34" gives 1234. The rounding absorbs binary error,
        // for example 0.29 * 100 = 28.999999999999996 becomes 29. Non-numeric text throws
        // NumberFormatException, which is why checkInput must pass first.
        return (int) Math.round(Double.parseDouble(etRefundAmount.getText().toString().trim()) * 100);
    }

    public String getPsw() {
        // Trims the password, unlike SetPswdAdapter.getEditStr, which returns its text untrimmed.
        return etPayPassword.getText().toString().trim();
    }
}
