/*
 * Lists the cashiers of the logged-in user in a swipe list, and a ViewFlipper switches to an empty
 * view when there are none. The list is queried again on every onResume and after each successful
 * delete, so changes made on the update screen show up on return. Swiping a row offers revise,
 * which opens the update screen in modify mode with that Cashier, and delete, which sends a
 * DeleteCashierAm through the presenter. The add icon and the title bar's right text both open the
 * update screen in add mode.
 */
package com.norvalio.tool.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.norvalio.tool.R;
import com.norvalio.tool.core.presenter.CashierManagePresenter;
import com.norvalio.tool.core.view.ICashierManageView;
import com.norvalio.tool.model.AppContext;
import com.norvalio.tool.model.CashierListAm;
import com.norvalio.tool.model.DeleteCashierAm;
import com.norvalio.tool.model.bean.Cashier;
import com.norvalio.tool.model.utils.ToastUtil;
import com.norvalio.tool.ui.adapter.listadapter.CashierListAapter;
import com.norvalio.tool.ui.base.BaseTitleBarFragment;
import com.norvalio.tool.model.utils.Constants;

import java.util.ArrayList;

public class CashierManageFragment extends BaseTitleBarFragment<ICashierManageView,
        CashierManagePresenter> implements ICashierManageView {
    @BindView(R.id.smListView)
    SwipeMenuListView smListView;
    @BindView(R.id.ivAddCashier)
    ImageView ivAddCashier;
    @BindView(R.id.viewFLipper)
    ViewFlipper viewFLipper;


    /**
     * Null until the first onListSuccess. The swipe menu reads rows from it by position, so it
     * must match the adapter's data.
     */
    ArrayList<Cashier> cashiers = null;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_cashier_manage;
    }

    @Override
    public void initUI() {
        mTv_Title.setText(getResources().getString(R.string.cashier_fragment_title));
        Drawable drawable = getResources().getDrawable(R.drawable.btn_addcashier_selector);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
        mTv_Right.setCompoundDrawables(drawable, null, null, null); //画在左边
        mTv_Right.setText(R.string.cashier_fragment_add);

        // The creator builds two items per row, and their order fixes the index seen in
        // onMenuItemClick: 0 is revise, 1 is delete.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getActivity().getApplicationContext());
                openItem.setBackground(R.color.primaryDarkBlue);
                // Both buttons are 90 dp wide, converted to pixels for the current screen.
                openItem.setWidth(AppContext.getInstance().dp2px(90));
                openItem.setTitle(getResources().getString(R.string.cashier_fragment_revise));
                openItem.setTitleSize(18);
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getActivity().getApplicationContext());
                deleteItem.setBackground(R.color.yellow2);
                deleteItem.setWidth(AppContext.getInstance().dp2px(90));
                deleteItem.setTitle(getResources().getString(R.string.cashier_fragment_delete));
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        smListView.setMenuCreator(creator);

        smListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        Intent intent = getFragmentIntent(Constants.CASHIERUPDATE_FRAGMENT);
                        intent.putExtra("cashier_update", Constants.CASHIER_MODIFY);
                        // The Cashier is passed by position; CashierUpdateFragment reads it back
                        // under the same "Cashier" key in modify mode.
                        intent.putExtra("Cashier", cashiers.get(position));
                        startActivity(intent);
                        break;
                    case 1:
                        DeleteCashierAm cashierAm = new DeleteCashierAm();
                        cashierAm.actionText = getResources().getString(R.string.cashier_fragment_delete_cashier);
                        // Needs AppContext.loginAm to be set; after logout it is null and this
                        // line throws.
                        cashierAm.userId = AppContext.loginAm.userId;
                        cashierAm.cashierId = cashiers.get(position).getCashier_id();
                        getPresenter().deleteCashier(cashierAm);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        smListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Querying here rather than in initData refreshes the list each time the screen returns to
        // the front, for example after an add or a modify.
        queryList();
    }

    private void queryList() {
        CashierListAm am = new CashierListAm();
        am.actionText = getResources().getString(R.string.cashier_fragment_query_cashier);
        am.userId = AppContext.loginAm.userId;
        getPresenter().queryCashierList(am);
    }

    @Override
    public CashierManagePresenter createPresenter() {
        return new CashierManagePresenter();
    }

    public static CashierManageFragment newInstance() {

        Bundle args = new Bundle();

        CashierManageFragment fragment = new CashierManageFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The right title bar text is bound here too, so it does the same as the add icon.
     */
    @OnClick({R.id.ivAddCashier, R.id.titlebar_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivAddCashier:
                startActivity(getFragmentIntent(Constants.CASHIERUPDATE_FRAGMENT).putExtra("cashier_update", Constants.CASHIER_ADD));
                break;
            case R.id.titlebar_tv_right:
                startActivity(getFragmentIntent(Constants.CASHIERUPDATE_FRAGMENT).putExtra("cashier_update", Constants.CASHIER_ADD));
                break;
        }
    }

    @Override
    public void onListSuccess(CashierListAm am) {
        // cashiers and the adapter each take getUserInfoList(). A null or empty list flips to
        // child 1; otherwise child 0 shows the list.
        cashiers = am.getUserInfoList();
        smListView.setAdapter(new CashierListAapter(getActivity(), am.getUserInfoList()));
        if (cashiers == null || cashiers.size() == 0) {
            viewFLipper.setDisplayedChild(1);
        } else {
            viewFLipper.setDisplayedChild(0);
        }
    }

    @Override
    public void onListError(CashierListAm am) {
        // On failure the flipper changes only when nothing was loaded before, so a list from an
        // earlier query stays visible.
        if (cashiers == null || cashiers.size() == 0) {
            viewFLipper.setDisplayedChild(1);
        }
    }

    @Override
    public void onDeleteSuccess(DeleteCashierAm am) {
        // Queries again instead of removing the row locally, so the list and cashiers stay in step
        // with the data the presenter returns.
        queryList();
    }

    @Override
    public void onDeleteError(DeleteCashierAm deleteCashierAm) {
        // The error text from resources is followed directly by the message in the reply.
        ToastUtil.showToast(getResources().getString(R.string.cashier_fragment_delete_error) + deleteCashierAm.getMessage());
    }
}
