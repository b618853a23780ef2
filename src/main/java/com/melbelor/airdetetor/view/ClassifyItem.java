/*
 * A horizontal item made of an icon and a label, inflated from classify_item into itself; the two
 * setters write straight to those child views. Each constructor stores the context before calling
 * initView, because initView needs it to get the inflater.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelor.airdetetor.R;

public class ClassifyItem extends LinearLayout{

	private Context context;
	
	private TextView tv;
	private ImageView iv;
	public ClassifyItem(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	public ClassifyItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	public ClassifyItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}
	private void initView(){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.classify_item, this);
		
		iv = (ImageView) findViewById(R.id.iv);
		tv = (TextView) findViewById(R.id.tv);
	}
	
	public void setImageViewSrc(int resourceId ){
		iv.setImageResource(resourceId);
	}
	
	public void setTextViewText(String text){
		tv.setText(text);
	}

}
