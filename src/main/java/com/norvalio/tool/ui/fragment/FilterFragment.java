/*
 * Collects report filter choices (trade type, order status, year and month) and returns them to
 * the hosting activity. The radio-group listeners write type and status codes into the shared
 * filterBean. The two loop pickers rewrite the year and month text views, and the confirm button
 * reads those views to build qryDate. The bean is then sent back as the activity result, and the
 * screen closes.
 */
package com.norvalio.tool.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvalio.tool.R;
import com.norvalio.tool.core.presenter.FilterPresenter;
import com.norvalio.tool.core.view.IFilterView;
import com.norvalio.tool.model.bean.RepFilterBean;
import com.norvalio.tool.model.utils.DateUtils;
import com.norvalio.tool.model.utils.StringUtils;
import com.norvalio.tool.ui.base.BaseTitleBarFragment;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FilterFragment extends BaseTitleBarFragment<IFilterView, FilterPresenter> {
    @BindView(R.id.rbGathering)
    RadioButton rbGathering;
    @BindView(R.id.rbWithdraw)
    RadioButton rbWithdraw;
    @BindView(R.id.rbRefund)
    RadioButton rbRefund;
    @BindView(R.id.rgTradeType)
    RadioGroup rgTradeType;
    @BindView(R.id.loopvYear)
    LoopView loopvYear;
    @BindView(R.id.loopvMonth)
    LoopView loopvMonth;
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.rbSuccess)
    RadioButton rbSuccess;
    @BindView(R.id.rbFailed)
    RadioButton rbFailed;
    @BindView(R.id.rbHandleing)
    RadioButton rbHandleing;
    @BindView(R.id.rgStatus)
    RadioGroup rgStatus;
    @BindView(R.id.tvTradeYear)
    TextView tvTradeYear;
    @BindView(R.id.tvTradeMonth)
    TextView tvTradeMonth;
    @BindView(R.id.rbSatusTotal)
    RadioButton rbSatusTotal;
    @BindView(R.id.rbTotal)
    RadioButton rbTotal;
    /**
     * Shared by both radio listeners and the confirm button, and passed back to the caller.
     */
    RepFilterBean filterBean = new RepFilterBean();

    public int getContentViewId() {
        return R.layout.fragment_filter;
    }

    public void initUI() {
        mTv_Title.setText(getResources().getString(R.string.filter_fragment_title));
        mTv_Right.setText("");
        // These default checks are made before the listeners are attached, so they do not write
        // into filterBean; its type and status keep RepFilterBean's initial values until the user
        // picks something.
        rgTradeType.check(R.id.rbTotal);
        rgStatus.check(R.id.rbSatusTotal);
        // The year view starts at the current year here, while the month view is set at the end of
        // initData.
        tvTradeYear.setText(Calendar.getInstance().get(Calendar.YEAR) + "");
        rgTradeType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbGathering:
                        // Type codes used by the filter are: "1" for gathering, "2" for
                        // withdrawal, "3" for refund and "0" for all.
                        filterBean.setOrderType("1");
                        break;
                    case R.id.rbWithdraw:
                        filterBean.setOrderType("2");
                        break;
                    case R.id.rbRefund:
                        filterBean.setOrderType("3");
                        break;
                    case R.id.rbTotal:
                        filterBean.setOrderType("0");
                        break;
                }
            }
        });
        rgStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbSuccess:
                        filterBean.setOrderSts("1");
                        break;
                    case R.id.rbFailed:
                        filterBean.setOrderSts("2");
                        break;
                    case R.id.rbHandleing:
                        filterBean.setOrderSts("3");
                        break;
                    case R.id.rbSatusTotal:
                        // For "all statuses", the status is cleared to null rather than given a
                        // code.
                        filterBean.setOrderSts(null);
                        break;
                }
            }
        });
    }

    public void initData() {
        final List<String> yearList = new ArrayList<>();
        // Lists the years from 2010 up to and including the current one, so the last index is the
        // current year and is selected as the initial position below.
        for (int i = 2010; i < Calendar.getInstance().get(Calendar.YEAR) + 1; i++) {
            yearList.add(i + getResources().getString(R.string.calendar_y));
        }

        final List<String> monthList = new ArrayList<>();
        // Pads months below 10 with a leading zero, giving "01" to "12" followed by the month
        // suffix.
        for (int i = 1; i < 13; i++) {
            if (i < 10) {
                monthList.add("0" + i + getResources().getString(R.string.calendar_m));
            } else {
                monthList.add(i + getResources().getString(R.string.calendar_m));
            }
        }
        loopvYear.setNotLoop();
        loopvMonth.setNotLoop();
        loopvYear.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Keeps the first four characters, the digits of the year, without the year
                // suffix.
                tvTradeYear.setText(StringUtils.substring(yearList.get(index), 0, 4));
            }
        });
        loopvMonth.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Drops the last character, which is the month suffix when it is one character
                // long, leaving the two-digit month, for example "03".
                tvTradeMonth.setText(StringUtils.substring(monthList.get(index), 0, monthList.get(index).length() - 1));

            }
        });
        loopvYear.setItems(yearList);
        loopvMonth.setItems(monthList);
        loopvYear.setInitPosition(yearList.size() - 1);
        String MM = DateUtils.getCurrentTime_MM();
        tvTradeMonth.setText(MM);
        // The current month "03" parses to 3, which gives index 2 in the zero-based list.
        loopvMonth.setInitPosition(Integer.parseInt(MM) - 1);
    }

    @Override
    public FilterPresenter createPresenter() {
        return new FilterPresenter();
    }

    public static FilterFragment newInstance() {
        Bundle args = new Bundle();
        FilterFragment fragment = new FilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.btnSure)
    public void onViewClicked() {
        // Joins the two views, so a picked 2019 and "03" give "201903", the same YYYYMM form used
        // for qryDate elsewhere.
        filterBean.setQryDate(tvTradeYear.getText().toString() + tvTradeMonth.getText().toString());
        Intent i = new Intent();
        i.putExtra("filterBean", filterBean);
        // The caller receives result code 10002 with the bean under the key "filterBean".
        getActivity().setResult(10002, i);
        finish();
    }
}
