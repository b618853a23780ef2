/*
 * A vertical panel with left and right buttons above an expandable list container. setContentView
 * rebuilds the container with one TextView per string and records how many there are. Clicking
 * either button calls the registered listener, makes the container visible and animates its height
 * from 0 up to 90 px per item. The click handlers call the listener directly, so
 * setOnClassifyButtonListener must be called before a button can be pressed. setContentView should
 * also run before a click, since the animation's final height comes from itemNumb.
 */
package com.melbelor.airdetetor.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelor.airdetetor.R;

import java.util.List;

public class ClassifyListView extends LinearLayout {
	private Context context;
	
	private TextView rightTV,leftTV;
	/**
	 * Number of entries from the last setContentView call; onShowAnim multiplies it by 90 to get
	 * the expanded height.
	 */
	private int itemNumb;
	public ClassifyListView(Context context) {
		super(context);
		this.context = context;
		initView();
		// Here the orientation is set after inflation; LinearLayout lays its children out again on
		// the next layout pass.
		setOrientation(VERTICAL);
	}
	public ClassifyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
		setOrientation(VERTICAL);
	}
	public ClassifyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
		setOrientation(VERTICAL);
	}

	/**
	 * Container with id line_1 that holds the generated entries and whose height is animated.
	 */
	LinearLayout linearLayout;
	public void setContentView(List<String> contentList){
		itemNumb = contentList.size();
		// Clearing the container first means that each call replaces the list rather than adding
		// to it.
		linearLayout.removeAllViews();
		for(int i = 0; i < contentList.size(); i++){
			TextView textView = new TextView(context);
			textView.setText(contentList.get(i));
			// setTextSize(float) uses sp units, so the entries scale with the user's font setting.
			textView.setTextSize(18);
			linearLayout.addView(textView);
		}
	}
	private void initView(){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.classify_list_view, this);
		leftTV = (TextView) findViewById(R.id.left);
		rightTV = (TextView) findViewById(R.id.right);
		linearLayout = (LinearLayout) findViewById(R.id.line_1);

		leftTV.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The callback runs before the list opens.
				onClassifyButtonListener.leftClick();
				// The container is made visible before the animation starts, so it grows from
				// height 0 in view.
				linearLayout.setVisibility(VISIBLE);
				onShowAnim();
			}
		});
		rightTV.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The callback runs before the list opens.
				onClassifyButtonListener.rightClick();
				linearLayout.setVisibility(VISIBLE);
				onShowAnim();
			}
		});
	}
	
	public void setButtonText(String leftText,String rightText){
		leftTV.setText(leftText);
		rightTV.setText(rightText);
	}
	public interface OnClassifyButtonListener {

		public abstract void rightClick();

		public abstract void leftClick();
	}

	OnClassifyButtonListener onClassifyButtonListener;
	public void setOnClassifyButtonListener(OnClassifyButtonListener onClassifyButtonListener){
		this.onClassifyButtonListener = onClassifyButtonListener;
	}
	
	public void onShowAnim(){
        // The end value is itemNumb*90 pixels: for 4 entries the height goes from 0 to 360 px over
        // 600 ms, speeding up under the AccelerateInterpolator.
        ObjectAnimator mAnimator = ObjectAnimator.ofInt(ClassifyListView.this, "", 0, itemNumb*90);
        mAnimator.setDuration(600);
        mAnimator.setInterpolator(new AccelerateInterpolator());
        mAnimator.start();
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer mCurrentPosition = (Integer) animation.getAnimatedValue();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
                // The width matches the parent whatever the screen size. The height follows the
                // animated value from 0 to itemNumb*90.
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = mCurrentPosition.intValue();
                linearLayout.setLayoutParams(layoutParams);
            }
        });

	}
	
}
