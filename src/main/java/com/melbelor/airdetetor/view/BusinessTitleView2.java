/*
 * A horizontal header view for one merchant: it inflates the buniess_title layout into itself and
 * offers setters that fill in the avatar, star image, name, region, type, per-person price,
 * air-grade icon, distance, PM2.5 reading, up to three tags and a tester count. All constructors
 * lead to the three-argument one, which finds every child view once in initView, so any setter can
 * be called after construction. Each setter only touches its own views, with one exception:
 * setTipsVisibility and setTips both change the tips row. setTips can only hide that row, so
 * calling setTipsVisibility(true) after it shows the row again.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.info.Tag;
import com.melbelor.airdetetor.utils.ImageDisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示商家信息的View
 * 
 */

public class BusinessTitleView2 extends LinearLayout {

	/** 商家头像 */
	private SimpleDraweeView businessHead;
	/** 商家星星级别*/
	private SimpleDraweeView businessStars;
	/** 商家名字 */
	private TextView busnessName;

	/** 商家所在的区域 */
	private TextView busnessRegion;
	/** 商家类型 */
	private TextView busnessType;
	/** 人均花费 */
	private TextView busnessPrice;
	/** 空气质量的等级 */
	private AirGradeView airGradeView;
	/** 距离 */
	private TextView busnessDistance;
	/**
	 * Real-time icon, switched between VISIBLE and GONE by setRealTime.
	 */
	private ImageView real_time;

	/** ( 60人测) */
	private TextView publish_counts;
	/**
	 * Row that holds the three tag views; setTipsVisibility(false) hides it, and so does setTips
	 * with a null or empty list.
	 */
	private LinearLayout tips;
	/**
	 * Holds the tag views in slot order as filled by initView; setTips indexes into it, so it can
	 * show at most three tags.
	 */
	private List<TagView2> tagVeiwList = new ArrayList<TagView2>();
	/** 标签1 */
	private TagView2 tagView1;
	/** 标签2 */
	private TagView2 tagView2;
	/** 标签3 */
	private TagView2 tagView3;

	/**
	 * Label paired with PM2_5TV; setPM2_5TV always shows or hides both together.
	 */
	TextView pm;
	TextView PM2_5TV;

	/**
	 * Kept so initView can look up the LayoutInflater service.
	 */
	private Context context;

	public BusinessTitleView2(Context context) {
		this(context, null);
	}

	public BusinessTitleView2(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The orientation is set before inflating, so the inflated children are laid out side by side.
	 */
	public BusinessTitleView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setOrientation(LinearLayout.HORIZONTAL);
		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this view as the root attaches the layout's children directly to this
		// LinearLayout, so the findViewById calls below search it.
		inflater.inflate(R.layout.buniess_title, this);
		businessHead = (SimpleDraweeView) findViewById(R.id.businessHead);
		businessStars = (SimpleDraweeView) findViewById(R.id.businessStars);
		busnessName = (TextView) findViewById(R.id.busnessName);
		busnessRegion = (TextView) findViewById(R.id.busnessRegion);
		busnessType = (TextView) findViewById(R.id.busnessType);
		busnessPrice = (TextView) findViewById(R.id.busnessPrice);
		airGradeView = (AirGradeView) findViewById(R.id.busnessLevel);
		busnessDistance = (TextView) findViewById(R.id.busnessDistance);
		real_time = (ImageView) findViewById(R.id.real_time);
		
		tips = (LinearLayout) findViewById(R.id.tips);
		tagView1 = (TagView2) findViewById(R.id.tagView1);
		tagView2 = (TagView2) findViewById(R.id.tagView2);
		tagView3 = (TagView2) findViewById(R.id.tagView3);
		// The order of these adds decides which tag goes in which slot: tags.get(0) goes to
		// tagView1, and so on.
		tagVeiwList.add(tagView1);
		tagVeiwList.add(tagView2);
		tagVeiwList.add(tagView3);
		publish_counts = (TextView) findViewById(R.id.publish_counts);
		pm = (TextView) findViewById(R.id.f7);
		PM2_5TV = (TextView) findViewById(R.id.PM2_5TV);
	}
	
	public void setRealTime(boolean isShow){
		if(isShow){
			real_time.setVisibility(View.VISIBLE);
		}else{
			real_time.setVisibility(View.GONE);
		}
	}
	
	public void setPM2_5TV(String PM2_5pjz){
		// Null, empty and "-1" all count as no reading and hide both views; "".equals(null) is
		// false, so a null value still reaches the null check. For example, "35" shows "35", while
		// "-1" hides both.
		if(!"".equals(PM2_5pjz) && PM2_5pjz != null && !"-1".equals(PM2_5pjz)){
			PM2_5TV.setText(PM2_5pjz);
			PM2_5TV.setVisibility(View.VISIBLE);
			pm.setVisibility(View.VISIBLE);
		}else{
			PM2_5TV.setVisibility(View.GONE);
			pm.setVisibility(View.GONE);
		}
	}

	/**
	 * 是否显示标签和测量人数
	 * @param is_show
	 */
	public void setTipsVisibility(boolean is_show){
		if(is_show){
			tips.setVisibility(View.VISIBLE);
			publish_counts.setVisibility(View.VISIBLE);
		}else{
			tips.setVisibility(View.GONE);
			publish_counts.setVisibility(View.GONE);
		}
	}
	/**
	 * 设置商家标签
	 * @param tags
	 */
	public void setTips(List<Tag> tags){
		// Hiding all three slots first clears tags left over from an earlier call. If three tags
		// were shown before and one arrives now, only the first slot is visible.
		for(int i = 0; i < tagVeiwList.size(); i++){
			tagVeiwList.get(i).setVisibility(View.GONE);
		}
		if(tags != null && tags.size() != 0){
			for(int i = 0; i < tags.size(); i++){
				// Tags after the third are skipped.
				if(i < 3){
					TagView2 tagView2 = tagVeiwList.get(i);
					tagView2.setVisibility(View.VISIBLE);
					tagView2.setTaps(tags.get(i).getKey(), tags.get(i).getValuse());
				}
			}
		}else{
			// Only the empty case changes the row itself; a later non-empty call leaves it hidden
			// until setTipsVisibility(true) runs.
			tips.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置发布该商家的人数
	 * @param paublishCounts
	 */
	public void setPublishCounts(String paublishCounts){
		// Wraps the count, for example "60" becomes "(60人测)".
		String text = "("+paublishCounts + "人测)";
		publish_counts.setText(text);
	}
	
	/**
	 * 设置商家名字
	 * @param busnessName
	 */
	public void setBusnessName(String busnessName) {
		this.busnessName.setText(busnessName);
	}

	/**
	 * 商家所在的区域
	 * @param busnessRegion
	 */
	public void setBusnessRegion(String busnessRegion) {
		// A null or empty region is shown as "--".
		if(busnessRegion != null && ! busnessRegion.equals("")){
			this.busnessRegion.setText(busnessRegion);
		}else{
			this.busnessRegion.setText("--");
		}
	}

	/**
	 *  商家类型
	 * @param busnessType
	 */
	public void setBusnessType(String busnessType) {
		this.busnessType.setText(busnessType);
	}

	/**
	 * 人均花费
	 * @param busnessPrice
	 * @param show_cost
	 */
	public void setBusnessPrice(String busnessPrice, String show_cost) {
		// Both checks compare strings exactly: ("45.0", "true") shows "45.0元/人", while ("0.0",
		// "true") or any show_cost other than "true" hides the price. "0" is not equal to "0.0",
		// so it is shown.
		if(show_cost.equals("true") && ! busnessPrice.equals("0.0")){
			this.busnessPrice.setVisibility(View.VISIBLE);
			this.busnessPrice.setText(busnessPrice + "元/人");
		}else{
			this.busnessPrice.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 设置被测地点的空气质量等级
	 * @param level
	 */
	public void setBusnessLevel(String level) {
		// Only the exact string "--" hides the grade view; any other level makes it visible.
		if("--".equals(level)){
			airGradeView.setVisibility(View.GONE);
		}else{
			airGradeView.setVisibility(View.VISIBLE);
		}
		// Four grade strings each pick a drawable; a level matching none of them keeps whatever
		// image the view already had.
		if(level.equals("优")){
			airGradeView.setAirGradeImage(R.drawable.good);
		}else if(level.equals("良")){
			airGradeView.setAirGradeImage(R.drawable.well);
		}else if(level.equals("中")){
			airGradeView.setAirGradeImage(R.drawable.middle);
		}
		if(level.equals("差")){
			airGradeView.setAirGradeImage(R.drawable.bad);
		}
	}

	/**
	 * A non-empty URL is loaded as a round image through ImageDisplayUtils; null or empty falls
	 * back to the default head drawable, set as the background.
	 */
	public void setBusinessHead(String url) {
		if(url != null && ! url.equals("")){
			ImageDisplayUtils.displayRound(businessHead, url);
		}else{
			businessHead.setBackgroundResource(R.drawable.head);
		}
	}
	/**
	 * A null show_star leaves the current visibility as it is; the image shows only when show_star
	 * is "true" and url is not empty, and is hidden otherwise.
	 */
	public void setBusinessStars(String url, String show_star) {
		if(show_star != null){
			if(show_star.equals("true")){
				if(! "".equals(url)){
					businessStars.setVisibility(View.VISIBLE);
					ImageDisplayUtils.displayRound(businessStars, url);
				}else{
					businessStars.setVisibility(View.GONE);
				}
			}else{
				businessStars.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * 商家距离
	 * @param busnessDistance
	 */
	public void setBusnessDistance(String busnessDistance) {
		// Appends the unit, for example "1.2" becomes "1.2km".
		this.busnessDistance.setText(busnessDistance +"km");
	}

}
