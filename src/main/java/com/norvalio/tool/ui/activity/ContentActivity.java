/*
 * Shows one full-screen fragment, chosen by the integer "key_fragment" extra of an intent, inside
 * the R.id.fragmentContent container. initUI adds the activity to App.activityList and passes the
 * launch intent to swichFragment. swichFragment maps each Constants key to a new fragment instance
 * and replaces whatever the container holds. Two keys give the fragment a tag equal to its class's
 * simple name. The back key is taken over only when the launch key is the login screen: a second
 * press within 2000 ms posts EixtAppEvent.
 */
package com.norvalio.tool.ui.activity;

import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.norvalio.tool.R;
import com.norvalio.tool.model.utils.Constants;
import com.norvalio.tool.model.utils.ToastUtil;
import com.norvalio.tool.ui.App;
import com.norvalio.tool.ui.base.BasePureActivity;
import com.norvalio.tool.ui.base.EixtAppEvent;
import com.norvalio.tool.ui.fragment.AccountFragment;
import com.norvalio.tool.ui.fragment.CashierManageFragment;
import com.norvalio.tool.ui.fragment.CashierUpdateFragment;
import com.norvalio.tool.ui.fragment.ChartFragment;
import com.norvalio.tool.ui.fragment.FilterFragment;
import com.norvalio.tool.ui.fragment.GatheringFragment;
import com.norvalio.tool.ui.fragment.LanageFragment;
import com.norvalio.tool.ui.fragment.LoginFragment;
import com.norvalio.tool.ui.fragment.MoreFragment;
import com.norvalio.tool.ui.fragment.PswdBackFragment;
import com.norvalio.tool.ui.fragment.PswdManageFragment;
import com.norvalio.tool.ui.fragment.PswdModifyFragment;
import com.norvalio.tool.ui.fragment.QrcodeImgFragment;
import com.norvalio.tool.ui.fragment.QrcodeImgSettingFragment;
import com.norvalio.tool.ui.fragment.RepFormListFragment;
import com.norvalio.tool.ui.fragment.ScanSettingFragment;
import com.norvalio.tool.ui.fragment.SplashFragment;
import com.norvalio.tool.ui.fragment.TradeDetailFragment;
import com.norvalio.tool.ui.fragment.WebViewFragment;
import com.norvalio.tool.ui.fragment.WithdrawFragment;

import org.greenrobot.eventbus.EventBus;

public class ContentActivity extends BasePureActivity {
    /**
     * Time in milliseconds of the last back press that showed the "press again" toast; every press
     * that shows the toast resets it, so the exit window always counts from the most recent
     * prompt.
     */
    private long                                            exitTime                   =0;

    @Override
    public int getRootViewId() {
        return R.layout.content;
    }

    @Override
    public void initUI() {
        App.activityList.add(this);
        swichFragment(getIntent());
    }

    /**
     * A missing extra reads as 0, and any key that matches no case falls to default and leaves the
     * container as it is. Java needs the Constants keys to be distinct compile-time constants for
     * this switch to compile.
     */
    public void swichFragment(Intent intent){
        int key=intent.getIntExtra("key_fragment",0);
        switch (key){
            case Constants.SPLASH_FRAGMENT://splash
                replaceFragment(SplashFragment.newInstance());
                break;
            case Constants.GATHERING_FRAGMENT://pay
                // Tagged with its simple class name, "GatheringFragment", so the fragment can
                // later be looked up by that tag; the same holds for QrcodeImgFragment below.
                replaceFragmentWithTag(GatheringFragment.newInstance());
                break;
            case Constants.REPFORMLIST_FRAGMENT://report
                replaceFragment(RepFormListFragment.newInstance());
                break;
            case Constants.LOGIN_FRAGMENT://login
                replaceFragment(LoginFragment.newInstance());
                break;
            case Constants.TRADEDETAIL_FRAGMENT://TradeDetailFragment
                replaceFragment(TradeDetailFragment.newInstance());
                break;
            case Constants.FILTER_FRAGMENT://FilterFragment
                replaceFragment(FilterFragment.newInstance());
                break;
            case Constants.CHART_FRAGMENT://ChartFragment
                replaceFragment(ChartFragment.newInstance());
                break;
            case Constants.ACCOUNT_FRAGMENT://AccountFragment
                replaceFragment(AccountFragment.newInstance());
                break;
            case Constants.PSWDMANAGE_FRAGMENT://PswdManageFragment
                replaceFragment(PswdManageFragment.newInstance());
                break;
            case Constants.PSWDMODIFY_FRAGMENT://PswdModifyFragment
                replaceFragment(PswdModifyFragment.newInstance());
                break;
            case Constants.PSWDBACK_FRAGMENT://PswdBackFragment
                replaceFragment(PswdBackFragment.newInstance());
                break;
            case Constants.WITHDRAW_FRAGMENT://WithdrawFragment
                replaceFragment(WithdrawFragment.newInstance());
                break;
            case Constants.SHOPQRCODE_FRAGMENT:
                replaceFragmentWithTag(QrcodeImgFragment.newInstance());
                break;
            case Constants.WEBVIEW_FRAGMENT:
            	replaceFragment(WebViewFragment.newInstance());
                break;
            case Constants.CASHIERMANAGE_FRAGMENT:
            	replaceFragment(CashierManageFragment.newInstance());
            	break;
            case Constants.CASHIERUPDATE_FRAGMENT:
            	replaceFragment(CashierUpdateFragment.newInstance());
            	break;
            case Constants.QRCODEIMG_SETTING:
            	replaceFragment(QrcodeImgSettingFragment.newInstance());
                break;
            case Constants.MAIN_MORE:
                replaceFragment(MoreFragment.newInstance());
                break;
            case Constants.LANAGE_SETTING:
                replaceFragment(LanageFragment.newInstance());
                break;
            case Constants.SCAN_SETTING:
                replaceFragment(ScanSettingFragment.newInstance());
                break;
            default:
                break;

        }
    }
    public void replaceFragment( Fragment fragment) {
        replaceFragment(R.id.fragmentContent, fragment);
    }
    /**
     * The tag comes from getClass().getSimpleName(), so every instance of one fragment class gets
     * the same tag, e.g. "QrcodeImgFragment".
     */
    public void replaceFragmentWithTag( Fragment fragment) {
        replaceFragment(R.id.fragmentContent, fragment,fragment.getClass().getSimpleName());
    }
    /**
     * replace removes every fragment now in the container before adding this one. The transaction
     * is not put on the back stack, so Back never returns to the fragment it replaced. commit runs
     * later, not at once, and throws if called after the activity state has been saved.
     */
    public void replaceFragment(@IdRes int containerViewId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(containerViewId, fragment)
                .commit();
    }
    public void replaceFragment(@IdRes int containerViewId, Fragment fragment,String tag) {
        getSupportFragmentManager().beginTransaction()
                .replace(containerViewId, fragment,tag)
                .commit();
    }

    /**
     * Unlike replaceFragment, add keeps the fragments already in the container, so the new one is
     * stacked on top of them.
     */
    public void addFragment(Fragment fragment){
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragmentContent, fragment)
                .commit();
    }

    @Override
    public void initData() {
        super.initData();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean toBeContinue=false;

        int key=getIntent().getIntExtra("key_fragment",0);
        if (key == Constants.LOGIN_FRAGMENT&& keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            if((System.currentTimeMillis()-exitTime) > 2000){  //System.currentTimeMillis()无论何时调用，肯定大于2000
                ToastUtil.showToast("再按一次退出应用");
                exitTime = System.currentTimeMillis();
            } else {
                EventBus.getDefault().post(new EixtAppEvent());
                ToastUtil.cancelToast();
            }
            // Returning true consumes the press, so the default Back handling (finishing the
            // activity) never runs on the login screen.
            toBeContinue=true;

        }else {
            // Every other key, and Back on any non-login screen, keeps the base class behaviour.
            toBeContinue=super.onKeyDown(keyCode, event);
        }

        return toBeContinue;
    }
}
