/*
 * Shows a QR code built from a payment page address that carries the logged-in merchant's id. A
 * save button stores an image of the QrcodeImgFragment's root view in the gallery, and a protocol
 * row opens the web view fragment with the shop QR code protocol content.
 */
package com.norvalio.tool.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvalio.tool.R;
import com.norvalio.tool.model.AppContext;
import com.norvalio.tool.model.utils.BitmapUtils;
import com.norvalio.tool.model.utils.ToastUtil;
import com.norvalio.tool.ui.base.SimpleTitleBarFragment;
import com.norvalio.tool.model.utils.Constants;

public class ShopQrcodeFragment extends SimpleTitleBarFragment {

    @BindView(R.id.ivQrcode)
    ImageView ivQrcode;
    @BindView(R.id.llProtocol)
    LinearLayout llProtocol;
    @BindView(R.id.btnSave)
    Button btnSave;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_shopqrcode;
    }

    @Override
    public void initUI() {
        mTv_Title.setText(getResources().getString(R.string.shop_qd_fg_title));
        mTv_Right.setText("");
        // The MERC_ID parameter comes from AppContext.loginAm, so this screen assumes a login has
        // already filled it.
        ivQrcode.setImageBitmap(BitmapUtils.createQRCode("http://203.0.113.10:39083/middleWeb/swiftpay/payment.html?MERC_ID=" + AppContext.loginAm.merchantId));
    }

    @Override
    public void initData() {

    }

    public static ShopQrcodeFragment newInstance() {
        Bundle args = new Bundle();
        ShopQrcodeFragment fragment = new ShopQrcodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.btnSave, R.id.llProtocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSave:
                // The image is taken from a separate QrcodeImgFragment, found by its class simple
                // name as the tag, not from ivQrcode.
                QrcodeImgFragment qrcodeImgFragment = (QrcodeImgFragment)getActivity().getSupportFragmentManager().findFragmentByTag(QrcodeImgFragment.class.getSimpleName());
                View qrView =qrcodeImgFragment.getRootView();
                qrView.setDrawingCacheEnabled(true);
                qrView.buildDrawingCache();
                // The cache bitmap is copied before the cache is turned off, because disabling the
                // cache releases it.
                Bitmap bitmap = Bitmap.createBitmap(qrView.getDrawingCache());
                qrView.setDrawingCacheEnabled(false);
                try {
                    BitmapUtils.saveImageToGallery(getActivity(), bitmap);
                    ToastUtil.showToast(getResources().getString(R.string.shop_qd_fg_save_ok));
                } catch (Exception e) {
                    ToastUtil.showToast(getResources().getString(R.string.shop_qd_fg_save_error) + e.getMessage());
                }
                break;
            case R.id.llProtocol:
                startActivity(getFragmentIntent(Constants.WEBVIEW_FRAGMENT).putExtra("content_type", Constants.SHOPQRCODE_PROTOCOL));
                break;
        }
    }
}
