/*
 * A horizontal banner inflated from redbag_view, whose single text view is filled through
 * setRedbagText and which holds no other state.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelor.airdetetor.R;

public class RedbagView extends LinearLayout {
	private Context context;
	private TextView textView;

	public RedbagView(Context context) {
		this(context, null);
	}

	public RedbagView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RedbagView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		setOrientation(LinearLayout.HORIZONTAL);
		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this view as root attaches the layout's views as children, so textView is
		// found inside this view.
		inflater.inflate(R.layout.redbag_view, this);
		textView = (TextView) findViewById(R.id.textView);
	}

	public void setRedbagText(String text) {
		textView.setText(text);
	}
}
