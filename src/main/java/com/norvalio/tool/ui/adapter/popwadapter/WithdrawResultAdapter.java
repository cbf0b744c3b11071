/*
 * Shows a withdrawal result popup whose message comes from the constructor and whose record link
 * opens a list screen. The fragment passed in supplies the intent for that screen, and the base
 * class context starts it.
 */
package com.norvalio.tool.ui.adapter.popwadapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvalio.tool.R;
import com.norvalio.tool.model.utils.Constants;
import com.norvalio.tool.ui.fragment.WithdrawFragment;

public class WithdrawResultAdapter extends BasePopwAdapter {

    @BindView(R.id.ivResult)
    ImageView ivResult;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tvRecord)
    TextView tvRecord;
    WithdrawFragment fragment;

    public WithdrawResultAdapter(WithdrawFragment fragment, Context context, String result) {
        super(context, R.layout.popw_withdraw_result);
        this.fragment = fragment;
        // A null result leaves the text defined in the layout in place.
        if (result != null)
            tvResult.setText(result);

    }


    @OnClick(R.id.tvRecord)
    public void onViewClicked() {
        // fragment must be non-null. The intent opens the report list and carries
        // "Withdraw" = true.
        context.startActivity(fragment.getFragmentIntent(Constants.REPFORMLIST_FRAGMENT).putExtra("Withdraw", true));
    }
}
