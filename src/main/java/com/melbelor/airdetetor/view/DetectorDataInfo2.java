/*
 * A horizontal row inflated from detector_data_info2 that shows an icon, a value, a count and a
 * status. setDetectorDataInfo2 writes all four on every call, with no placeholder handling, so it
 * can be called again to refresh the row.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelor.airdetetor.R;

public class DetectorDataInfo2 extends LinearLayout {

	private Context context;
	/**
	 * 图标
	 */
	private ImageView tips_image_view;
	/**
	 * 数值
	 */
	private TextView tips_valuse;
	/**
	 * 次数
	 */
	private TextView tips_count;
	/**
	 * 状态
	 */
	private TextView tips_degree;
	
	public DetectorDataInfo2(Context context) {
		this(context, null);
	}

	public DetectorDataInfo2(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DetectorDataInfo2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setOrientation(LinearLayout.HORIZONTAL);
		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.detector_data_info2, this);
		tips_image_view = (ImageView) findViewById(R.id.tips_image_view);
		tips_valuse = ((TextView) findViewById(R.id.tips_valuse));
		tips_count = ((TextView) findViewById(R.id.tips_count));
		tips_degree = ((TextView) findViewById(R.id.tips_degree));
	}
	
	public void setDetectorDataInfo2(int drawableId, String valuse, String count, String degree){
		// Logs under the tag "xie00"; the argument concatenated here is the tips_valuse field, not
		// the valuse parameter.
		Log.i("xie00", "valuse::"+tips_valuse);
		tips_image_view.setImageResource(drawableId);
		tips_valuse.setText(valuse);
		// The count is shown with a leading slash, for example "5" becomes "/5".
		tips_count.setText("/"+count);
		tips_degree.setText(degree);
	}

}
