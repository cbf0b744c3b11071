/*
 * Builds a year-and-month picker in which two LoopView wheels write their selection into two
 * TextViews, and getYYYYMM joins those texts. Years run from 2010 to the current year with a year
 * suffix, and months run from 01 to 12, zero-padded, with a month suffix. Both wheels start on the
 * current year and month, and the listeners strip the suffixes before setting the labels.
 */
package com.norvalio.tool.ui.adapter.popwadapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.norvalio.tool.R;
import com.norvalio.tool.model.utils.DateUtils;
import com.norvalio.tool.model.utils.StringUtils;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarAdapter extends BasePopwAdapter {


    @BindView(R.id.tvTradeYear)
    TextView tvTradeYear;
    @BindView(R.id.tvTradeMonth)
    TextView tvTradeMonth;
    @BindView(R.id.loopvYear)
    LoopView loopvYear;
    @BindView(R.id.loopvMonth)
    LoopView loopvMonth;

    public CalendarAdapter(final Context context) {
        super(context, R.layout.popw_calendar);
        //设置初始时间
        tvTradeYear.setText(Calendar.getInstance().get(Calendar.YEAR) + "");
        //创建一个数组用来存放循环的item
        final List<String> yearList = new ArrayList<>();
        int startYear = 2010;
        // The bound is the current year + 1, so the current year is the last entry and the initial
        // position yearList.size() - 1 selects it.
        for (int year = startYear; year < Calendar.getInstance().get(Calendar.YEAR) + 1; year++) {
            yearList.add(year + context.getResources().getString(R.string.calendar_y));
        }
        final List<String> monthList = new ArrayList<>();
        //创建一个数组用来存放循环的item
        for (int i = 1; i < 13; i++) {
            // Months below 10 get a leading zero, so 3 becomes "03" plus the suffix and every
            // label has two digits before the suffix.
            if (i < 10) {
                monthList.add("0" + i + context.getResources().getString(R.string.calendar_m));
            } else {
                monthList.add(i + context.getResources().getString(R.string.calendar_m));
            }
        }
        //设置不让loopview循环
        loopvYear.setNotLoop();
        loopvMonth.setNotLoop();
        //设置loopview监听
        loopvYear.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Keeps the first four characters, which are the year digits, and drops the
                // suffix.
                tvTradeYear.setText(StringUtils.substring(yearList.get(index), 0, 4));
            }
        });
        loopvMonth.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Drops only the last character, which assumes the month suffix string is one
                // character long; "03" plus that suffix yields "03".
                tvTradeMonth.setText(StringUtils.substring(monthList.get(index), 0, monthList.get(index).length() - 1));
            }
        });
        //设置数据
        loopvYear.setItems(yearList);
        loopvMonth.setItems(monthList);
        //设置初始位置
        loopvYear.setInitPosition(yearList.size() - 1);
        // The month label and the wheel start from the same value; parseInt("03") - 1 = 2 selects
        // the third entry, "03".
        String MM = DateUtils.getCurrentTime_MM();
        tvTradeMonth.setText(MM);
        loopvMonth.setInitPosition(Integer.parseInt(MM) - 1);
    }


    /**
     * Returns the four-digit year followed by the two-digit month, six characters in all; before
     * any wheel moves, these are the current year and month.
     */
    public String getYYYYMM() {
        return tvTradeYear.getText().toString().trim() + tvTradeMonth.getText().toString().trim();
    }



}
