/*
 * Shows one labelled reading made of name, key and value text, with inner and outer backgrounds
 * set by resource id. setValuse writes a value at once. setValuse2 stores the text and starts a
 * RotateAnimation on the value view, then receives interpolatedTime callbacks and writes the text
 * once the animation passes halfway. The enableRefresh flag ties the two paths together.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.utils.RotateAnimation;

public class RealTimeView extends LinearLayout implements
		RotateAnimation.InterpolatedTimeListener {

	public enum TypeEnum {
		pm2_5, co2, temp, huni
	}

	private Context context;
	private RelativeLayout relativeLayout;
	private LinearLayout linearLayout;
	private TextView valuseTV;
	private TextView keyTV;
	private TextView nameTV;

	public RealTimeView(Context context) {
		this(context, null);
	}

	public RealTimeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RealTimeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		setOrientation(LinearLayout.VERTICAL);
		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.realtimeview_view_item, this);
		relativeLayout = (RelativeLayout) findViewById(R.id.realtime_view);
		linearLayout = (LinearLayout) findViewById(R.id.ll);
		valuseTV = (TextView) findViewById(R.id.valuse);
		keyTV = (TextView) findViewById(R.id.key_tv);

		nameTV = (TextView) findViewById(R.id.name);
	}

	public void setViewOutBG(int id) {
		linearLayout.setBackgroundResource(id);
	}

	public void setName(String name) {
		nameTV.setText(name);
	}

	public void setViewInBG(int id) {
		relativeLayout.setBackgroundResource(id);
	}

	public void setKey(String text) {
		keyTV.setText(text);
	}

	public void setValuse(String text) {
		// Clearing the flag stops a flip that is still running from later replacing this text with
		// the older stored value.
		enableRefresh = false;
		valuseTV.setText(text);
	}

	private boolean enableRefresh;
	private String valuse;

	public void setValuse2(String text) {
		valuse = text;

		enableRefresh = true;

		// The rotation pivots on the centre of the value view, so a 120 x 60 px view gives a pivot
		// of (60, 30).
		float centerX = valuseTV.getWidth() / 2.0f;
		float centerY = valuseTV.getHeight() / 2.0f;
		final RotateAnimation rotation = new RotateAnimation(centerX, centerY,
				true);
		if (rotation != null) {
			rotation.setInterpolatedTimeListener(this);
			rotation.setFillAfter(true);
			valuseTV.startAnimation(rotation);
		}
	}

	/**
	 * 回调函数，动画过半时更新显示的数值
	 * 
	 * @param interpolatedTime
	 *            ，当前动画的时间，取值是0~1
	 */
	@Override
	public void interpolatedTime(float interpolatedTime) {
		// This fires only once per flip: the first callback past 0.5 writes the stored text and
		// clears the flag, so later callbacks do nothing.
		if (enableRefresh && interpolatedTime > 0.5f) {
			valuseTV.setText(valuse);
			enableRefresh = false;
		}
	}
}
