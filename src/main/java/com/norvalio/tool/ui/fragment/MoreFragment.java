/*
 * Shows the "more" page under the simple title bar and turns taps on its rows into screen
 * launches. Three rows open the web-view fragment, each with a content_type extra that picks the
 * protocol text to show. The language row opens the language setting fragment and passes the same
 * key again as key_fragment.
 */
package com.norvalio.tool.ui.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.norvalio.tool.R;
import com.norvalio.tool.ui.base.SimpleTitleBarFragment;
import com.norvalio.tool.model.utils.Constants;

/**
 * 更多
 */
public class MoreFragment extends SimpleTitleBarFragment {

    @Override
    public int getContentViewId() {
        return R.layout.fragment_more;
    }

    @Override
    public void initUI() {
        mTv_Title.setText(getResources().getString(R.string.main_more));
        // The right-hand title bar view has no use on this page, so it is hidden.
        mTv_Right.setVisibility(View.GONE);
    }

    @Override
    public void initData() {

    }


    /**
     * Factory with an empty argument bundle; nothing in this fragment reads arguments.
     */
    public static MoreFragment newInstance() {
        Bundle args = new Bundle();
        MoreFragment fragment = new MoreFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * One handler serves every listed row; an id with no matching case reaches default and nothing
     * is launched.
     */
    @OnClick({R.id.rlTFT_fw, R.id.rlTFT_zw, R.id.rlTFT_skm, R.id.rlTFT_lanage, R.id.rlTFT_contract})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlTFT_fw://服务条款
                startActivity(getFragmentIntent(Constants.WEBVIEW_FRAGMENT).putExtra("content_type", Constants.SERVER_PROTOCOL));
                break;
            case R.id.rlTFT_zw://关于我们
                startActivity(getFragmentIntent(Constants.WEBVIEW_FRAGMENT).putExtra("content_type", Constants.FINGER_PROTOCOL));
                break;
            case R.id.rlTFT_lanage://切换语言
                startActivity(getFragmentIntent(Constants.LANAGE_SETTING).putExtra("key_fragment", Constants.LANAGE_SETTING));
                break;
            case R.id.rlTFT_skm://收款码使用说明
                startActivity(getFragmentIntent(Constants.WEBVIEW_FRAGMENT).putExtra("content_type", Constants.RECEIPT_PROTOCOL));
                break;
            default:
                break;
        }
    }

}
