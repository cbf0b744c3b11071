/*
 * Shows an amount field and an optional reason field in a popup; the reason field appears only
 * after its link is tapped. The getters return the trimmed text as typed, with no parsing or
 * checks, so they return an empty string when nothing was entered.
 */
package com.norvalio.tool.ui.adapter.popwadapter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvalio.tool.R;

public class SetAmountAdapter extends BasePopwAdapter {


    @BindView(R.id.etAmount)
    EditText etAmount;
    @BindView(R.id.tvAddReason)
    TextView tvAddReason;
    @BindView(R.id.etReason)
    EditText etReason;

    public SetAmountAdapter(Context context) {
        super(context, R.layout.popw_set_amount);
    }

    @OnClick(R.id.tvAddReason)
    public void onViewClicked() {
        tvAddReason.setVisibility(View.GONE);
        etReason.setVisibility(View.VISIBLE);
    }

    public String getAmount() {
        return etAmount.getText().toString().trim();
    }


    public String getReason() {
        return etReason.getText().toString().trim();
    }


}
