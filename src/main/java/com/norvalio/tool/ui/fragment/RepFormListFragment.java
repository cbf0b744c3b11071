/*
 * Shows a list of trade records under a header of totals, loaded by RepFormListPresenter from a
 * QueryReportAm request and returned through the IRepFormListView callbacks. initData picks the
 * query from the hosting intent: "gathering", then "Withdraw", otherwise the general or filtered
 * query. The filter screen is started for result under BACK_TAG, and the RepFilterBean it returns
 * is kept in filterBean for later reloads. Swiping a row offers a refund, which opens a popup
 * through ContentActivity, sends a RefundAm to the presenter and reloads the list on success.
 * tradeBeen holds the rows that the list callbacks index by position.
 */
package com.norvalio.tool.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.norvalio.tool.R;
import com.norvalio.tool.core.presenter.RepFormListPresenter;
import com.norvalio.tool.core.view.IRepFormListView;
import com.norvalio.tool.model.AppContext;
import com.norvalio.tool.model.QueryReportAm;
import com.norvalio.tool.model.RefundAm;
import com.norvalio.tool.model.bean.RepFilterBean;
import com.norvalio.tool.model.bean.TradeBean;
import com.norvalio.tool.model.utils.CryptUtilImpl;
import com.norvalio.tool.model.utils.DateUtils;
import com.norvalio.tool.model.utils.SystemUtils;
import com.norvalio.tool.model.utils.ToastUtil;
import com.norvalio.tool.ui.activity.ContentActivity;
import com.norvalio.tool.ui.adapter.listadapter.RepFormListAapter;
import com.norvalio.tool.ui.adapter.popwadapter.RefundAdapter;
import com.norvalio.tool.ui.base.BaseTitleBarFragment;
import com.norvalio.tool.model.utils.Constants;

import java.util.ArrayList;

/**
 * 报表 fragment
 */

public class RepFormListFragment extends BaseTitleBarFragment<IRepFormListView, RepFormListPresenter> implements IRepFormListView {

    private static final String TAG = "RepFormListFragment";
    /**
     * Request code for the filter screen; onActivityResult reacts only to results carrying this
     * code.
     */
    public static final int BACK_TAG = 10002;
    @BindView(R.id.title_tv_tv1)
    TextView title_tv_tv1;
    @BindView(R.id.title_tv_tv2)
    TextView title_tv_tv2;
    @BindView(R.id.title_tv_tv3)
    TextView title_tv_tv3;
    @BindView(R.id.text_title1)
    TextView text_title1;
    @BindView(R.id.title_tv1)
    TextView title_tv1;
    @BindView(R.id.title_tv2)
    TextView title_tv2;
    @BindView(R.id.title_tv3)
    TextView title_tv3;
    @BindView(R.id.ly_title3)
    LinearLayout ly_title3;
    @BindView(R.id.ivChart)
    ImageView ivChart;
    @BindView(R.id.smListView)
    SwipeMenuListView smListView;

    /**
     * Rows of the current list, replaced on each successful query; the swipe and item-click
     * callbacks index into it by position, so it must be the list the adapter shows.
     */
    ArrayList<TradeBean> tradeBeen;
    /**
     * Stays null until the filter screen returns one, and decides whether a reload after a refund
     * uses initData or the filtered query.
     */
    RepFilterBean filterBean = null;
    /**
     * Extra key under which the filter screen's result bean is read in onActivityResult.
     */
    public static final String FILTERBEAN_FLAG = "filterBean";

    @Override
    public int getContentViewId() {
        return R.layout.fragment_repformlist;
    }

    @Override
    public void initUI() {
        mTv_Title.setText(getResources().getString(R.string.repform_fg_title));
        mTv_Right.setText(getResources().getString(R.string.repform_fg_filter));

        // The creator adds exactly one menu item, so menu index 0 in the click listener below is
        // always the refund item.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getActivity().getApplicationContext());
                // set item background
                openItem.setBackground(R.color.primaryDarkBlue);
                // set item width
                openItem.setWidth(AppContext.getInstance().dp2px(90));
                // set item title
                openItem.setTitle(getResources().getString(R.string.repform_fg_refund));
                // set item title fontsize
                openItem.setTitleSize(18);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
// set creator
        smListView.setMenuCreator(creator);
        smListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // A refund is started only when both orderSts and orderType equal "1"; any
                        // other row only gets the toast.
                        if (tradeBeen.get(position).getOrderSts().equals("1") && tradeBeen.get(position).getOrderType().equals("1")) {
                            doRerund(tradeBeen.get(position));
                        } else {
                            ToastUtil.showToast(getResources().getString(R.string.repform_fg_only_collect));
                        }
                        break;
                }
                return false;
            }
        });
        smListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen with the tapped row passed under the "TradeBean" extra.
                startActivity(getFragmentIntent(Constants.TRADEDETAIL_FRAGMENT)
                        .putExtra("TradeBean", tradeBeen.get(position)));
            }
        });
    }

    /**
     * The popup adapter gets the order amount parsed with Double.parseDouble, so getOrderAmt must
     * return a decimal string such as "12.50", or the parse throws before the popup opens.
     */
    private void doRerund(final TradeBean bean) {
        final RefundAdapter adapter = new RefundAdapter(getActivity(),
                Double.parseDouble(bean.getOrderAmt()), this);
        ((ContentActivity) getActivity()).showButtomPopuwindow(adapter, "");

        adapter.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refund request is built and sent only when checkInput returns false;
                // otherwise the tap does nothing here.
                if (!adapter.checkInput()) {
                    RefundAm am = new RefundAm();
                    am.actionText = getResources().getString(R.string.repform_fg_refund);
                    // Cashier and user fields come from the static AppContext.loginAm, so a login
                    // must have filled it before a refund is sent.
                    am.cashierId = AppContext.loginAm.cashierId;
                    am.usrId = AppContext.loginAm.userId;
                    am.usrNoType = AppContext.loginAm.userType;
                    am.orderId = bean.getOrderNo();
                    // Concatenating with an empty string turns the adapter's amount into its text
                    // form for the request.
                    am.amount = "" + adapter.getAmount();
                    try {
                        am.paypassword = CryptUtilImpl.toMD5(adapter.getPsw());
                    } catch (Exception e) {
                    }
                    am.password_flg = "01";
                    getPresenter().Refund(am);
                }
            }
        });

        // Dismissing the popup asks ContentActivity to close its bottom popup window.
        adapter.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ((ContentActivity) getActivity()).closeButtomPopuwindow();
            }
        });
        SystemUtils.toggleSoftInput(getActivity());
    }

    @Override
    public void initData() {
        // The "gathering" extra wins over "Withdraw"; with neither, queryList receives filterBean,
        // which is null on first load and so gives the default query.
        if (getActivity().getIntent().getBooleanExtra("gathering", false)) {
            queryGatheringList();
        } else if (getActivity().getIntent().getBooleanExtra("Withdraw", false)) {
            queryWithdrawList();
        } else {
            queryList(filterBean);
        }

    }

    /**
     * Differs from queryGatheringList only in its action text and orderType "2"; both fix dateType
     * "3", orderSts "0", page "1" and the current date string from DateUtils.
     */
    private void queryWithdrawList() {
        QueryReportAm am = new QueryReportAm();
        am.actionText = getResources().getString(R.string.repform_fg_get_withdraw_data);
        text_title1.setText(getResources().getString(R.string.repform_fg_totle));
        am.dateType = "3";
        am.orderType = "2";
        am.qryDate = DateUtils.getCurrentTime_YYYYMM();
        am.orderSts = "0";
        am.currentPage = "1";
        am.type = "QryBalJrn";
        getPresenter().queryReport(am);
    }

    private void queryGatheringList() {
        QueryReportAm am = new QueryReportAm();
        am.actionText = getResources().getString(R.string.repform_fg_get_collect_data);
        text_title1.setText(getResources().getString(R.string.repform_fg_totle));
        am.dateType = "3";
        am.orderType = "1";
        am.qryDate = DateUtils.getCurrentTime_YYYYMM();
        am.orderSts = "0";
        am.currentPage = "1";
        am.type = "QryBalJrn";
        getPresenter().queryReport(am);
    }

    /**
     * Only page "1" is ever requested. With a filter, the totals title is set and dateType "3" is
     * used with the bean's date, type and status. Without one, dateType "2" is used with an empty
     * date and status, orderType "0", and the title is left unchanged.
     */
    private void queryList(RepFilterBean filterBean) {
        QueryReportAm am = new QueryReportAm();

        am.actionText = getResources().getString(R.string.repform_fg_get_report_data);
        if (filterBean != null) {
            text_title1.setText(getResources().getString(R.string.repform_fg_totle));
            am.dateType = "3";
            am.qryDate = filterBean.getQryDate();
            am.orderType = filterBean.getOrderType();
            am.orderSts = filterBean.getOrderSts();
        } else {
            am.dateType = "2";
            am.qryDate = "";
            am.orderType = "0";
            am.orderSts = "";
        }
        am.currentPage = "1";
        am.type = "QryBalJrn";
        getPresenter().queryReport(am);
    }

    @Override
    public RepFormListPresenter createPresenter() {
        return new RepFormListPresenter();
    }

    /**
     * The chart screen opens plainly, while the filter screen is started for result under BACK_TAG
     * so its choice comes back to onActivityResult.
     */
    @OnClick({R.id.ivChart, R.id.titlebar_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivChart:
                startActivity(getFragmentIntent(Constants.CHART_FRAGMENT));
                break;
            case R.id.titlebar_tv_right:
                startActivityForResult(getFragmentIntent(Constants.FILTER_FRAGMENT), BACK_TAG);
                break;
        }
    }

    public static RepFormListFragment newInstance() {
        Bundle args = new Bundle();
        RepFormListFragment fragment = new RepFormListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 处理activity返回的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent leaves the filter and list unchanged; otherwise filterBean is
        // replaced, and it becomes null if the extra is absent, which gives the default query.
        if (requestCode == BACK_TAG) {
            if (data != null) {
                filterBean = (RepFilterBean) data.getSerializableExtra(FILTERBEAN_FLAG);
                queryList(filterBean);
            }
        }
    }

    @Override
    public void onQueryReportSuccess(QueryReportAm am) {
        Log.d(TAG, getResources().getString(R.string.repform_fg_report_back) + am.toString());
        // The switch reads the orderType of the returned object. "0" fills all three totals and
        // shows the third column. "1", "2" and "3" show one amount and its count and hide
        // ly_title3. Any other value leaves the header as it was.
        switch (am.orderType) {
            case "0":
                title_tv1.setText(getResources().getString(R.string.repform_fg_collect));
                title_tv2.setText(getResources().getString(R.string.repform_fg_withdraw));
                title_tv3.setText(getResources().getString(R.string.repform_fg_refund));
                title_tv_tv1.setText(am.incomeAmt);
                title_tv_tv2.setText(am.withdrawalAmt);
                title_tv_tv3.setText(am.refundAmt);
                ly_title3.setVisibility(View.VISIBLE);
                break;
            case "1":
                title_tv1.setText(getResources().getString(R.string.repform_fg_collect));
                title_tv2.setText(getResources().getString(R.string.repform_fg_orders));
                title_tv3.setText(getResources().getString(R.string.repform_fg_all));
                title_tv_tv1.setText(am.incomeAmt);
                title_tv_tv2.setText(am.incomeNum);
                title_tv_tv3.setText(am.incomeNum);
                ly_title3.setVisibility(View.GONE);
                break;
            case "2":
                title_tv1.setText(getResources().getString(R.string.repform_fg_withdraw));
                title_tv2.setText(getResources().getString(R.string.repform_fg_orders));
                title_tv3.setText(getResources().getString(R.string.repform_fg_all));
                title_tv_tv1.setText(am.withdrawalAmt);
                title_tv_tv2.setText(am.withdrawalNum);
                title_tv_tv3.setText(am.withdrawalNum);
                ly_title3.setVisibility(View.GONE);
                break;
            case "3":
                title_tv1.setText(getResources().getString(R.string.repform_fg_refund));
                title_tv2.setText(getResources().getString(R.string.repform_fg_orders));
                title_tv3.setText(getResources().getString(R.string.repform_fg_all));
                title_tv_tv1.setText(am.refundAmt);
                title_tv_tv2.setText(am.refundNum);
                title_tv_tv3.setText(am.refundNum);
                ly_title3.setVisibility(View.GONE);
                break;
        }
        // The rows are replaced after every branch, and a new adapter is set each time so the list
        // shows the fresh data.
        tradeBeen = am.getOrderinfoList();
        smListView.setAdapter(new RepFormListAapter(getActivity(), tradeBeen));

    }

    @Override
    public void onQueryReportError(QueryReportAm am) {
        Log.d(TAG, getResources().getString(R.string.repform_fg_report_back_error) + am.toString());
        // Rows are cleared only if an earlier success set tradeBeen; if the first load fails, no
        // adapter is set, and the header is still reset to zeros.
        if (tradeBeen != null) {
            tradeBeen.clear();
            smListView.setAdapter(new RepFormListAapter(getActivity(), tradeBeen));
        }
        cleanTitle();

    }

    /**
     * After a refund the list is reloaded: without a filter, initData repeats the intent-driven
     * choice, and with one, the same filtered query runs again.
     */
    @Override
    public void onRefundSuccess(RefundAm am) {
        Log.d(TAG, am.getMessage());
        Toast.makeText(getContext(), am.getMessage(), Toast.LENGTH_SHORT).show();
        if (filterBean == null) {
            initData();
        } else {
            queryList(filterBean);
        }
    }

    /**
     * A failed refund resets the header totals to zeros but leaves the listed rows in place.
     */
    @Override
    public void onRefundError(RefundAm am) {
        cleanTitle();
        Toast.makeText(getContext(), am.getMessage(), Toast.LENGTH_SHORT).show();
        Log.d(TAG, am.getMessage());
    }

    /**
     * Restores the three-column layout used for orderType "0", with "0.00" in all three totals.
     */
    private void cleanTitle() {
        title_tv1.setText(getResources().getString(R.string.repform_fg_collect));
        title_tv2.setText(getResources().getString(R.string.repform_fg_withdraw));
        title_tv3.setText(getResources().getString(R.string.repform_fg_refund));
        title_tv_tv1.setText("0.00");
        title_tv_tv2.setText("0.00");
        title_tv_tv3.setText("0.00");
        ly_title3.setVisibility(View.VISIBLE);
    }
}
