/*
 * Measures a drawee image view as a square: the larger side when both specs are EXACTLY, the exact
 * side when only one is, and the width size otherwise.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class FixWidthImageView extends SimpleDraweeView {
    public FixWidthImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FixWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixWidthImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int childWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int childWidth = MeasureSpec.getSize(widthMeasureSpec);
        int childHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int childHeight = MeasureSpec.getSize(heightMeasureSpec);

        //根据屏幕尺寸定义固定控件尺寸
        int width = childWidth,height= childWidth;

        if(childWidthMode == MeasureSpec.EXACTLY || childHeightMode == MeasureSpec.EXACTLY){

            if(childWidthMode == MeasureSpec.EXACTLY && childHeightMode == MeasureSpec.EXACTLY){

                if(childWidth>childHeight){
                    width = childWidth;
                    height = childWidth;
                }else{
                    width = childHeight;
                    height = childHeight;
                }
            }else if(childWidthMode == MeasureSpec.EXACTLY){
                width = childWidth;
                height = childWidth;
            }else{
                width = childHeight;
                height = childHeight;
            }
        }
        // super.onMeasure is never called, so the image's own dimensions play no part in the
        // measured size.
        setMeasuredDimension(width,height);
    }
}
