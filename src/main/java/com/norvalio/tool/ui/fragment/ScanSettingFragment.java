/*
 * Lets the user enter an amount and a currency for a scanned QR code, turns it into an order
 * query, and then pays that order. initUI reads the scanned code and wires up the currency choice
 * and the custom keypad. initData asks for the virtual card, whose reply may reveal the USD
 * option, and for the exchange rates. Pressing OK runs doOrder; onGetInfoSuccess either pays at
 * once or first polls the password status, and doPay then picks Acpay or Payment. Each payment
 * result is reported back through doQrCodeNoity and switches to a result panel, while the
 * presenter callbacks share busType, the two rate fields, infoAm and starttime.
 */
package com.norvalio.tool.ui.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvalio.tool.R;
import com.norvalio.tool.core.presenter.ExchangePresenter;
import com.norvalio.tool.core.view.ExchangeView;
import com.norvalio.tool.model.AcPayAm;
import com.norvalio.tool.model.ActionModel;
import com.norvalio.tool.model.CheckPwAm;
import com.norvalio.tool.model.ExchangeAm;
import com.norvalio.tool.model.GetOrdInfoAm;
import com.norvalio.tool.model.GetVircardAm;
import com.norvalio.tool.model.PaymentAm;
import com.norvalio.tool.model.QrCodeNoityAm;
import com.norvalio.tool.model.utils.CashierInputFilter;
import com.norvalio.tool.model.utils.DesTool;
import com.norvalio.tool.model.utils.StringUtils;
import com.norvalio.tool.model.utils.ToastUtil;
import com.norvalio.tool.ui.base.BaseTitleBarFragment;
import com.norvalio.tool.ui.widget.ClearEditText;
import com.norvalio.tool.ui.widget.keyboard.KeyboardUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ScanSettingFragment extends BaseTitleBarFragment<ExchangeView, ExchangePresenter>
        implements ExchangeView {
    /**
     * These two values are what busType holds, and busType is sent as the currency of the payment
     * requests.
     */
    private static final String CNY = "CNY";
    private static final String USD = "USD";
    @BindView(R.id.rgsacan)
    RadioGroup rgsacan;
    @BindView(R.id.cny)
    RadioButton rbcny;
    @BindView(R.id.usd)
    RadioButton rbusd;
    @BindView(R.id.scan_v1)
    View scan_v1;
    @BindView(R.id.scan_v2)
    View scan_v2;
    @BindView(R.id.pay_number)
    EditText pay_number;
    @BindView(R.id.number_tv)
    TextView number_tv;
    @BindView(R.id.ed_goodsDesc)
    ClearEditText ed_goodsDesc;
    @BindView(R.id.bottom_keyboard)
    RelativeLayout bottom_keyboard;
    @BindView(R.id.scan_lay1)
    LinearLayout scan_lay1;
    @BindView(R.id.scan_lay2)
    LinearLayout scan_lay2;
    @BindView(R.id.scan_lay3)
    LinearLayout scan_lay3;
    @BindView(R.id.scan_lay3_tv)
    TextView scan_lay3_tv;
    @BindView(R.id.scan_lay2_tv)
    TextView scan_lay2_tv;

    /**
     * Taken from the activity's "scan_code" extra in initUI and read later by initData, doOrder,
     * checkPW and doQrCodeNoity, so initUI must run before any of them.
     */
    private String QRCODE;
    String busType = "CNY";//默认人民币
    /**
     * DES helper keyed with ActionModel.MD5KEY; in this class it is used only to encrypt agrNo in
     * Payment.
     */
    DesTool desTool = new DesTool(ActionModel.MD5KEY);
    /**
     * Multiplier applied to a USD entry to get amount in doOrder. It stays 0 until onSuccess
     * stores a rate, and the USD branch of the radio listener treats a value above 0 as "rates
     * already loaded".
     */
    double Exchange;
    /**
     * Multiplier applied to a CNY entry to get dollar in doOrder; it is set together with Exchange
     * in onSuccess.
     */
    double exchange;
    /**
     * Holds the order info while the password status is being polled, so that onCheckPwSuccess can
     * pay it once confirmed.
     */
    private GetOrdInfoAm infoAm;
    /**
     * Time in milliseconds taken right after the first password check; both password callbacks
     * compare it against a 60 000 ms limit.
     */
    long starttime;

    @OnClick({R.id.okbutton, R.id.cny, R.id.usd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clicks on cny and usd also arrive here but match no case; currency changes are
            // handled by the RadioGroup listener in initUI.
            case R.id.okbutton:
                // doOrder parses this same trimmed text as a double, so the OK button only reaches
                // it when StringUtils.isNull rejects the text.
                if (!StringUtils.isNull(pay_number.getText().toString().trim())) {
                    doOrder();
                } else {
                    pay_number.setFocusable(true);
                    ToastUtil.showToast(getResources().getString(R.string.qd_fw_amount_hint));
                }
                break;
        }
    }

    public static ScanSettingFragment newInstance() {
        Bundle args = new Bundle();
        ScanSettingFragment fragment = new ScanSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_scan_setting;
    }

    /**
     * Resets both currency buttons to the plain color, then highlights the chosen one.
     */
    private void setPayTypeColor(RadioButton radio) {
        rbcny.setTextColor(getResources().getColor(R.color.third_party_text_color));
        rbusd.setTextColor(getResources().getColor(R.color.third_party_text_color));
        radio.setTextColor(getResources().getColor(R.color.key_ok_color));
    }

    /**
     * Same pattern as setPayTypeColor for the two indicator views under the currency buttons.
     */
    private void setviewColor(View view) {
        scan_v1.setBackgroundColor(getResources().getColor(R.color.white));
        scan_v2.setBackgroundColor(getResources().getColor(R.color.white));
        view.setBackgroundColor(getResources().getColor(R.color.key_ok_color));
    }

    @Override
    public void initUI() {
        QRCODE = getActivity().getIntent().getStringExtra("scan_code");
        mTv_Title.setText(getResources().getString(R.string.scansetting_title));
        mTv_Right.setVisibility(View.GONE);

        rgsacan.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.cny:
                        busType = CNY;
                        number_tv.setText(getResources().getString(R.string.scansetting_amount));
                        setPayTypeColor(rbcny);
                        setviewColor(scan_v1);
                        break;
                    // If no rate has been loaded yet, USD is recorded in busType but the label and
                    // colors are not changed; getEx is sent instead, and onSuccess applies the USD
                    // styling because busType is already USD.
                    case R.id.usd:
                        busType = USD;
                        if (Exchange > 0) {
                            number_tv.setText(getResources().getString(R.string.scansetting_amount_usd));
                            setPayTypeColor(rbusd);
                            setviewColor(scan_v2);
                        } else {
                            getEx();
                        }
                        break;
                }
            }
        });
        // Starting on CNY runs the listener, so the label and colors match the default busType.
        rgsacan.check(R.id.cny);
        pay_number.setText(null);
        //键盘实例化
        final KeyboardUtil keyboardUtil = new KeyboardUtil(getActivity(), false);
        InputFilter[] inputFilters = new InputFilter[1];
        inputFilters[0] = new CashierInputFilter(-1);
        pay_number.setFilters(inputFilters);
        pay_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardUtil.attachTo(pay_number);
            }
        });
        pay_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {//获得焦点
                    bottom_keyboard.setVisibility(View.VISIBLE);
                    keyboardUtil.attachTo(pay_number);
                } else {
                    bottom_keyboard.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initData() {
        GetVircardAm am = new GetVircardAm();
        am.actionText = "Loading...";
        // The reply arrives in onVircardSuccess, which may show the USD option.
        getPresenter().getVircard(am);
        Log.d("initUI", "initUI=" + (QRCODE.indexOf("NORVALIO") != -1));
        Log.d("initUI", "QRCODE=" + QRCODE);
        // A code without the TFTQRCODE marker is rejected with a toast and the screen closes.
        // Otherwise the rates are fetched up front, so choosing USD later needs no extra request.
        if (QRCODE.indexOf("TFTQRCODE") != -1) {
            getEx();
        } else {
            Toast.makeText(getContext(), getResources().getString(R.string.scansetting_qrcode_error), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * 查询订单信息
     */
    private void doOrder() {
        GetOrdInfoAm am = new GetOrdInfoAm();
        am.qrcode = QRCODE;
        // Both fields are sent in hundredths. For USD, amount is the converted value and dollar is
        // the entry itself: entering 10.5 with Exchange 6.5 gives amount 6825 (68.25) and dollar
        // 1050. For CNY the roles swap: amount is the entry and dollar is the entry times
        // exchange.
        if (busType.equals(USD) || USD.equals(busType)) {
            am.amount = formatDouble(Double.parseDouble(pay_number.getText().toString().trim()) * Exchange);
            am.dollar = "" + (int) Math.round(Double.parseDouble(pay_number.getText().toString().trim()) * 100);
        } else {
            am.amount = "" + (int) Math.round(Double.parseDouble(pay_number.getText().toString().trim()) * 100);
            am.dollar = formatDouble(Double.parseDouble(pay_number.getText().toString().trim()) * exchange);
        }
        am.actionText = getResources().getString(R.string.scansetting_get_orderinfo);
        am.productDesc = ed_goodsDesc.getEditableText().toString();
        getPresenter().getGetOrdInfo(am);
    }

    /**
     * Rounds to two decimals, then to whole hundredths, so 68.25 becomes "68.25" and then 6825.
     * Locale.US keeps the decimal separator a dot, which Double.parseDouble needs.
     */
    private String formatDouble(Double number) {
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return "" + (int) Math.round(Double.parseDouble(df.format(number)) * 100);
    }

    /**
     * 查询安全密码校验状态
     */
    private void checkPW() {
        // Shows the loading dialog on every call. The reply goes to onCheckPwSuccess or
        // onCheckPwError, which may call this again.
        CheckPwAm pwAm = new CheckPwAm();
        showLoadingDialog(getResources().getString(R.string.scansetting_check_pw_wait));
        pwAm.qrcode = QRCODE;
        getPresenter().checkPw(pwAm);
    }

    /**
     * 汇率查询
     */
    private void getEx() {
        ExchangeAm am = new ExchangeAm();
        am.actionText = getResources().getString(R.string.scansetting_get_exchange);
        getPresenter().getExchange(am);
    }

    /**
     * 选择付款
     */
    private void Payment(GetOrdInfoAm ordInfoAm) {
        // Copies the order fields from the order-info reply, takes currency from the current
        // busType and marks payType as "Payment".
        PaymentAm am = new PaymentAm();
        am.orderId = ordInfoAm.mercOrderNo;
        am.amount = ordInfoAm.amount;
        am.currency = busType;
        am.orderDate = ordInfoAm.orderDate;
        am.merAcDate = ordInfoAm.merAcDate;
        am.period = ordInfoAm.period;
        am.periodUnit = ordInfoAm.periodUnit;
        am.merchantAbbr = ordInfoAm.merchantAbbr;
        am.productDesc = ordInfoAm.productDesc;
        am.productName = ordInfoAm.productName;
        am.usrNo = ordInfoAm.usrNo;
        // If encryption throws, the stack trace is printed, agrNo is left unassigned and the
        // request is still sent.
        try {
            am.agrNo = desTool.encrypt(ordInfoAm.agrNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        am.payType = "Payment";
        am.callbackUrl = ordInfoAm.callbackUrl;
        am.notifyUrl = ordInfoAm.notifyUrl;
        getPresenter().goPayment(am);
    }

    /**
     * 确认付款
     */
    private void Acpay(GetOrdInfoAm ordInfoAm) {
        // Carries the same order fields as Payment, but without agrNo and payType.
        AcPayAm am = new AcPayAm();
        am.usrNo = ordInfoAm.usrNo;
        am.callbackUrl = ordInfoAm.callbackUrl;
        am.notifyUrl = ordInfoAm.notifyUrl;
        am.amount = ordInfoAm.amount;
        am.currency = busType;
        am.orderDate = ordInfoAm.orderDate;
        am.orderId = ordInfoAm.mercOrderNo;
        am.merAcDate = ordInfoAm.merAcDate;
        am.period = ordInfoAm.period;
        am.periodUnit = ordInfoAm.periodUnit;
        am.merchantAbbr = ordInfoAm.merchantAbbr;
        am.productDesc = ordInfoAm.productDesc;
        am.productName = ordInfoAm.productName;
        getPresenter().goAcpay(am);
    }

    /**
     * 回显平台
     */
    private void doQrCodeNoity(String rpdesc) {
        // Reports the payment result message for this QR code. The replies, onQrcodeSuccess and
        // onQrcodePwError, are only logged.
        QrCodeNoityAm am = new QrCodeNoityAm();
        am.qrcode = QRCODE;
        am.rpdesc = rpdesc;
        getPresenter().QrCodeNoity(am);
    }

    @Override
    public void onVircardSuccess(GetVircardAm am) {
        // When connectflg is "1", the USD option and its indicator are shown; any other value
        // leaves them as the layout sets them.
        if ("1".equals(am.connectflg.trim())) {
            rbusd.setVisibility(View.VISIBLE);
            scan_v2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onVircardError(GetVircardAm am) {

    }

    @Override
    public void onSuccess(ExchangeAm am) {
        // On returnCode "0", both rates are stored, and the USD styling is applied if USD was
        // picked while waiting. On any other code, the reason is shown and CNY is checked, which
        // through the listener resets busType and the styling.
        if ("0".equals(am.returnCode)) {
            Exchange = am.getExchange();
            exchange = am.getexchange();
            if (busType.equals(USD) || USD.equals(busType)) {
                number_tv.setText(getResources().getString(R.string.scansetting_amount_usd));
                setPayTypeColor(rbusd);
                setviewColor(scan_v2);
            } else {
                busType = CNY;
            }
        } else {
            Toast.makeText(getContext(), am.reason, Toast.LENGTH_SHORT).show();
            rgsacan.check(R.id.cny);
        }
        Log.d("AppActionImpl", "汇率获取成功:" + am.getMessage());
    }

    @Override
    public void onError(ExchangeAm am) {
        // Falls back to the CNY label and colors only when USD was pending; the toast appears in
        // both cases.
        if (busType.equals(USD) || USD.equals(busType)) {
            busType = CNY;
            number_tv.setText(getResources().getString(R.string.scansetting_amount));
            setPayTypeColor(rbcny);
            setviewColor(scan_v1);
        }
        Log.d("AppActionImpl", "汇率获取失败:" + am.getMessage());
        Toast.makeText(getContext(), am.getMessage() + am.reason, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetInfoSuccess(GetOrdInfoAm am) {
        //判断是否需要密码
        //如果大于5000元，则强制输入安全密码
        if (Double.parseDouble(am.amount) >= 500000) {
            infoAm = am;
            checkPW();
            starttime = System.currentTimeMillis();
        } else {
            doPay(am);
        }
    }

    private void doPay(GetOrdInfoAm am) {
        showLoadingDialog(getResources().getString(R.string.scansetting_celloct_ing));
        //判断选择付款还是直接付款
        if (am.paytype.equals("AcPay")) {
            Acpay(am);
        } else {
            Payment(am);
        }
    }

    @Override
    public void onGetInfoError(GetOrdInfoAm am) {
        Toast.makeText(getContext(), getResources().getString(R.string.scansetting_get_error) + am.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onQrcodeSuccess(QrCodeNoityAm am) {
        Log.d("onQrcodeSuccess", am.getMessage());
    }

    @Override
    public void onQrcodePwError(QrCodeNoityAm am) {
        Log.d("onQrcodeSuccess", am.getMessage());
    }

    @Override
    public void onCheckPwSuccess(CheckPwAm am) {
        Log.d("CheckPw", "相差秒数=" + (System.currentTimeMillis() - starttime));
        // "Y" closes the dialog and pays the stored infoAm. Any other flag sends checkPW again at
        // once, with no delay, until more than 60 000 ms have passed since starttime, and then a
        // timeout message is shown.
        if (am.pwd_flg.equals("Y")) {
            //付款
            closeLoadingDialog();
            doPay(infoAm);
        } else {
            if ((System.currentTimeMillis() - starttime) > 60 * 1000) {
                closeLoadingDialog();
                Toast.makeText(getContext(), getResources().getString(R.string.scansetting_check_pw_timeout) + am.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                checkPW();
            }
        }
    }

    @Override
    public void onCheckPwError(CheckPwAm am) {
        // An error reply carrying "Y" shows its message and stops polling. Otherwise the same 60
        // 000 ms retry and timeout rule as onCheckPwSuccess applies.
        if (am.pwd_flg.equals("Y")) {
            Toast.makeText(getContext(), getResources().getString(R.string.scansetting_check_pw_xy) + am.getMessage(), Toast.LENGTH_SHORT).show();
            closeLoadingDialog();
        } else {
            if ((System.currentTimeMillis() - starttime) > 60 * 1000) {
                closeLoadingDialog();
                Toast.makeText(getContext(), getResources().getString(R.string.scansetting_check_pw_timeout) + am.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                checkPW();
            }
        }
    }

    @Override
    public void onPaymentSuccess(PaymentAm am) {
        // Each of the four payment callbacks closes the dialog, reports the message through
        // doQrCodeNoity, and then shows either the success panel or the error panel.
        closeLoadingDialog();
        doQrCodeNoity(am.getMessage());
        PaySuccess(am.getMessage());
    }

    @Override
    public void onPaymentError(PaymentAm am) {
        closeLoadingDialog();
        doQrCodeNoity(am.getMessage());
        PayError(am.getMessage());
    }

    @Override
    public void onAcPaySuccess(AcPayAm am) {
        closeLoadingDialog();
        doQrCodeNoity(am.getMessage());
        PaySuccess(am.getMessage());
    }

    @Override
    public void onAcPayError(AcPayAm am) {
        closeLoadingDialog();
        doQrCodeNoity(am.getMessage());
        PayError(am.getMessage());
    }

    private void PaySuccess(String message) {
        // Hides scan_lay1 and scan_lay3 and shows scan_lay2 with the success text plus the server
        // message; PayError does the reverse for scan_lay3.
        scan_lay1.setVisibility(View.GONE);
        scan_lay2.setVisibility(View.VISIBLE);
        scan_lay3.setVisibility(View.GONE);
        scan_lay2_tv.setText(getResources().getString(R.string.scansetting_celloct_success) + ":" + message);
    }

    private void PayError(String error) {
        scan_lay1.setVisibility(View.GONE);
        scan_lay2.setVisibility(View.GONE);
        scan_lay3.setVisibility(View.VISIBLE);
        scan_lay3_tv.setText(getResources().getString(R.string.scansetting_celloct_error) + ":" + error);
    }

    @Override
    public ExchangePresenter createPresenter() {
        return new ExchangePresenter();
    }

}
