/*
 * A horizontal row for one detector reading: an icon, the value, its unit, a time and a status
 * text, inflated from detector_data_info. setDetectorDataInfo fills the row and switches between a
 * normal reading and a grey "暂无数据" placeholder; it can be called again to refresh the same row.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelor.airdetetor.R;

public class DetectorDataInfo extends LinearLayout {

	private Context context;
	/**
	 * 图标
	 */
	private ImageView imageView;
	/**
	 * 数值
	 */
	private TextView valuseTV;
	/**
	 * 单位
	 */
	private TextView valuseUnit;
	/**
	 * 时间
	 */
	private TextView timeTV;
	/**
	 * 状态
	 */
	private TextView degreeTV;
	
	public DetectorDataInfo(Context context) {
		this(context, null);
	}

	public DetectorDataInfo(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DetectorDataInfo(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setOrientation(LinearLayout.HORIZONTAL);
		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.detector_data_info, this);
		imageView = (ImageView) findViewById(R.id.imageView);
		valuseTV = ((TextView) findViewById(R.id.valuseTV));
		valuseUnit = ((TextView) findViewById(R.id.valuse_unit));
		timeTV = ((TextView) findViewById(R.id.timeTV));
		degreeTV = ((TextView) findViewById(R.id.degreeTV));
	}
	
	public void setDetectorDataInfo(int drawableId, String valuse, String valuse_unit, String time, String degree, boolean showTime ){
		//如果没有数值
		Log.i("xie00", "valuse::"+valuse);
		imageView.setImageResource(drawableId);
		// The exact string "--" means there is no reading: the value is replaced by grey
		// placeholder text and the unit, time and status are hidden.
		if(valuse.equals("--")){
			valuseTV.setTextColor(Color.parseColor("#999999"));
			valuseTV.setText("暂无数据");
			valuseUnit.setVisibility(View.GONE);
			timeTV.setVisibility(View.GONE);
			degreeTV.setVisibility(View.GONE);
		}else{
			// Black is set again here because an earlier "--" call on this same view may have left
			// the text grey.
			valuseTV.setTextColor(Color.parseColor("#000000"));
			valuseTV.setText(valuse);
			valuseUnit.setText(valuse_unit);
			timeTV.setText(time);
			degreeTV.setText(degree);
			valuseUnit.setVisibility(View.VISIBLE);
			degreeTV.setVisibility(View.VISIBLE);
			// Even when there is a reading, the time shows only if showTime is true. The status
			// and unit are always shown in this branch.
			if(showTime){
				timeTV.setVisibility(View.VISIBLE);
			}else{
				timeTV.setVisibility(View.GONE);
			}
		}
	}

}
