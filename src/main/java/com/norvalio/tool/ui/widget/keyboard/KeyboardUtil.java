/*
 * Drives a KeyboardView found inside a given root view as an in-app number pad for one EditText at
 * a time. The constructor loads the keyboard_number layout and installs the key listener. attachTo
 * picks the target field, keeps the system soft keyboard down and shows the pad. Each key then
 * edits the field's text at the cursor, while cancel and done hide the pad and call the optional
 * callbacks. Keys pressed before attachTo change nothing.
 */
package com.norvalio.tool.ui.widget.keyboard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.norvalio.tool.R;

/**
 * 金额输入用的数字键盘，显示在布局 bottom_keyboard 里 id 为 keyboard_view 的 KeyboardView 上。
 * attachTo 之后，按键直接修改该输入框光标处的内容。
 */
public class KeyboardUtil {
    private Activity mActivity;
    private KeyboardView mKeyboardView;
    private Keyboard mKeyboard;
    private EditText mEditText;
    private onCancelClick mOnCancelClick;
    private OnOkClick mOnOkClick;

    /**
     * 键盘在Activity的布局里
     *
     * @param isRandom 未使用，数字键按固定顺序排列
     */
    public KeyboardUtil(Activity activity, boolean isRandom) {
        // The activity's decor view is searched, so keyboard_view must be part of the activity's
        // layout.
        this(activity, isRandom, activity.getWindow().getDecorView());
    }

    /**
     * 键盘在指定的布局里（如 popwindow 的内容）
     *
     * @param isRandom 未使用，数字键按固定顺序排列
     * @param rootView 包含 keyboard_view 的布局
     */
    public KeyboardUtil(Activity activity, boolean isRandom, View rootView) {
        mActivity = activity;
        mKeyboard = new Keyboard(activity, R.xml.keyboard_number);
        // rootView must contain keyboard_view, or the next line fails on a null view.
        mKeyboardView = (KeyboardView) rootView.findViewById(R.id.keyboard_view);
        mKeyboardView.setKeyboard(mKeyboard);
        mKeyboardView.setEnabled(true);
        // Turns off the enlarged key preview that pops up over a pressed key.
        mKeyboardView.setPreviewEnabled(false);
        // mListener is set by a field initializer, which runs before this constructor's body, so
        // it is already assigned here.
        mKeyboardView.setOnKeyboardActionListener(mListener);
    }

    /**
     * 键盘输入到这个输入框，并显示键盘（不弹出系统软键盘）
     */
    public void attachTo(EditText editText) {
        // A later call replaces the target, so only the most recent field receives keys.
        mEditText = editText;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This method exists only from API 21; older versions skip it and rely on the hide
            // call below.
            editText.setShowSoftInputOnFocus(false);
        }
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides any soft keyboard already open for this window.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        mKeyboardView.setVisibility(View.VISIBLE);
    }

    public void setOnCancelClick(onCancelClick onCancelClick) {
        this.mOnCancelClick = onCancelClick;
    }

    public void setOnOkClick(OnOkClick onOkClick) {
        this.mOnOkClick = onOkClick;
    }

    private void hideKeyboard() {
        mKeyboardView.setVisibility(View.GONE);
    }

    private KeyboardView.OnKeyboardActionListener mListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            if (mEditText == null) {
                return;
            }
            Editable editable = mEditText.getText();
            // Edits use only the selection start, so a selected range is not replaced.
            int start = mEditText.getSelectionStart();
            if (primaryCode == Keyboard.KEYCODE_DELETE) {//删除
                // At position 0 there is nothing before the cursor, so delete does nothing.
                if (start > 0) {
                    editable.delete(start - 1, start);
                }
            } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {//取消，收起键盘
                // The pad is hidden before the callback runs, so the callback already sees it
                // gone.
                hideKeyboard();
                if (mOnCancelClick != null) {
                    mOnCancelClick.onCancellClick();
                }
            } else if (primaryCode == Keyboard.KEYCODE_DONE) {//完成
                hideKeyboard();
                if (mOnOkClick != null) {
                    mOnOkClick.onOkClick();
                }
            } else {//数字和小数点
                // Key codes are character codes: a key with code 49 inserts "1", and one with code
                // 46 inserts ".".
                editable.insert(start, Character.toString((char) primaryCode));
            }
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };

    /**
     * 点击取消的回调
     */
    public interface onCancelClick {
        void onCancellClick();
    }

    /**
     * 点击完成的回调
     */
    public interface OnOkClick {
        void onOkClick();
    }
}
