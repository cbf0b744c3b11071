/*
 * Adapter that turns a list of Cashier objects into rows showing name, card number, phone and
 * state. getView reuses recycled row views through a ViewHolder stored as the view's tag, and each
 * holder inflates its own row and binds its fields. The state text comes from getStateStr, which
 * maps the status code to a string resource.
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
import com.norvalio.tool.model.bean.Cashier;

import java.util.ArrayList;

/**
 * 收银员列表：每行显示姓名、工号、手机号和状态。
 */
public class CashierListAapter extends BaseAdapter {
    private Context context;
    private ArrayList<Cashier> cashiers;

    public CashierListAapter(Context context, ArrayList<Cashier> cashiers) {
        this.context = context;
        this.cashiers = cashiers;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown instead of failing.
        return cashiers == null ? 0 : cashiers.size();
    }

    @Override
    public Object getItem(int position) {
        return cashiers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when no recycled view is given; otherwise the holder saved in
        // the tag is reused and refilled.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = holder.cotentView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Cashier cashier = cashiers.get(position);
        holder.tvCashierName.setText(cashier.getCashier_name());
        // The label and the value are joined as plain text, with the label taken from resources in
        // the current language.
        holder.tvCashierNo.setText(context.getResources().getString(R.string.adapter_cashier_no) + cashier.getCashier_card_id());
        holder.tvCashierPhone.setText(context.getResources().getString(R.string.adapter_cashier_phone) + cashier.getCashier_phone());
        holder.tvCashierState.setText(getStateStr(cashier.getCashier_sts()));
        return convertView;
    }

    /**
     * 状态 "1" 为正常，其它为停用
     */
    private String getStateStr(String sts) {
        // Comparing from the literal side handles a null status: null and any value other than "1"
        // both show the disabled text.
        if ("1".equals(sts)) {
            return context.getResources().getString(R.string.adapter_cashier_normal);
        }
        return context.getResources().getString(R.string.adapter_cashier_disabled);
    }

    /**
     * Inner rather than static, so the constructor can use the adapter's context to inflate the
     * row.
     */
    class ViewHolder {
        @BindView(R.id.tvCashierName)
        TextView tvCashierName;
        @BindView(R.id.tvCashierNo)
        TextView tvCashierNo;
        @BindView(R.id.tvCashierPhone)
        TextView tvCashierPhone;
        @BindView(R.id.tvCashierState)
        TextView tvCashierState;

        public View cotentView;

        public ViewHolder() {
            cotentView = View.inflate(context, R.layout.item_cashier_list, null);
            ButterKnife.bind(this, cotentView);
        }
    }
}
