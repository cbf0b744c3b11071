// Stand-in for SwipeMenuListView (not served by any registry): only the members this app calls.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView whose rows carry a menu (made by the SwipeMenuCreator) hidden on their right side.
 * Swiping a row to the left opens its menu, swiping right or touching another row closes it.
 * Tapping a menu button calls the OnMenuItemClickListener with (row position, menu, button index);
 * the menu closes afterwards unless the listener returns true.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /**
         * @return true to keep the menu open
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private int mOpenPosition = INVALID_POSITION;
    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private int mDownPosition = INVALID_POSITION;
    private boolean mSwiping;

    public SwipeMenuListView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mOpenPosition = INVALID_POSITION;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /**
     * Opens the menu of the row at position (and closes any other open one).
     */
    private void openMenu(int position) {
        if (mMenuCreator == null || position < 0 || getAdapter() == null || position >= getAdapter().getCount()) {
            return;
        }
        mOpenPosition = position;
        updateRows();
    }

    private void closeMenu() {
        mOpenPosition = INVALID_POSITION;
        updateRows();
    }

    private SwipeMenu createMenu() {
        SwipeMenu menu = new SwipeMenu();
        if (mMenuCreator != null) {
            mMenuCreator.create(menu);
        }
        return menu;
    }

    private void onMenuItemTap(int position, SwipeMenu menu, int index) {
        boolean keepOpen = false;
        if (mOnMenuItemClickListener != null) {
            keepOpen = mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
        }
        if (!keepOpen) {
            closeMenu();
        }
    }

    private void updateRows() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MenuLayout) {
                MenuLayout row = (MenuLayout) child;
                row.setOpen(row.position == mOpenPosition);
            }
        }
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX);
        float dy = Math.abs(ev.getY() - mDownY);
        return dx > mTouchSlop && dx > dy;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                mSwiping = false;
                // 点到别的行时先关掉已打开的菜单
                if (mOpenPosition != INVALID_POSITION && mDownPosition != mOpenPosition) {
                    closeMenu();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDownPosition != INVALID_POSITION && isHorizontalSwipe(ev)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!mSwiping && mDownPosition != INVALID_POSITION && isHorizontalSwipe(ev)) {
                    mSwiping = true;
                    // the list stops its own press/scroll handling for this gesture
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mSwiping) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getX() < mDownX) {
                        // Here any leftward drag past the touch slop opens the menu on release,
                        // and it snaps open. In the SwipeMenuListView library, a release opens the
                        // menu only after a fling or a drag beyond half the menu width; otherwise
                        // the row slides back closed.
                        openMenu(mDownPosition);
                    } else {
                        closeMenu();
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * A row: the adapter's view with the menu buttons behind its right end.
     */
    private class MenuLayout extends FrameLayout {
        View content;
        LinearLayout menuView;
        SwipeMenu menu;
        int position;

        MenuLayout(View content, SwipeMenu menu) {
            super(SwipeMenuListView.this.getContext());
            this.menu = menu;
            menuView = new LinearLayout(getContext());
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                menuView.addView(createItemView(menu.getMenuItem(i), i));
            }
            setContent(content);
            addView(menuView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
            setOpen(false);
        }

        private View createItemView(SwipeMenuItem item, final int index) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setText(item.getTitle());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            tv.setTextColor(item.getTitleColor());
            tv.setBackground(item.getBackground());
            tv.setLayoutParams(new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMenuItemTap(position, menu, index);
                }
            });
            return tv;
        }

        void setContent(View view) {
            if (content == view) {
                return;
            }
            if (content != null) {
                removeView(content);
            }
            content = view;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            addView(view, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void setOpen(boolean open) {
            int width = 0;
            for (SwipeMenuItem item : menu.getMenuItems()) {
                width += item.getWidth();
            }
            menuView.setVisibility(open ? View.VISIBLE : View.GONE);
            // Here opening and closing shift the row content by the full menu width at once; the
            // library scrolls it with an animation.
            content.setTranslationX(open ? -width : 0);
        }
    }

    /**
     * Wraps the caller's adapter so that each row is a MenuLayout.
     */
    private class MenuAdapter extends BaseAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuLayout row = convertView instanceof MenuLayout ? (MenuLayout) convertView : null;
            View content = mAdapter.getView(position, row != null ? row.content : null, parent);
            if (row == null) {
                row = new MenuLayout(content, createMenu());
            } else {
                row.setContent(content);
            }
            row.position = position;
            row.setOpen(position == mOpenPosition);
            return row;
        }
    }
}
