/*
 * Shows a bundled HTML page in a WebView with a matching title. Both are chosen from the integer
 * content_type extra of the host activity's intent. initUI does all the work, initData is empty,
 * and newInstance passes no arguments.
 */
package com.norvalio.tool.ui.fragment;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.norvalio.tool.R;
import com.norvalio.tool.ui.base.SimpleTitleBarFragment;
import com.norvalio.tool.model.utils.Constants;

/**
 * 网页加载
 */

public class WebViewFragment extends SimpleTitleBarFragment {
    @BindView(R.id.webView)
    WebView webView;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_webview;
    }

    @Override
    public void initUI() {
        // A missing extra defaults to 0; any value with no matching case leaves the title
        // unchanged and the WebView empty.
        int type = getActivity().getIntent().getIntExtra("content_type",0);
        switch (type){
            case Constants.FINGERPRINT_PROTOCOL:
                mTv_Title.setText(getResources().getString(R.string.webview_fg_fingerprint_payment));
                mTv_Right.setText("");
                webView.loadUrl("file:///android_asset/protocol.html");
                break;
            // This case loads the same protocol.html as the fingerprint-payment case and differs
            // only in its title.
            case Constants.SHOPQRCODE_PROTOCOL:
                mTv_Title.setText(getResources().getString(R.string.webview_fg_shop_code));
                mTv_Right.setText("");
                webView.loadUrl("file:///android_asset/protocol.html");
                break;
            case Constants.FINGER_PROTOCOL:
                mTv_Title.setText(getResources().getString(R.string.webview_fg_fingerprint_agreement));
                mTv_Right.setText("");
                webView.loadUrl("file:///android_asset/finger.html");
                break;
            case Constants.RECEIPT_PROTOCOL:
                mTv_Title.setText(getResources().getString(R.string.webview_fg_code_agreement));
                mTv_Right.setText("");
                webView.loadUrl("file:///android_asset/receipt.html");
                break;
            case Constants.SERVER_PROTOCOL:
                mTv_Title.setText(getResources().getString(R.string.webview_fg_tft_agreement));
                mTv_Right.setText("");
                webView.loadUrl("file:///android_asset/server.html");
                break;
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Arguments stay empty; the page choice comes from the activity intent read in initUI.
     */
    public static WebViewFragment newInstance() {
        Bundle args = new Bundle();
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
