/*
 * Shows the splash layout, then after 2000 ms closes itself and opens the login fragment.
 */
package com.norvalio.tool.ui.fragment;

import android.os.Bundle;

import com.norvalio.tool.R;
import com.norvalio.tool.model.AppContext;
import com.norvalio.tool.ui.base.SimpleFragment;
import com.norvalio.tool.model.utils.Constants;

public class SplashFragment extends SimpleFragment{
    @Override
    public int getRootViewId() {
        return R.layout.fragment_splash;
    }

    @Override
    public void initUI() {
        // The delayed task runs on the app-wide handler from AppContext, so it fires 2000 ms after
        // initUI whatever this fragment is doing by then.
        AppContext.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();   // 结束自己
                boolean isLogin = false;
                if (!isLogin) {
                    startActivity(getFragmentIntent(Constants.LOGIN_FRAGMENT));
                }

            }
        }, 2000);
    }

    @Override
    public void initData() {

    }

    public static SplashFragment newInstance(){
        Bundle args = new Bundle();
        SplashFragment fragment = new SplashFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
