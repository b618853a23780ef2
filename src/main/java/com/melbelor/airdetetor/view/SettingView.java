/*
 * A settings row with an image and a label, inflated into this LinearLayout. When attributes are
 * supplied it applies the styled icon, text and text size; the one-argument constructor only
 * inflates the layout.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelor.airdetetor.R;

public class SettingView extends LinearLayout {
	private Context context;
	private ImageView im;
	private TextView tv;
	private int id;
	private String str;
	private float size;

	public SettingView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public SettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.SettingView);
		id = typedArray.getResourceId(0, 0);
		str = typedArray.getString(1);
		// The default is 18sp turned into pixels with the display metrics, e.g. 36px on a screen
		// with scaled density 2.
		size = typedArray.getDimension(2, TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
		if (str != null) {
			tv.setText(str);
			// The size is already in pixels, so COMPLEX_UNIT_PX prevents it from being scaled a
			// second time; the size is applied only when text is given.
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}
		// Zero means the icon attribute was absent, so the layout's own image stays.
		if (id != 0)
			im.setImageResource(id);
		typedArray.recycle();
	}

	public SettingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.SettingView);
		id = typedArray.getResourceId(0, 0);
		str = typedArray.getString(1);
		size = typedArray.getDimension(2, TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
		if (str != null) {
			tv.setText(str);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}
		if (id != 0)
			im.setImageResource(id);
		typedArray.recycle();
	}

	/**
	 * Must run before the attribute reads in the constructors, because they use the im and tv
	 * fields found here.
	 */
	private void initView() {
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(2130903145, this);
		im = (ImageView) findViewById(R.id.setting_item_image);
		tv = (TextView) findViewById(R.id.dof_common_name);
	}
}
