/*
 * Shows an image with a square count badge over it. The image resource and badge size come from
 * XML attributes. The badge text and visibility then change through setNotice, setNoticeVisible
 * and setNoticeSize.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbelor.airdetetor.R;

/**
 * 可左上角带消息气泡的自定义view
 */
public class ViewWithdot extends RelativeLayout {
     RelativeLayout root;
     ImageView ivMain;
     TextView tvNotic;
	 //消息气泡的尺寸
     int mdotSize = 10;
     //默认的数值
	 int DEFAULT_DOTSIZE = 10;
	 
	 //消息数量
	 private int notice = 2;

	 public ViewWithdot(Context context) {
		 this(context,null);
	 }

	 public ViewWithdot(Context context,AttributeSet attrs) {
		 this(context,attrs,0);
	 }

	 public ViewWithdot(Context context,AttributeSet attrs,int defstyleattr) {
		 super(context, attrs,defstyleattr);
		 TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewWithdot);
		 // 0 when the attribute is absent, and setImageResource(0) then shows no image.
		 int srcId = typedArray.getResourceId(R.styleable.ViewWithdot_image, 0);
		 Log.i("viewwithdot", "" + srcId);
		 root = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.viewwithdot, this, true);
		 tvNotic = (TextView) root.findViewById(R.id.tv_notice);
		  // Read in pixels, falling back to 10 px, and applied as both width and height so the
		  // badge is square.
		  mdotSize = typedArray.getDimensionPixelSize(
         		 R.styleable.ViewWithdot_dotsize,DEFAULT_DOTSIZE);
         tvNotic.setWidth(mdotSize);
 		 tvNotic.setHeight(mdotSize);
 		 if(notice == 0) {
 		 	tvNotic.setVisibility(View.INVISIBLE);
 		 } else {
 		 	tvNotic.setVisibility(View.VISIBLE);
 		 }
 	     ivMain = (ImageView) root.findViewById(R.id.iv_notice);
	     ivMain.setImageResource(srcId);
	     typedArray.recycle();
	 }

	 /**
	  * true makes the badge INVISIBLE and false makes it VISIBLE, the opposite of what the
	  * parameter name reads as.
	  */
	 public void setNoticeVisible(boolean isnoticeVisible) { 
   	  if(isnoticeVisible)
   	  {
   		 tvNotic.setVisibility(View.INVISIBLE);
   	  }
   	  else {
   		 tvNotic.setVisibility(View.VISIBLE);
   	  }
     }
     /**
      * setHeight and setWidth take pixels, not dp.
      */
     public void setNoticeSize(int noticeSize)
     {
   	  tvNotic.setHeight(noticeSize);
   	  tvNotic.setWidth(noticeSize);
   	  invalidate();//重绘会将屏幕中的某区域重画，而该区域可调用onDraw（Canvas）方法来绘制。invalidate()是用来刷新View的，
     }

     public void setNotice(int number)
     {
    	 // Zero hides the badge, but the text is still set to "0" below.
    	 if(number == 0) {
    		 tvNotic.setVisibility(View.INVISIBLE);
    	 } else {
    		 tvNotic.setVisibility(View.VISIBLE);
    	 }
    	 notice = number;
    	 // Concatenating with an empty string turns the number into text. For example, 5 becomes
    	 // "5".
    	 tvNotic.setText("" +number);
     }

}
