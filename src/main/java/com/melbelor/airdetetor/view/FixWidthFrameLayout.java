/*
 * Measures a FrameLayout as a square, then measures its children against that same square, and
 * records the side in the protected width and height fields.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 将控件测量为正方形，并以相同尺寸测量子控件
 */
public class FixWidthFrameLayout extends FrameLayout {
    protected int width;
    protected int height;
    public FixWidthFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FixWidthFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixWidthFrameLayout(Context context) {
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

            // When both specs are exact the larger side wins, so 300 by 200 and 200 by 300 both
            // become 300 by 300; when only one is exact, that side sets both dimensions.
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
        setMeasuredDimension(width,height);
        // The locals shadow these fields, so only these assignments store the measured side in
        // them.
        this.width=width;
        this.height=height;
        // Children are measured against EXACTLY specs of the square, so match_parent children fill
        // it minus padding, while each child's own layout params still apply and measureChildren
        // skips GONE children.
        int widthSpec = MeasureSpec.makeMeasureSpec(width,MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(height,MeasureSpec.EXACTLY);
        measureChildren(widthSpec, heightSpec);
    }
}
