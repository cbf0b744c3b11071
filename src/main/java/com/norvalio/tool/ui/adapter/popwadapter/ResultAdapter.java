/*
 * Holds a result popup whose image and text views are bound from its layout and adds nothing
 * beyond the base adapter. The fields are package-private, so code in this package fills them.
 */
package com.norvalio.tool.ui.adapter.popwadapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvalio.tool.R;

public class ResultAdapter extends BasePopwAdapter {

    @BindView(R.id.ivResult)
    ImageView ivResult;
    @BindView(R.id.tvResult)
    TextView tvResult;


    public ResultAdapter(Context context) {
        super(context, R.layout.popw_result);
    }
}
