/*
 * Shows a guide dialog with a title, a description and a pointer image at either the top-left or
 * the bottom-left. Views are looked up in onCreate, which AlertDialog runs when the dialog is
 * first shown. The setters therefore need the dialog shown first, or they dereference null fields.
 * Tapping the root linear layout dismisses it.
 */
package com.melbelor.airdetetor.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelor.airdetetor.R;

public class UserGuideDialog extends AlertDialog {
    private TextView describTextView,tieleTextView;
    private ImageView top,bottom;
    private LinearLayout linearLayout;

    protected UserGuideDialog(Context context) {
        super(context);
    }

    public UserGuideDialog(Context context, int theme) {
        super(context, theme);
    }

    protected UserGuideDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom layout replaces AlertDialog's own content, so the lookups below refer to this
        // layout.
        setContentView(R.layout.mainuser_igude);
        describTextView= (TextView) findViewById(R.id.describTextview);
        tieleTextView= (TextView) findViewById(R.id.title);
        top= (ImageView) findViewById(R.id.top_left);
        bottom= (ImageView) findViewById(R.id.bottom_left);
        linearLayout= (LinearLayout) findViewById(R.id.linear_layout);
        // Tapping anywhere on the layout closes the dialog.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setGuideTextView(String describe)
    {
        describTextView.setText(describe);
    }
    public void setGuideTitle(String title)
    {
        tieleTextView.setText(title);
    }

    /**
     * true shows the top-left image and hides the bottom-left one, and false does the reverse.
     * GONE removes the hidden image from layout.
     */
    public void setStyles(boolean isHeadLeft) {
        if(isHeadLeft)
        {
            top.setVisibility(View.VISIBLE);
            bottom.setVisibility(View.GONE);
        }
        else {
            top.setVisibility(View.GONE);
            bottom.setVisibility(View.VISIBLE);

        }
    }
}
