/*
 * Collects a payment amount, one of three payment types and an optional goods description, then
 * hands them back to the hosting activity as a result. initUI links the radio group to the busType
 * field and the button colours. It also sets up a filtered amount field whose custom keyboard
 * panel follows that field's focus. onViewClicked reveals the description field, or checks the
 * amount and sends result code 10001 with the "number_flag", "busType" and "goodsDesc" extras.
 * busType is the state that the radio listener writes and the confirm branch reads.
 */
package com.norvalio.tool.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvalio.tool.R;
import com.norvalio.tool.model.utils.CashierInputFilter;
import com.norvalio.tool.model.utils.StringUtils;
import com.norvalio.tool.model.utils.ToastUtil;
import com.norvalio.tool.ui.base.SimpleTitleBarFragment;
import com.norvalio.tool.ui.widget.keyboard.KeyboardUtil;

public class QrcodeImgSettingFragment extends SimpleTitleBarFragment {
    @BindView(R.id.ed_goodsDesc)
    EditText ed_goodsDesc;
    @BindView(R.id.layout_goodsDesc)
    LinearLayout layout_goodsDesc;
    @BindView(R.id.zfbpay)
    RadioButton zfbpay;
    @BindView(R.id.wxpay)
    RadioButton wxpay;
    @BindView(R.id.qqpay)
    RadioButton qqpay;
    @BindView(R.id.rgTradeType)
    RadioGroup rgTradeType;
    @BindView(R.id.pay_number)
    EditText pay_number;
    @BindView(R.id.addDesc)
    TextView addDesc;
    @BindView(R.id.bottom_keyboard)
    RelativeLayout bottom_keyboard;
    boolean touchpay = false;
    /**
     * Type code sent back under the "busType" extra; it starts as "SALIPAY" to match the zfbpay
     * button checked by default in initUI, and only the radio listener changes it.
     */
    String busType = "SALIPAY";

    @Override
    public int getContentViewId() {
        return R.layout.fragment_qrcode_img_setting;
    }

    /**
     * All three buttons are reset to black before the chosen one turns white, so only the selected
     * button is ever shown in white.
     */
    private void setPayTypeColor(RadioButton radio) {
        zfbpay.setTextColor(Color.BLACK);
        wxpay.setTextColor(Color.BLACK);
        qqpay.setTextColor(Color.BLACK);
        radio.setTextColor(Color.WHITE);
    }

    @Override
    public void initUI() {
        mTv_Title.setText(getResources().getString(R.string.main_collect));
        mTv_Right.setVisibility(View.GONE);
        //支付方式
        rgTradeType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each of the three radio ids maps to one fixed code; an id not listed here leaves
                // busType and the colours as they were.
                switch (checkedId) {
                    case R.id.zfbpay:
                        busType = "SALIPAY";
                        setPayTypeColor(zfbpay);
                        break;
                    case R.id.wxpay:
                        busType = "SWXPAY";
                        setPayTypeColor(wxpay);
                        break;
                    case R.id.qqpay:
                        busType = "STENPAY";
                        setPayTypeColor(qqpay);
                        break;
                }

            }
        });
        // The listener is registered before this check, so checking zfbpay runs it and the default
        // choice also gets its white text.
        rgTradeType.check(R.id.zfbpay);
        // One KeyboardUtil instance is shared by the click and focus listeners below, so both
        // attach the same keyboard to pay_number.
        KeyboardUtil keyboardUtil = new KeyboardUtil(getActivity(),false);
        InputFilter[] inputFilters = {new CashierInputFilter(-1)};
        pay_number.setText(null);
        // setFilters replaces any filters already on the field, so CashierInputFilter is the only
        // input filter on pay_number.
        pay_number.setFilters(inputFilters);
        // A tap on a field that already has focus raises no focus change, so the click listener
        // attaches the keyboard again in that case.
        pay_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardUtil.attachTo(pay_number);
            }
        });
        pay_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The keyboard panel follows focus: on focus gain it is shown and attached, and on
                // focus loss it is hidden.
                if (hasFocus) {
                    bottom_keyboard.setVisibility(View.VISIBLE);
                    keyboardUtil.attachTo(pay_number);
                } else {
                    bottom_keyboard.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Only addDesc and okbutton have cases below; a click on clear, delete or back reaches this
     * method but matches no case.
     */
    @OnClick({R.id.addDesc, R.id.okbutton, R.id.clear, R.id.delete, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addDesc:
                // The description row is shown and the addDesc link is hidden, so the row can only
                // be revealed once per screen.
                layout_goodsDesc.setVisibility(View.VISIBLE);
                layout_goodsDesc.setFocusable(true);
                ed_goodsDesc.setFocusable(true);
                addDesc.setVisibility(View.GONE);
                break;
            case R.id.okbutton:
                // The amount is trimmed before the check and again for the extra, so the text that
                // passes the check is the text sent back.
                if (!StringUtils.isNull(pay_number.getText().toString().trim())) {
                    if (busType != null) {
                        Intent i = new Intent();
                        i.putExtra("number_flag", pay_number.getText().toString().trim());
                        i.putExtra("busType", busType);
                        i.putExtra("goodsDesc", ed_goodsDesc.getText().toString().trim());
                        // setResult runs before finish so the 10001 result and its extras are
                        // already set on the activity when the screen closes.
                        getActivity().setResult(10001, i);
                        finish();

                    } else {
                        ToastUtil.showToast(getResources().getString(R.string.qrcodeimg_setting_payment));
                    }
                } else {
                    // On an empty amount, nothing is returned; the amount field is made focusable
                    // and the amount hint toast is shown.
                    pay_number.setFocusable(true);
                    ToastUtil.showToast(getResources().getString(R.string.qd_fw_amount_hint));
                }
                break;
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Creates the fragment with an empty arguments bundle; the fragment reads nothing from its
     * arguments.
     */
    public static QrcodeImgSettingFragment newInstance() {
        Bundle args = new Bundle();
        QrcodeImgSettingFragment fragment = new QrcodeImgSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
