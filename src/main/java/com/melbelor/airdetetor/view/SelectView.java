/*
 * Builds a horizontal row from the select_view layout that holds a title, three option labels, an
 * icon and one of two switches. XML attributes choose whether the three-position SelectSlideSwitch
 * or the two-position SlideSwitch is shown, and they also supply the label strings. Each move of a
 * switch sets isSelecte to true and is passed to the listener for that mode, along with this view
 * and a position number. The listener for the mode in use must be set before the user moves the
 * switch.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelor.airdetetor.R;

/**
 *
 *	带有sildeSwitch的自定义View
 */
public class SelectView extends LinearLayout {

	private TextView tv, tv1, tv2, tv3;
	private SlideSwitch slideSwitch;
	private SelectSlideSwitch selectSlideSwitch;
	private ImageView taps_icon;
	/**
	 * Every switch callback sets this to true, and nothing in the class sets it back to false
	 * except setIsSelecte.
	 */
	boolean isSelecte=false;
	private boolean threeType=false;

	TwoTypeSlidelistner twoTypeSlidelistner;
	ThreeTypeSlidelistner threeTypeSlidelistner;
	private Context context;
	public SelectView(Context context) {
		this(context,null);
	}

	public SelectView(Context context, AttributeSet attrs) {
		this(context, attrs,0);

	}

	public SelectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// This must run before the attributes are read, because the visibility and text calls
		// below use the views it looks up.
		initView();
		this.setOrientation(LinearLayout.HORIZONTAL);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.SelectView);
		// Styleable index 0 is the mode flag, and it defaults to false, which means the
		// two-position mode.
		threeType=typedArray.getBoolean(0,false);
		if (threeType){
			selectSlideSwitch.setVisibility(VISIBLE);
			slideSwitch.setVisibility(GONE);
			tv1.setVisibility(VISIBLE);
		}else{
			selectSlideSwitch.setVisibility(GONE);
			slideSwitch.setVisibility(VISIBLE);
			// INVISIBLE, unlike GONE, keeps tv1's space in the row, so the other labels do not
			// shift between modes.
			tv1.setVisibility(INVISIBLE);
		}

		// Index 1 fills the title, and indices 2 to 4 fill tv1 to tv3.
		setText(typedArray.getString(1),typedArray.getString(2), typedArray.getString(3), typedArray.getString(4));
		// Recycling gives the TypedArray back, so it must not be read after this line.
		typedArray.recycle();
	}



	public boolean isSelecte() {
		return isSelecte;
	}

	public void setIsSelecte(boolean isSelecte) {
		this.isSelecte = isSelecte;
	}

	/**
	 * In both modes text goes to tv and text0 to text2 go to tv1 to tv3, so tv1 gets its text even
	 * while it is hidden.
	 */
	public void setText(String text, String text0, String text1, String text2) {
		tv.setText(text);
		if (threeType){
			tv1.setText(text0);
			tv2.setText(text1);
			tv3.setText(text2);

		}else {
			tv1.setText(text0);
			tv2.setText(text1);
			tv3.setText(text2);
		}

	}

	/**
	 * This repeats the constructor's visibility switch but does not set the labels again.
	 */
	public void setThreeType(boolean threeType) {

		this.threeType = threeType;

		if (threeType){
			selectSlideSwitch.setVisibility(VISIBLE);
			slideSwitch.setVisibility(GONE);
			tv1.setVisibility(VISIBLE);
		}else{
			selectSlideSwitch.setVisibility(GONE);
			slideSwitch.setVisibility(VISIBLE);
			tv1.setVisibility(INVISIBLE);
		}

	}

	private void initView() {
		LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root attaches the inflated children to this LinearLayout, which lets
		// the findViewById calls below find them.
		mLayoutInflater.inflate(R.layout.select_view, this);
		selectSlideSwitch = (SelectSlideSwitch) findViewById(R.id.selectSlideSwitch);
		slideSwitch = (SlideSwitch) findViewById(R.id.slideSwitch);

		taps_icon = (ImageView) findViewById(R.id.taps_icon);

		// Both switches get listeners, whether or not they are visible.
		slideSwitch.setSlideListener(listener);
		selectSlideSwitch.setSlideThreeListener(slideThreeListener);

		tv = (TextView) findViewById(R.id.tv);
		tv1 = (TextView) findViewById(R.id.tv1);
		tv2 = (TextView) findViewById(R.id.tv2);
		tv3 = (TextView) findViewById(R.id.tv3);
	}

	public  void  setTapsIcon(int ResId){
		taps_icon.setImageResource(ResId);
	}


	/**
	 * Open sends position 1 and close sends position 0, and both go through
	 * twoTypeSlidelistner.open.
	 */
	SlideSwitch.SlideListener listener= new SlideSwitch.SlideListener() {
		@Override
		public void open() {
			isSelecte = true;
			twoTypeSlidelistner.open(SelectView.this,1);
		}

		@Override
		public void close() {
			isSelecte  = true;
			twoTypeSlidelistner.open(SelectView.this,0);
		}

	};
	/**
	 * Left sends 0, middle sends 1 and right sends 2, all through threeTypeSlidelistner.left, so
	 * the receiver tells them apart only by position.
	 */
	SelectSlideSwitch.SlideThreeListener slideThreeListener = new SelectSlideSwitch.SlideThreeListener(){

		@Override
		public void left() {
			isSelecte=true;
			threeTypeSlidelistner.left(SelectView.this,0);
		}

		@Override
		public void right() {
			isSelecte=true;
			threeTypeSlidelistner.left(SelectView.this,2);
		}

		@Override
		public void middle() {
			isSelecte=true;
			threeTypeSlidelistner.left(SelectView.this,1);
		}
	};

	public void setTwoTypeSlidelistner(TwoTypeSlidelistner twoTypeSlidelistner) {
		this.twoTypeSlidelistner = twoTypeSlidelistner;
	}

	public void setThreeTypeSlidelistner(ThreeTypeSlidelistner threeTypeSlidelistner) {
		this.threeTypeSlidelistner = threeTypeSlidelistner;
	}

	public interface ThreeTypeSlidelistner {
		void left(View v, int position);
		void middle(View v, int position);
		void right(View v, int position);
	}

	public interface TwoTypeSlidelistner {
		void open(View view, int position);
		void close(View view, int position);
	}

}
