/*
 * Adapter that shows TradeBean records as report rows. getView recycles rows through a ViewHolder
 * kept in the view tag and formats the amount with a sign picked from the order type. It also
 * slices the time string and gets the type and status texts from TradeDetailAapter's static
 * helpers.
 */
package com.norvalio.tool.ui.adapter.listadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvalio.tool.R;
import com.norvalio.tool.model.bean.TradeBean;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 报表列表：每行显示订单类型、金额(元，两位小数)、时间和状态。
 */
public class RepFormListAapter extends BaseAdapter {
    private Context context;
    private ArrayList<TradeBean> tradeBeans;
    /**
     * One formatter per adapter; "0.00" always prints two decimals, so 8 becomes "8.00" and 12.5
     * becomes "12.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    public RepFormListAapter(Context context, ArrayList<TradeBean> tradeBeans) {
        this.context = context;
        this.tradeBeans = tradeBeans;
    }

    @Override
    public int getCount() {
        return tradeBeans == null ? 0 : tradeBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return tradeBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates only when no recycled view is given; a recycled row already carries its holder
        // in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = holder.cotentView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TradeBean bean = tradeBeans.get(position);
        holder.tvOrderType.setText(TradeDetailAapter.getTypeStr(context, bean.getOrderType()));
        // orderAmt 是元，收款前面加 "+"，提现和退款加 "-"
        String amt = df.format(Double.parseDouble(bean.getOrderAmt()));
        // Only order type "1" gets "+"; every other type, including null, gets "-". For example,
        // amount "8" with type "1" shows "+8.00".
        holder.tvOrderAmt.setText(("1".equals(bean.getOrderType()) ? "+" : "-") + amt);
        // orderDT 至少 12 位，如 "202403151230" 显示为 "20240315 12:30"
        holder.tvOrderTime.setText(bean.getOrderDT().substring(0, 8) + " " + bean.getOrderDT().substring(8, 10) + ":" + bean.getOrderDT().substring(10, 12));
        holder.tvOrderStatus.setText(TradeDetailAapter.getStatusStr(context, bean.getOrderSts()));
        return convertView;
    }

    /**
     * Inner class so the constructor can inflate with the adapter's context; binding right after
     * inflation fills the four fields before getView uses them.
     */
    class ViewHolder {
        @BindView(R.id.tvOrderType)
        TextView tvOrderType;
        @BindView(R.id.tvOrderAmt)
        TextView tvOrderAmt;
        @BindView(R.id.tvOrderTime)
        TextView tvOrderTime;
        @BindView(R.id.tvOrderStatus)
        TextView tvOrderStatus;

        public View cotentView;

        public ViewHolder() {
            cotentView = View.inflate(context, R.layout.item_repform_list, null);
            ButterKnife.bind(this, cotentView);
        }
    }
}
