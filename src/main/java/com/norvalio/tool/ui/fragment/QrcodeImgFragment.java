/*
 * Shows the logged-in merchant's collection QR code and name, and saves the area around them to
 * the gallery. Saving needs permission to write storage. If it is already granted, saveBitMap runs
 * at once. Otherwise the fragment asks for it, and onRequestPermissionsResult calls saveBitMap
 * when the first result comes back granted. saveBitMap snapshots the ly_save view from its drawing
 * cache and hands the bitmap to BitmapUtils.
 */
package com.norvalio.tool.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvalio.tool.R;
import com.norvalio.tool.core.presenter.QrcodeImgPresenter;
import com.norvalio.tool.core.view.QrcodeImgView;
import com.norvalio.tool.model.AppContext;
import com.norvalio.tool.model.QrcodeImgAm;
import com.norvalio.tool.model.utils.BitmapUtils;
import com.norvalio.tool.model.utils.ToastUtil;
import com.norvalio.tool.ui.base.BasePureActivity;
import com.norvalio.tool.ui.base.BaseTitleBarFragment;
import com.norvalio.tool.model.utils.Constants;

/**
 * 收款二维码界面
 */

public class QrcodeImgFragment extends BaseTitleBarFragment<QrcodeImgView, QrcodeImgPresenter> implements QrcodeImgView {


    /**
     * Request code that onRequestPermissionsResult matches to recognise this permission request.
     */
    private static final int REQUEST_EXTERNAL_STRONGE = 61700;
    @BindView(R.id.ivQrcode)
    ImageView ivQrcode;
    @BindView(R.id.user_name)
    TextView user_name;

    @OnClick({R.id.btnSave, R.id.fuwu_xy})
    public void QrcodeClick(View v) {
        switch (v.getId()) {
            case R.id.btnSave: //保存二维码图片
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Both write and read permissions are requested, but only the write check
                    // gates saving. The result handler looks only at the first entry, the write
                    // permission.
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                            REQUEST_EXTERNAL_STRONGE);
                } else {
                    saveBitMap();

                }
                break;
            case R.id.fuwu_xy: //服务协议
                startActivity(getFragmentIntent(Constants.WEBVIEW_FRAGMENT).putExtra("content_type", Constants.RECEIPT_PROTOCOL));
                break;
        }
    }

    private void saveBitMap() {
        QrcodeImgFragment qrcodeImg;
        // The fragment finds itself by its simple class name as a tag, so it must have been added
        // to the activity under that tag.
        qrcodeImg = (QrcodeImgFragment) this.getActivity().getSupportFragmentManager().findFragmentByTag(QrcodeImgFragment.class.getSimpleName());
        View viewRoot = qrcodeImg.getRootView();
        View view = viewRoot.findViewById(R.id.ly_save);
        //启用图片缓存
        view.setDrawingCacheEnabled(true);
        //调用下面这个方法图片缓存才起作用
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        //图片缓存使用完要记得释放资源
        view.setDrawingCacheEnabled(false);

        try {
            ((BasePureActivity) getActivity()).showLoadingDialog(getResources().getString(R.string.qrcodeimg_fg_saving),false);
            BitmapUtils.saveImageToGallery(getActivity(), bitmap);
            ToastUtil.showToast(getResources().getString(R.string.qrcodeimg_fg_save_ok));
        } catch (Exception e) {
            ToastUtil.showToast(getResources().getString(R.string.qrcodeimg_fg_save_error) + e.getMessage());

        }
        ((BasePureActivity) getActivity()).closeLoadingDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty results are ignored, and a denial does nothing.
        if ((grantResults.length > 0) && (requestCode == REQUEST_EXTERNAL_STRONGE)) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveBitMap();
            }
        }

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_qrcode_img;
    }

    @Override
    public void initUI() {
        mTv_Title.setText(getResources().getString(R.string.main_collection_code));
        // The QR content is a payment page address with the logged-in merchant's id appended, so
        // AppContext.loginAm must be set.
        ivQrcode.setImageBitmap(BitmapUtils.createQRCode("http://203.0.113.10:39083/middleWeb/swiftpay/payment.html?MERC_ID=" + AppContext.loginAm.merchantId));
        mTv_Right.setVisibility(View.GONE);
        user_name.setText(AppContext.loginAm.mercCnm);
    }

    @Override
    public void initData() {

    }

    public static QrcodeImgFragment newInstance() {
        Bundle args = new Bundle();
        QrcodeImgFragment fragment = new QrcodeImgFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public QrcodeImgPresenter createPresenter() {
        return new QrcodeImgPresenter();
    }

    @Override
    public void onQrcodeImgSuccess(QrcodeImgAm am) {
        am.getMessage();
    }

    @Override
    public void onQrcodeImgError(QrcodeImgAm am) {
        // Failures show the server's message as a toast.
        ToastUtil.showToast(am.getMessage());

    }
}
