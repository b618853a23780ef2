/*
 * Wraps an AlertDialog whose custom layout holds an image and a text label. showWindow shows the
 * dialog and spins the image without end; dismissWindow stops the spin and closes it. isShowing
 * records which of the two ran last, so dismissWindow does nothing unless showWindow came before.
 */
package com.melbelor.airdetetor.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbelor.airdetetor.R;

public class ProgressView {
	
	private TextView tv;
	private Context context;
	private ImageView iv;
	Animation anim;
	private AlertDialog.Builder builder;
	private AlertDialog dialog;
	 
	public ProgressView(Context context) {
		this.context = context;
		this.builder = new AlertDialog.Builder(this.context);
		View view = LayoutInflater.from(context).inflate(R.layout.zhiliang_progress_dialog, null);
	    this.iv = ((ImageView) view.findViewById(R.id.imageView));
		this.tv = (TextView)view.findViewById(R.id.tv_dialog_txt);
		// Pivots of 0.5 relative to the image itself make it turn about its own centre.
		anim  = new RotateAnimation(0,360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(2000);
		// INFINITE repeats the 2-second turn until dismissWindow clears the animation.
		anim.setRepeatCount(Animation.INFINITE);
		
		dialog = builder.setView(view).create();
	}
	
	public boolean isShowing;

	public void setTitle(String s){
		// A null or empty title leaves the label's current text in place.
		if ((s != null) && (!s.equals(""))) 
			tv.setText(s);
	}
	
	public void showWindow(){
		dialog.show();
		isShowing = true;
		iv.setAnimation(anim);
		iv.startAnimation(anim);
	}
	
	public void dismissWindow(){
		// The guard makes repeated dismiss calls harmless.
		if(isShowing){
			isShowing = false;
			iv.setAnimation(null);
			dialog.dismiss();
		}
	}

}
