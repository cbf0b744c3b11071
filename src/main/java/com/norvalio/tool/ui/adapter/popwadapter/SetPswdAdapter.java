/*
 * Drives a password-entry popup with a show/hide toggle, a forgot-password link and a protocol
 * row. Callers set the label, the hint and whether the link and the row are visible. Clicking
 * either of them first dismisses the hosting window and then calls the listener registered for it,
 * so initContentData must have run before those clicks. editIsNull checks the text, and getEditStr
 * returns it.
 */
package com.norvalio.tool.ui.adapter.popwadapter;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvalio.tool.R;
import com.norvalio.tool.model.utils.StringUtils;
import com.norvalio.tool.model.utils.ToastUtil;

public class SetPswdAdapter extends BasePopwAdapter {

    @BindView(R.id.tvPasswordText)
    TextView tvPasswordText;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.ivVisible)
    ImageView ivVisible;
    @BindView(R.id.tvForget)
    TextView tvForget;
    @BindView(R.id.llProtocol)
    LinearLayout llProtocol;


    /**
     * False means the text is masked; the first eye click shows the text, sets this to true and
     * shows the open-eyes icon.
     */
    boolean isshowPW = false;//密码显示隐藏
    public View.OnClickListener forgetListener;
    public View.OnClickListener protocolListener;

    public SetPswdAdapter(Context context) {
        super(context, R.layout.popw_set_password);
    }

    @OnClick({R.id.ivVisible, R.id.tvForget, R.id.llProtocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivVisible:
                if (!isshowPW) {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the cursor, so it is placed back at the end of
                // the text.
                etPassword.setSelection(etPassword.getText().toString().length());
                isshowPW = !isshowPW;
                ivVisible.setImageResource(isshowPW ? R.drawable.btn_open_eyes_selector : R.drawable.btn_close_eyes_selector);
                break;
            case R.id.tvForget:
                // The window closes even when no listener is registered, and the listener receives
                // the clicked view.
                buttomPopupWindow.dismiss();
                if (forgetListener != null)
                    forgetListener.onClick(tvForget);
                break;
            case R.id.llProtocol:
                buttomPopupWindow.dismiss();
                if (protocolListener != null)
                    protocolListener.onClick(llProtocol);
                break;
        }
    }

    public void setLabel(String label) {
        tvPasswordText.setText(label);
    }

    public void setEditHint(String hint) {
        etPassword.setHint(hint);
    }

    // Returns true when the password is empty or invalid and a hint has been shown
    public boolean editIsNull() {
        // An empty field is checked before StringUtils.isPassWord, and the first failing check
        // returns after showing one toast.
        if (StringUtils.isNull(etPassword.getText().toString().trim())) {
            ToastUtil.showToast(context.getResources().getString(R.string.login_password_hint));
            return true;
        } else if (StringUtils.isPassWord(etPassword.getText().toString().trim())) {
            ToastUtil.showToast(context.getResources().getString(R.string.login_fragment_password_wrongful));
            return true;
        }
        return false;
    }

    public String getEditStr() {
        // Returns the raw text with any spaces, while editIsNull checks the trimmed text, so
        // surrounding spaces pass the check but are still returned.
        return etPassword.getText().toString();
    }


    public void setProtocolVisiblity(boolean visiblity) {
        llProtocol.setVisibility(visiblity ? View.VISIBLE : View.GONE);
    }

    public void setForgetVisiblity(boolean visiblity) {
        tvForget.setVisibility(visiblity ? View.VISIBLE : View.GONE);
    }

    /**
     * A later call replaces the earlier listener, and null turns the callback off while the window
     * still dismisses on click.
     */
    public void setOnForgetClickListener(View.OnClickListener clickListener) {
        this.forgetListener = clickListener;
    }

    public void setOnProtocolClickListener(View.OnClickListener clickListener) {
        this.protocolListener = clickListener;
    }


}
