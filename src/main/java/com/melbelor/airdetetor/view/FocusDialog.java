/*
 * AlertDialog whose custom layout holds a title text and a clickable area. Tapping the area
 * notifies the registered OnFocusClickListener and then closes the dialog. The child views are
 * only looked up in onCreate, so setTitle works only after the dialog has been created, and a
 * listener is expected to be set before the user can tap.
 */
package com.melbelor.airdetetor.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelor.airdetetor.R;

public class FocusDialog extends AlertDialog {

    private TextView tieleTextView;
    private LinearLayout linearLayout;
    OnFocusClickListener onFocusClickListener;

    protected FocusDialog(Context context) {
        super(context);

    }

    public FocusDialog(Context context, int theme) {
        super(context, theme);

    }

    protected FocusDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_focus);


        tieleTextView = (TextView) findViewById(R.id.dialog_focus_title_tv);
        linearLayout = (LinearLayout) findViewById(R.id.dialog_focus_ll);

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                onFocusClickListener.FocusClickListening();
                dismiss();
            }
        });
    }

    /**
     * This overload takes a String, so String arguments bind here rather than to AlertDialog's
     * setTitle(CharSequence), and the text goes into the custom title view.
     */
    public void setTitle(String title) {
        tieleTextView.setText(title);
    }

    public void setOnFocusClickListener(OnFocusClickListener onFocusClickListener) {
        this.onFocusClickListener = onFocusClickListener;
    }


    public interface OnFocusClickListener {
        void FocusClickListening();
    }
}
