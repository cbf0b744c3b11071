/*
 * Shows a merchant payment QR code and lets the user swap it for one tied to a set amount. initUI
 * draws a fixed code from a payment-page URL that carries the merchant id. Tapping the set-amount
 * text opens a settings screen for a result. onActivityResult turns that result into a QrcodeImgAm
 * with encrypted descriptions and an amount in cents and passes it to the presenter. The presenter
 * answers through onQrcodeImgSuccess, which downloads the code image off the main thread and shows
 * it. cleanAmt makes the same text clear the amount code on its next tap.
 */
package com.norvalio.tool.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvalio.tool.R;
import com.norvalio.tool.api.network.util.DownLoadUtils;
import com.norvalio.tool.core.presenter.GatheringPresenter;
import com.norvalio.tool.core.view.IGatheringView;
import com.norvalio.tool.model.AppContext;
import com.norvalio.tool.model.QrcodeImgAm;
import com.norvalio.tool.model.utils.BitmapUtils;
import com.norvalio.tool.model.utils.DateUtils;
import com.norvalio.tool.model.utils.DesTool;
import com.norvalio.tool.model.utils.ToastUtil;
import com.norvalio.tool.ui.base.BasePureActivity;
import com.norvalio.tool.ui.base.BaseTitleBarFragment;
import com.norvalio.tool.model.utils.Constants;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GatheringFragment extends BaseTitleBarFragment<IGatheringView, GatheringPresenter>
        implements IGatheringView {
    @BindView(R.id.ivQrcode)
    ImageView ivQrcode;
    @BindView(R.id.tvSaveImg)
    TextView tvSaveImg;
    /**
     * Static, so it is shared by all instances; every newInstance call replaces it.
     */
    static DownLoadUtils downLoadUtils = new DownLoadUtils();
    /**
     * Held so onDestroy can cancel a download still in flight.
     */
    Subscription qrImgSubscription;
    /**
     * Request code that ties the settings screen's result back to onActivityResult.
     */
    public static final int BACK_TAG = 10001;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvSetAmount)
    TextView tvSetAmount;
    DesTool desTool = new DesTool("YOUR_DES_KEY");
    /**
     * True while an amount-specific code is shown; it switches tvSetAmount from "set amount" to
     * "clear".
     */
    boolean cleanAmt = false;
    /**
     * Keys for the extras the settings screen returns; GATHERING instead flags the order list
     * launched from the title bar.
     */
    public static final String NUMBER_FLAG = "number_flag";
    public static final String GOODSDESC_FLAG = "goodsDesc";
    public static final String BUSTYPE_FLAG = "busType";
    public static final String GATHERING = "gathering";

    /**
     * @return 获取布局id
     */
    @Override
    public int getContentViewId() {
        return R.layout.fragment_gathering;
    }

    /**
     * @方法描述:初始化视图控件
     */
    @Override
    public void initUI() {
        mTv_Title.setText(getResources().getString(R.string.gathering_fg_title));
        mTv_Right.setText(getResources().getString(R.string.gathering_fg_colletion_order));
        // Needs AppContext.loginAm to be set already, because its merchantId goes into the encoded
        // URL.
        Bitmap qrBitmap = BitmapUtils.createQRCode("http://203.0.113.10:39083/middleWeb/swiftpay/payment" +
                ".html?MERC_ID=" + AppContext.loginAm.merchantId);
        ivQrcode.setImageBitmap(qrBitmap);
    }

    /**
     * @方法描述:初始化页面数据
     */
    @Override
    public void initData() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for BACK_TAG that carry data are handled; resultCode is not checked.
        if (requestCode == BACK_TAG && data != null) {//支付方式返回
            tvAmount.setVisibility(View.VISIBLE);
            tvAmount.setText("¥" + data.getStringExtra(NUMBER_FLAG));
            tvReason.setVisibility(View.VISIBLE);
            tvReason.setText(data.getStringExtra(GOODSDESC_FLAG));
            QrcodeImgAm am = new QrcodeImgAm();
            am.actionText = getResources().getString(R.string.gathering_fg_get_qr_code);
            am.busType = data.getStringExtra(BUSTYPE_FLAG);
            // The order number copies whatever requestId the new QrcodeImgAm already holds.
            am.mercOrderNo = am.requestId;
            am.orderDate = DateUtils.getNowDate();
            am.vldTime = "03";
            am.vldNum = "12";
            am.merAccNo = AppContext.loginAm.merAccNo;
            // Defaults to the merchant name; the switch replaces it only for the three listed bus
            // types.
            String typeStr = AppContext.loginAm.mercCnm;
            switch (am.busType) {
                case "SALIPAY":
                    typeStr = getResources().getString(R.string.gathering_fg_alipay);
                    break;
                case "STENPAY":
                    typeStr = "QQ";
                    break;
                case "SWXPAY":
                    typeStr = getResources().getString(R.string.gathering_fg_weChat);
                    break;
            }
            // If encryption throws, the trace is printed, goodsDesc stays unset and the request
            // still goes out.
            try {
                am.goodsDesc = desTool.encrypt(typeStr + getResources().getString(R.string.gathering_fg_qr_payment));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                am.attach = desTool.encrypt(data.getStringExtra(GOODSDESC_FLAG));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The amount is converted to cents: "12.34" becomes 1234. Rounding avoids truncation
            // errors, since 0.29 * 100 is 28.999… and would become 28 with a plain cast. A
            // non-numeric extra throws NumberFormatException before the request is sent.
            am.amount = (int) Math.round(Double.parseDouble(data.getStringExtra(NUMBER_FLAG)) * 100) + "";
            am.mchCreateIp = AppContext.getHostIP();
            am.notifyUrl = "123";
            getPresenter().qrcodeImg(am);
            // Set as soon as the request is sent, so the text reads "clear" even before the new
            // image arrives.
            cleanAmt = true;
            tvSetAmount.setText(getResources().getString(R.string.gathering_fg_clean));
        }
    }

    /**
     * @方法描述:创建Presenter
     */
    @Override
    public GatheringPresenter createPresenter() {
        return new GatheringPresenter();
    }

    /**
     * @方法描述:创建当前Fragment对象
     */
    public static GatheringFragment newInstance() {
        downLoadUtils = new DownLoadUtils();
        Bundle args = new Bundle();
        GatheringFragment fragment = new GatheringFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.tvSaveImg, R.id.tvSetAmount, R.id.titlebar_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSaveImg:
                // Depends on this fragment having been added under its simple class name as the
                // tag.
                GatheringFragment gatheringFragment = (GatheringFragment) getActivity().getSupportFragmentManager()
                        .findFragmentByTag(GatheringFragment.class.getSimpleName());

                View rootView = gatheringFragment.getRootView();
                rootView.setDrawingCacheEnabled(true);
                rootView.buildDrawingCache();
                // Copies the drawing cache, so the cache can be switched off on the next line
                // without losing the image.
                Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
                rootView.setDrawingCacheEnabled(false);
                // The save runs on the UI thread between showing and closing the loading dialog.
                // The dialog is closed whether or not saving throws.
                try {
                    ((BasePureActivity) getActivity()).showLoadingDialog(getResources().getString(R
                            .string.gathering_fg_saving), false);
                    BitmapUtils.saveImageToGallery(getActivity(), bitmap);
                    ToastUtil.showToast(getResources().getString(R.string.gathering_fg_save_ok));
                } catch (Exception e) {
                    ToastUtil.showToast(getResources().getString(R.string.gathering_fg_save_error) + e.getMessage());
                }
                ((BasePureActivity) getActivity()).closeLoadingDialog();
                break;
            case R.id.tvSetAmount:
                // The clear branch restores the fixed merchant code and empties the amount and
                // reason texts, which stay visible.
                if (cleanAmt) {
                    ivQrcode.setImageBitmap(BitmapUtils.createQRCode("http://203.0.113.10:39083/middleWeb/swiftpay/payment" +
                            ".html?MERC_ID=" + AppContext.loginAm.merchantId));
                    cleanAmt = false;
                    tvSetAmount.setText(getResources().getString(R.string.gathering_amount));
                    tvAmount.setVisibility(View.VISIBLE);
                    tvAmount.setText("");
                    tvReason.setVisibility(View.VISIBLE);
                    tvReason.setText("");
                } else {
                    // The settings screen's answer comes back through onActivityResult with
                    // BACK_TAG.
                    startActivityForResult(getFragmentIntent(Constants.QRCODEIMG_SETTING), BACK_TAG);
                }
                break;
            case R.id.titlebar_tv_right:
                startActivity(getFragmentIntent(Constants.REPFORMLIST_FRAGMENT).putExtra(GATHERING, true));
                break;
        }
    }

    @Override
    public void onQrcodeImgSuccess(QrcodeImgAm am) {
        // Downloads on the IO scheduler and decodes and displays on the main thread, where views
        // may be touched.
        qrImgSubscription = downLoadUtils.downLoadImage(am.codeImgUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<byte[]>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(getResources().getString(R.string.gathering_fg_qr_error) + e.getMessage());
                    }

                    @Override
                    public void onNext(byte[] bytes) {
                        // decodeByteArray returns null when the bytes are not an image, which
                        // leaves the view empty.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        ivQrcode.setImageBitmap(bitmap);
                        ToastUtil.showToast(getResources().getString(R.string.gathering_fg_qr_ok));
                    }
                });
    }

    @Override
    public void onQrcodeImgError(QrcodeImgAm am) {
        ToastUtil.showToast(am.getMessage());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no amount-specific code was ever requested.
        if (qrImgSubscription != null) {
            qrImgSubscription.unsubscribe();
        }
    }
}
