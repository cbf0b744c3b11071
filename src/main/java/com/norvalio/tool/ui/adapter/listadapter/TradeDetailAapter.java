/*
 * Feeds the list on one trade's detail screen: one row per refund record from
 * detailAm.getRefundList(), then one row for the original order. Refund rows hide the fee,
 * cashier, goods and name sections; the order row shows them. With no refunds there is a single
 * order row, whose label depends on OrderSts being "3". Each row is an item_trade_detail view held
 * by a ViewHolder. Recycled rows keep their holder in the view tag, so every branch sets
 * visibility again.
 */
package com.norvalio.tool.ui.adapter.listadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvalio.tool.R;
import com.norvalio.tool.model.TradeDetailAm;
import com.norvalio.tool.model.bean.TradeRoundBean;
import com.norvalio.tool.model.utils.LogTools;

import java.util.ArrayList;

public class TradeDetailAapter  extends BaseAdapter {
    private Context                context;
    private LogTools logTools;

    /**
     * Status of the order; only the value "3" (refund) changes how the order row is shown.
     */
    String OrderSts;
    private TradeDetailAm detailAm;
    ArrayList<TradeRoundBean> roundBeanArrayList;

    public TradeDetailAapter(Context context, TradeDetailAm detailAm,String OrderSts) {
        this.context = context;
        this.detailAm=detailAm;
        this.OrderSts=OrderSts;
        logTools = new LogTools(getClass().getSimpleName());
        // Any exception from getRefundList is swallowed and leaves the list null. getCount and
        // getView then fall back to single-row mode.
        try {
            roundBeanArrayList=detailAm.getRefundList();
        }catch (Exception e){

        }
    }

    @Override
    public int getCount() {
        // Refund rows plus one order row. Example: 2 refunds give 3 rows; a null or empty list
        // gives 1.
        return roundBeanArrayList!=null&&roundBeanArrayList.size()>0?roundBeanArrayList.size()+1:1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than a data object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new holder inflates its own row. A recycled row brings back the holder stored in its
        // tag, along with whatever visibility and text the previous row left.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = holder.cotentView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (roundBeanArrayList!=null&&roundBeanArrayList.size()>0){
            // Refunds come first. Example: with 2 refunds, positions 0 and 1 are refund rows and
            // position 2 is the order row.
            if (position<roundBeanArrayList.size()){
                holder.rl_name.setVisibility(View.GONE);
                holder.rl_sxf.setVisibility(View.GONE);
                holder.rl_admin.setVisibility(View.GONE);
                holder.rl_goodsname.setVisibility(View.GONE);

                holder.tvitem_amt.setText("-"+roundBeanArrayList.get(position).getOrderAmt());
                holder.tvitem_text.setText(context.getResources().getString(R.string.popw_refund_amount));
                holder.tvOrderId.setText(roundBeanArrayList.get(position).getOrderNo());
                // orderDT must be at least 12 characters: the first 8 are shown as they are, then
                // characters 8 to 12 as hh:mm. For example, "123456780930" becomes "12345678
                // 09:30". Anything shorter throws StringIndexOutOfBoundsException.
                holder.tvTime.setText(roundBeanArrayList.get(position).getOrderDT().substring(0,8)+" "+roundBeanArrayList.get(position).getOrderDT().substring(8,10)+":"+roundBeanArrayList.get(position).getOrderDT().substring(10,12));
                // An admrfdAmount of exactly 0 selects the full-refund prefix; any other number
                // selects the partial-refund prefix. The suffix is the refund's own status text.
                // parseDouble throws for a null or non-numeric value.
                holder.tvStatus.setText(Double.parseDouble(detailAm.admrfdAmount)==0?context.getResources().getString(R.string.adapter_trade_all_refund)+getStatusStr(context, roundBeanArrayList.get(position).getOrderSts()):context.getResources().getString(R.string.adapter_part_refund)+getStatusStr(context, roundBeanArrayList.get(position).getOrderSts()));

            }else{
                holder.rl_name.setVisibility(View.VISIBLE);
                holder.rl_sxf.setVisibility(View.VISIBLE);
                holder.rl_admin.setVisibility(View.VISIBLE);
                holder.rl_goodsname.setVisibility(View.VISIBLE);

                holder.sxf.setText(detailAm.poundage);
                holder.admin.setText(detailAm.cashierId);
                holder.goodsname.setText(detailAm.attach);
                // In this branch the label is always the collect label, even for a refund order.
                // Only the sign of the amount changes.
                if (!OrderSts.equals("3")){//3退款
                    holder.tvitem_amt.setText("+"+detailAm.amount);
                }else{
                    holder.tvitem_amt.setText(detailAm.amount);
                }
                holder.tvOrderName.setText(detailAm.goodsName);
                holder.tvitem_text.setText(context.getResources().getString(R.string.adapter_collect_amount));
                holder.tvOrderId.setText(detailAm.orderId);
                holder.tvTime.setText(detailAm.orderDate.substring(0,8)+" "+detailAm.orderDate.substring(8,10)+":"+detailAm.orderDate.substring(10,12));
                holder.tvStatus.setText(detailAm.orderState);
            }
        }else{
            holder.rl_name.setVisibility(View.VISIBLE);
            holder.rl_sxf.setVisibility(View.VISIBLE);
            holder.rl_admin.setVisibility(View.VISIBLE);
            holder.rl_goodsname.setVisibility(View.VISIBLE);

            holder.sxf.setText(detailAm.poundage);
            holder.admin.setText(detailAm.cashierId);
            holder.goodsname.setText(detailAm.attach);
            if (!OrderSts.equals("3")){//3退款
                holder.tvitem_text.setText(context.getResources().getString(R.string.adapter_collect_amount));
                holder.tvitem_amt.setText("+"+detailAm.amount);
            }else{
                holder.tvitem_amt.setText(detailAm.amount);
                holder.tvitem_text.setText(context.getResources().getString(R.string.adapter_refund_amount));

            }
            holder.tvOrderName.setText(detailAm.goodsName);
            holder.tvOrderId.setText(detailAm.orderId);
            holder.tvTime.setText(detailAm.orderDate.substring(0,8)+" "+detailAm.orderDate.substring(8,10)+":"+detailAm.orderDate.substring(10,12));
            holder.tvStatus.setText(detailAm.orderState);
        }
        return convertView;
    }

    /**
     * Maps "1", "2" and "3" to resource labels. Any other code gives an empty string, and a null
     * code throws NullPointerException because Java switches on strings that way.
     */
    static String getTypeStr(Context context, String orderType) {
        String result = "";
        switch (orderType) {
            case "1":
                result = context.getResources().getString(R.string.adapter_collect);
                break;
            case "2":
                result = context.getResources().getString(R.string.adapter_withdrawals);
                break;
            case "3":
                result = context.getResources().getString(R.string.adapter_refund);
                break;
        }
        return result;
    }

    /**
     * Same mapping style for order statuses; unknown codes add nothing, so the refund row shows
     * only its prefix.
     */
    static String getStatusStr(Context context, String orderSts) {
        String result = "";
        switch (orderSts) {
            case "1":
                result += context.getResources().getString(R.string.adapter_success);
                break;
            case "2":
                result += context.getResources().getString(R.string.adapter_fail);
                break;
            case "3":
                result += context.getResources().getString(R.string.adapter_processing);
                break;
        }
        return result;
    }
    /**
     * Non-static so the constructor can use the adapter's context to inflate the row.
     */
    class ViewHolder{
        @BindView(R.id.tvitem_amt)
        TextView tvitem_amt;
        @BindView(R.id.tvitem_text)
        TextView tvitem_text;
        @BindView(R.id.tvOrderName)
        TextView tvOrderName;
        @BindView(R.id.tvOrderId)
        TextView tvOrderId;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvStatus)
        TextView tvStatus;

        @BindView(R.id.rl_sxf)
        RelativeLayout rl_sxf;
        @BindView(R.id.sxf)
        TextView sxf;
        @BindView(R.id.rl_admin)
        RelativeLayout rl_admin;
        @BindView(R.id.admin)
        TextView admin;
        @BindView(R.id.rl_goodsname)
        RelativeLayout rl_goodsname;
        @BindView(R.id.goodsname)
        TextView goodsname;
        @BindView(R.id.rl_name)
        RelativeLayout rl_name;

        /**
         * Root of the inflated row. getView returns it as convertView and stores this holder in
         * its tag.
         */
        public View cotentView;

        public ViewHolder() {
            cotentView = View.inflate(context, R.layout.item_trade_detail, null);
            // Fills the @BindView fields through the generated
            // TradeDetailAapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, cotentView);

        }
    }
}
