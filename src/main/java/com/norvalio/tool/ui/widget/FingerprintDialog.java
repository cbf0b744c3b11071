/*
 * Dialog with two panels for a fingerprint prompt: the first shows a message, and the second
 * offers switching to the payment password or cancelling. The cancel text moves from the first
 * panel to the second; the two buttons there call the listener and then return to the first panel.
 * Views are looked up in onCreate, so setText and goneOne work only once the dialog has been
 * created, normally by showing it.
 */
package com.norvalio.tool.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvalio.tool.R;
import com.norvalio.tool.model.BaseActionModel;

public class FingerprintDialog extends Dialog {
    LinearLayout viewFLipper;
    LinearLayout lay_one;
    LinearLayout lay_two;
    TextView textView;
    private BaseActionModel actionModel;
    boolean isBottom;
    TextView canceltv;

    public FingerprintDialog(Context context, boolean isBottom, FingerPrintListener fingerPrintListener) {
        // Only this constructor sets isBottom and the listener; with the others isBottom stays
        // false and no listener is set unless setTVListener is called.
        super(context, R.style.DoingDialogTheme);
        this.isBottom = isBottom;
        setTVListener(fingerPrintListener);
    }

    public FingerprintDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected FingerprintDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setTVListener(FingerPrintListener listener) {
        this.fingerPrintListener = listener;
    }

    public interface FingerPrintListener {
        void goPayPass();

        void goCancel();
    }

    FingerPrintListener fingerPrintListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting the no-title feature must come before setContentView, since window features
        // cannot be requested after content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_fingerprint);
        viewFLipper = (LinearLayout) findViewById(R.id.viewFLipper);
        lay_one = (LinearLayout) findViewById(R.id.lay_one);
        lay_two = (LinearLayout) findViewById(R.id.lay_two);
        canceltv = (TextView) findViewById(R.id.cancel);
        textView = (TextView) findViewById(R.id.text);
        // isBottom decides whether the cancel entry and its divider line are shown; without it the
        // second panel can only be reached through goneOne.
        if (isBottom) {
            canceltv.setVisibility(View.VISIBLE);
        } else {
            canceltv.setVisibility(View.GONE);
            findViewById(R.id.line).setVisibility(View.GONE);
        }
        canceltv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goneOne();
            }
        });

        findViewById(R.id.go_paypass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the click does nothing, not even switching back to the first
                // panel.
                if (null != fingerPrintListener) {
                    fingerPrintListener.goPayPass();
                    goneTwo();
                }
            }
        });
        findViewById(R.id.cancel_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != fingerPrintListener) {
                    fingerPrintListener.goCancel();
                    goneTwo();
                }
            }
        });

    }

    public void goneOne() {
        lay_one.setVisibility(View.GONE);
        lay_two.setVisibility(View.VISIBLE);
    }

    private void goneTwo() {
        lay_one.setVisibility(View.VISIBLE);
        lay_two.setVisibility(View.GONE);
    }

    public void setText(String strTv) {
        textView.setText(strTv);
    }


    /**
     * actionModel is only stored and returned here, for the caller to keep with the dialog.
     */
    public BaseActionModel getActionModel() {
        return actionModel;
    }

    public void setActionModel(BaseActionModel actionModel) {
        this.actionModel = actionModel;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
