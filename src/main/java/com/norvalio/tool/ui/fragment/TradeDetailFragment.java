/*
 * Shows one trade record taken from the host activity's intent, and lets the user start a refund
 * on it. initUI loads the TradeBean and shows the refund controls for order type "1". initData
 * then runs queryDetail: type "2" fills the summary views straight from the bean, while types "1"
 * and "3" ask the presenter for details. The presenter answers through the ITradeDetailView
 * callbacks, which either swap the summary for a list or flip to a result page. Every step reads
 * the shared tradeBean field, so it has to be loaded before queryDetail or any callback runs.
 */
package com.norvalio.tool.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvalio.tool.R;
import com.norvalio.tool.core.presenter.TradeDetailPresenter;
import com.norvalio.tool.core.view.ITradeDetailView;
import com.norvalio.tool.model.AppContext;
import com.norvalio.tool.model.RefundAm;
import com.norvalio.tool.model.TradeDetailAm;
import com.norvalio.tool.model.bean.TradeBean;
import com.norvalio.tool.model.utils.CryptUtilImpl;
import com.norvalio.tool.model.utils.SystemUtils;
import com.norvalio.tool.model.utils.ToastUtil;
import com.norvalio.tool.ui.activity.ContentActivity;
import com.norvalio.tool.ui.adapter.listadapter.TradeDetailAapter;
import com.norvalio.tool.ui.adapter.popwadapter.RefundAdapter;
import com.norvalio.tool.ui.base.BaseTitleBarFragment;

/**
 * 订单详情
 */

public class TradeDetailFragment extends BaseTitleBarFragment<ITradeDetailView, TradeDetailPresenter> implements ITradeDetailView {

    /**
     * The error and refund callbacks each call showNext on this flipper before they write
     * tvResult.
     */
    @BindView(R.id.viewFLipper)
    ViewFlipper viewFLipper;
    @BindView(R.id.tvGatheringAmount)
    TextView    tvGatheringAmount;
    @BindView(R.id.amt_text)
    TextView    amt_text;
    @BindView(R.id.tvGood)
    TextView    tvGood;
    @BindView(R.id.tvOrderId)
    TextView    tvOrderId;
    @BindView(R.id.tvTime)
    TextView    tvTime;
    @BindView(R.id.tvSatus)
    TextView    tvSatus;
    @BindView(R.id.llGathering)
    LinearLayout llGathering;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.btnRefund)
    Button btnRefund;
    @BindView(R.id.layWithdraw)
    RelativeLayout layWithdraw;
    @BindView(R.id.tvResult)
    TextView       tvResult;
    @BindView(R.id.tvWithdraw)
    TextView tvWithdraw;
    @BindView(R.id.ivResult)
    ImageView ivResult;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ly_bottom)
    LinearLayout ly_bottom;
    /**
     * Loaded from the intent extra "TradeBean"; its order type string picks the branch in initUI,
     * queryDetail, onDetailSuccess and the refund request.
     */
    TradeBean tradeBean;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_trade_detail;
    }

    @Override
    public void initUI() {
        // Read from the activity's intent, not from the fragment arguments, because newInstance
        // puts nothing in the arguments.
        tradeBean = (TradeBean) getActivity().getIntent().getSerializableExtra("TradeBean");
        // The null check comes first so equals is never called on a missing bean; only this branch
        // makes btnRefund and its label visible.
        if (tradeBean!=null && tradeBean.getOrderType().equals("1")){ //收款
            btnRefund.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
        }

        mTv_Title.setText(getResources().getString(R.string.trade_detail_fg_title));
        mTv_Right.setText("");

    }

    @Override
    public void initData() {
        queryDetail();
    }

    /**
     * Types "1" and "3" fill a TradeDetailAm and pass it to the presenter, whose answer comes back
     * through onDetailSuccess or onDetailError. Type "2" sends no request and fills the summary
     * from the bean. Any other type leaves the views as inflated.
     */
    private void queryDetail() {
        TradeDetailAm am = new TradeDetailAm();
        switch (tradeBean.getOrderType()){ //订单类型 1:收款 2:提现 3:退款
            case "1": //收款
                amt_text.setText(getResources().getString(R.string.trade_detail_fg_collect_number));
                am.actionText = getResources().getString(R.string.trade_detail_fg_collect_detail);
                am.mercOrderNo = tradeBean.getOrderNo();
                am.orderType = tradeBean.getOrderType();
                // The list gets a bottom margin of 80, given in raw pixels because setMargins does
                // not take dp. This keeps room below it, and only this branch leaves ly_bottom
                // visible.
                RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,      // width
                        ViewGroup.LayoutParams.WRAP_CONTENT      // height
                );
                params.setMargins(0, 0, 0 ,80);
                listview.setLayoutParams(params);

                getPresenter().ITrradeDetail(am);
                break;
            case "2":
                // Withdrawals hide the bottom bar and the list, and show the summary block
                // llGathering filled from the bean.
                ly_bottom.setVisibility(View.GONE);
                layWithdraw.setVisibility(View.VISIBLE);
                tvWithdraw.setText(tradeBean.getBnkNm());
                amt_text.setText(getResources().getString(R.string.trade_detail_fg_withdraw_number));
                listview.setVisibility(View.GONE);
                tvGatheringAmount.setText(tradeBean.getOrderAmt());
                tvGood.setText(tradeBean.getGoodNm());
                tvOrderId.setText(tradeBean.getOrderNo());
                // Keeps the first eight characters, then joins characters 8–9 and 10–11 with a
                // colon; "abcdefgh1234" becomes "abcdefgh 12:34". The value needs at least 12
                // characters.
                tvTime.setText(tradeBean.getOrderDT().substring(0, 8) + " " + tradeBean.getOrderDT().substring(8, 10) + ":" + tradeBean.getOrderDT().substring(10, 12));
                // A status other than "1", "2" or "3" leaves tvSatus as laid out.
                switch (tradeBean.getOrderSts()){ //订单状态
                    case "1":
                        tvSatus.setText(getResources().getString(R.string.trade_detail_fg_trade_success));
                        break;
                    case "2":
                        tvSatus.setText(getResources().getString(R.string.trade_detail_fg_trade_error));
                        break;
                    case "3":
                        tvSatus.setText(getResources().getString(R.string.trade_detail_fg_waiting));
                        break;
                }
                break;
            case "3":
                amt_text.setText(getResources().getString(R.string.trade_detail_fg_refund_number));
                ly_bottom.setVisibility(View.GONE);
                // Refunds hide the summary block at once, since a successful answer shows the list
                // instead.
                llGathering.setVisibility(View.GONE);
                am.mercOrderNo = tradeBean.getOrderNo();
                am.orderType = tradeBean.getOrderType();
                getPresenter().ITrradeDetail(am);
                break;
        }
    }


    /**
     * Swaps the summary block for the list, which TradeDetailAapter builds from the response and
     * the order type. If building the adapter or setting it throws, a toast reports it and the
     * list stays empty.
     */
    @Override
    public void onDetailSuccess(TradeDetailAm am) {
        llGathering.setVisibility(View.GONE);
        listview.setVisibility(View.VISIBLE);

        try {
            TradeDetailAapter adapter=new TradeDetailAapter(getContext(),am,tradeBean.getOrderType());
            listview.setAdapter(adapter);
        }catch (Exception e){
            ToastUtil.showToast(getResources().getString(R.string.trade_detail_fg_back_error));
        }
        // For type "1", a zero admrfdAmount hides the bottom bar: "0.00" parses to 0.0 and hides
        // it, while "5" keeps it. parseDouble sits outside the try above, so its exceptions
        // propagate.
        if (tradeBean.getOrderType().equals("1")){
            if (Double.parseDouble(am.admrfdAmount) == 0){
                ly_bottom.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Shows the failure icon and puts the localized query-error text in front of the server
     * message.
     */
    @Override
    public void onDetailError(TradeDetailAm am) {
        viewFLipper.showNext();
        ivResult.setImageResource(R.drawable.icon_no_normal);
        tvResult.setText(getResources().getString(R.string.trade_detail_fg_query_error) +am.getMessage());
    }

    /**
     * Only the message is written here, so ivResult keeps whatever image it already had.
     */
    @Override
    public void onRefundSuccess(RefundAm am) {
        viewFLipper.showNext();
        tvResult.setText(am.getMessage());

    }

    @Override
    public void onRefundError(RefundAm am) {
        viewFLipper.showNext();
        tvResult.setText(am.getMessage());
    }

    @Override
    public TradeDetailPresenter createPresenter() {
        return new TradeDetailPresenter();
    }

    /**
     * The bundle is left empty because all input comes from the host activity's intent.
     */
    public static TradeDetailFragment newInstance() {
        Bundle args = new Bundle();
        TradeDetailFragment fragment = new TradeDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Opens the host ContentActivity's bottom popup with a RefundAdapter seeded with the order
     * amount parsed as a double. It then wires the confirm and dismiss listeners and toggles the
     * soft keyboard. The host must be a ContentActivity or the cast throws.
     */
    @OnClick(R.id.btnRefund)
    public void onViewClicked() {

         final RefundAdapter adapter = new RefundAdapter(getActivity(),Double.parseDouble(tradeBean.getOrderAmt()),this);

        ((ContentActivity) getActivity()).showButtomPopuwindow(adapter, "");

        adapter.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A refund request is built and sent only when checkInput returns false.
                if (!adapter.checkInput()) { //校验输入
                    RefundAm am = new RefundAm();
                    am.actionText = getResources().getString(R.string.trade_detail_fg_refund);
                    // Cashier and user identity come from the shared AppContext.loginAm, so a
                    // logged-in session must exist.
                    am.cashierId = AppContext.loginAm.cashierId;
                    am.usrId = AppContext.loginAm.userId;
                    am.usrNoType = AppContext.loginAm.userType;
                    am.amount = adapter.getAmount() + "";
                    am.orderId = tradeBean.getOrderNo();
                    try {
                        // Only the MD5 digest of the entered password goes into the request.
                        am.paypassword = CryptUtilImpl.toMD5(adapter.getPsw());
                    }catch (Exception e){}
                    am.password_flg = "01";
                    getPresenter().Refund(am);
                }
            }
        });
        // On dismiss, the host activity is told to close its bottom popup.
        adapter.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ((ContentActivity) getActivity()).closeButtomPopuwindow();
            }
        });
        SystemUtils.toggleSoftInput(getActivity()); //跳出软键盘
    }
}
