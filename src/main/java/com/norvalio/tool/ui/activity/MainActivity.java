/*
 * Home screen: loads the saved login into AppContext.loginAm, shows the merchant name and today's
 * totals, and opens the other screens. initUI either asks MainPresenter for the daily report or,
 * when there is no saved login, starts ContentActivity for a result on the login or splash
 * fragment. onActivityResult then retries loadReport. Report data comes back through the IMainView
 * callbacks, which fill the totals. Each icon opens ContentActivity with a Constants fragment key;
 * the scan icon first needs the CAMERA permission, which is requested with code 1 and handled in
 * doNext.
 */
package com.norvalio.tool.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvalio.tool.R;
import com.norvalio.tool.core.BusManager;
import com.norvalio.tool.core.presenter.MainPresenter;
import com.norvalio.tool.core.view.IMainView;
import com.norvalio.tool.model.AppContext;
import com.norvalio.tool.model.QueryReportAm;
import com.norvalio.tool.model.utils.Constants;
import com.norvalio.tool.model.utils.ToastUtil;
import com.norvalio.tool.ui.App;
import com.norvalio.tool.ui.base.BaseActivity;
import com.norvalio.tool.ui.base.EixtAppEvent;
import com.norvalio.tool.ui.zxing.ui.CaptureActivity;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity<IMainView,MainPresenter> implements  IMainView {
    @BindView(R.id.main_title)
    TextView main_title;
    @BindView(R.id.ivCashierDesk)
    ImageView ivCashierDesk;
    @BindView(R.id.tvCashier)
    TextView tvCashier;
    @BindView(R.id.tvGathering)
    TextView tvGathering;
    @BindView(R.id.tvGatheringCount)
    TextView tvGatheringCount;
    @BindView(R.id.tvRefund)
    TextView tvRefund;
    @BindView(R.id.tvRefundCount)
    TextView tvRefundCount;
    @BindView(R.id.ivCheckMore)
    TextView ivCheckMore;


    /**
     * Time of the last back press that showed the exit prompt; it has the same two-press rule as
     * ContentActivity.
     */
    private long                                            exitTime                   =0;

    @Override
    public int getRootViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
    }

    @Override
    public void initUI() {
        App.activityList.add(this);
        // AppContext.loginAm is shared state. loadReport and later screens read it from there
        // rather than from this activity.
        AppContext.loginAm= BusManager.getSPLoginAmData();
        if ( AppContext.loginAm!= null) {
            loadReport();
        } else {
            // The "exit_login" extra picks the login fragment, and otherwise the splash fragment.
            // Request code 1 here belongs to the activity-result channel and does not clash with
            // the permission request that also uses 1.
            startActivityForResult(new Intent(this,ContentActivity.class).putExtra("key_fragment",getIntent().getBooleanExtra("exit_login",false)?Constants.LOGIN_FRAGMENT:Constants.SPLASH_FRAGMENT),1);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request code and result code, including a cancelled login. loadReport
        // checks loginAm again, so the screen stays blank if no login was stored.
        loadReport();
    }

    @Override
    public void initData() {
    }
   /**
    * Does nothing while loginAm is null. "2".equals(...) is written constant-first, so a null
    * userType counts as "not 2" and the cashier entry is greyed out.
    */
   public void loadReport(){
        if (AppContext.loginAm != null){
          if (!"2".equals(AppContext.loginAm.userType)){
              gayView();
          }
           main_title.setText(AppContext.loginAm.mercCnm);
            QueryReportAm am = new QueryReportAm();
            am.actionText = getResources().getString(R.string.main_fragment_load_toda_data);
            am.dateType = "1";//日报
            // The result arrives asynchronously in onQueryReportSuccess or onQueryReportError.
            getPresenter().queryReport(am);
        }
    }
    @Override
    public MainPresenter  createPresenter() {
        return new MainPresenter ();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean toBeContinue=false;
        // Unlike ContentActivity, this applies to every Back press on this screen, whatever the
        // launch intent.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            if((System.currentTimeMillis()-exitTime) > 2000){  //System.currentTimeMillis()无论何时调用，肯定大于2000
                ToastUtil.showToast(getResources().getString(R.string.main_fragment_exit_app));
                exitTime = System.currentTimeMillis();
            } else {
                EventBus.getDefault().post(new EixtAppEvent());
                ToastUtil.cancelToast();
            }
            toBeContinue=true;

        }else {
            toBeContinue=super.onKeyDown(keyCode, event);
        }

        return toBeContinue;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        doNext(requestCode, grantResults);
    }

    /**
     * Acts only on request code 1. An empty grantResults array, which happens when the request is
     * interrupted, counts as a denial and shows the camera toast.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 1  ) {
            if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                    startActivity(new Intent(this,CaptureActivity.class));
            }else{
                Toast.makeText(this, getResources().getString(R.string.main_fragment_open_camera), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * ivReportForm and ivCheckMore both open the report list fragment.
     */
    @OnClick({R.id.ivGathering, R.id.ivShopGathering, R.id.zxing, R.id.ivReportForm, R.id.ivCashierDesk_ly, R.id.ivCheckMore, R.id.ivMore, R.id.ivAccount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivGathering:
                startActivity(new Intent(this,ContentActivity.class).putExtra("key_fragment",Constants.GATHERING_FRAGMENT));
                break;
            case R.id.ivShopGathering:
                startActivity(new Intent(this,ContentActivity.class).putExtra("key_fragment",Constants.SHOPQRCODE_FRAGMENT));
                break;
            case R.id.ivReportForm:
                startActivity(new Intent(this,ContentActivity.class).putExtra("key_fragment",Constants.REPFORMLIST_FRAGMENT));
                break;
            case R.id.ivCashierDesk_ly:
                startActivity(new Intent(this,ContentActivity.class).putExtra("key_fragment",Constants.CASHIERMANAGE_FRAGMENT));
                break;
            case R.id.ivCheckMore:
                startActivity(new Intent(this,ContentActivity.class).putExtra("key_fragment",Constants.REPFORMLIST_FRAGMENT));
                break;
            case R.id.ivMore:
                startActivity(new Intent(this,ContentActivity.class).putExtra("key_fragment",Constants.MAIN_MORE));
                break;
            case R.id.ivAccount:
                startActivity(new Intent(this,ContentActivity.class).putExtra("key_fragment",Constants.ACCOUNT_FRAGMENT));
                break;
            case R.id.zxing:
                //判断权限，不够则要申请
                    if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {

                        // When the permission is already held the scanner starts at once.
                        // Otherwise it starts from doNext only after the user grants it.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
                    }else{
                        startActivity(new Intent(MainActivity.this,CaptureActivity.class));

                    }
                break;
            default:
                break;
        }
    }

    private void gayView() {
        ivCashierDesk.setOnClickListener(null);
        findViewById(R.id.ivCashierDesk_ly).setOnClickListener(null);
        ivCashierDesk.setImageResource(R.drawable.icon_cashier_desk_gray);
        tvCashier.setTextColor(getResources().getColor(R.color.third_party_text_color));
    }

    @Override
    public void onQueryReportSuccess(QueryReportAm am) {
        // Amounts are shown as received, with a sign put in front. Each count sits between two
        // resource strings, e.g. incomeNum 5 gives collect_total + "5" + orders.
        tvGathering.setText("+"+am.incomeAmt);
        tvGatheringCount.setText(getResources().getString(R.string.main_fragment_collect_total)+am.incomeNum+getResources().getString(R.string.main_fragment_orders));
        tvRefund.setText("-"+am.refundAmt);
        tvRefundCount.setText(getResources().getString(R.string.main_fragment_refund_total)+am.refundNum+getResources().getString(R.string.main_fragment_orders));

    }

    /**
     * Failures leave the values already on screen unchanged.
     */
    @Override
    public void onQueryReportError(QueryReportAm am) {

    }
}
