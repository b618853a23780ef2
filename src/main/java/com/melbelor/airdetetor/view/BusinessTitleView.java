/*
 * Fills a merchant summary row inflated from business_like_title: name, region, type, price,
 * distance, merchant image, star image, an air quality grade view and a real-time marker. Each
 * setter writes to one child view found in initView. Several setters hide their view when the
 * value is empty or a flag string is not "true", so the row shows only the fields that have data.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.utils.ImageDisplayUtils;

/**
 * 商家内容
 */
public class BusinessTitleView extends LinearLayout{
    private Context context;
    private SimpleDraweeView businessHead;//商家头像
    private TextView busnessName;//商家名字
    private TextView busnessPrice;//人均价格
    private TextView busnessDistance;//距离
    private AirGradeView airGradeView;//空气质量星级
    private TextView busnessLevel;//空气质量等级
    private TextView busnessType;//分类
    private TextView busnessRegion;//商圈
    private SimpleDraweeView businessStars;//商家星级
    private ImageView real_time;//实时测量

    public BusinessTitleView(Context context){
        this(context, null);
    }

    public BusinessTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusinessTitleView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.context=context;
        setOrientation(0);
        initView();
    }

    private void initView(){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.business_like_title,this);
        businessHead= (SimpleDraweeView) findViewById(R.id.busness_head);
        businessStars= (SimpleDraweeView) findViewById(R.id.busness_stars);
        busnessName= (TextView) findViewById(R.id.busness_name);
        busnessRegion= (TextView) findViewById(R.id.busness_region);
        busnessType= (TextView) findViewById(R.id.busness_type);
        busnessPrice= (TextView) findViewById(R.id.busness_price);
        airGradeView= (AirGradeView) findViewById(R.id.air_grades);
        busnessDistance= (TextView) findViewById(R.id.busness_distance);
        real_time = (ImageView) findViewById(R.id.real_time);
    }

    /**
     * 设置真实测量
     * @param real_time
     */
    public void setRealTime(boolean real_time) {
        if(real_time) {
            this.real_time.setVisibility(VISIBLE);
        } else {
            this.real_time.setVisibility(GONE);
        }
    }

    /**
     * 商家名字
     * @param busnessName
     */
    public void setBusnessName(String busnessName) {
        this.busnessName.setText(busnessName);
    }

    /**
     * 商圈
     * @param busnessRegion
     */
    public void setBusnessRegion(String busnessRegion) {
        if(busnessRegion==null||busnessRegion.equals("")){
            this.busnessRegion.setText("--");
        }else{
            this.busnessRegion.setText(busnessRegion);
        }
    }

    public void setBusnessType(String busnessType) {
        this.busnessType.setText(busnessType);
    }

    /**
     * 价格
     * @param busnessPrice
     */
    public void setBusnessPrice(String busnessPrice,String isShow) {
        // isShow must be non-null, and only the exact text "true" can show the price. A price of
        // exactly "0.0" is still hidden, while "35" shows as "35元/人"; "0" or "0.00" would also
        // show.
        if(isShow.equals("true")) {
            if (busnessPrice.equals("0.0")) {
                this.busnessPrice.setVisibility(GONE);
            } else {
                this.busnessPrice.setVisibility(VISIBLE);
                this.busnessPrice.setText(busnessPrice + "元/人");
            }
        } else {
            this.busnessPrice.setVisibility(GONE);
        }
    }

    /**
     * 空气质量等级
     * @param busnessLevel
     */
    public void setBusnessLevel(String busnessLevel) {
        // "--" hides the grade view and every other value shows it. The values 优, 良, 中 and 差 then
        // pick five, four, three or zero stars, and any other value leaves the image as it was.
        if ("--".equals(busnessLevel)) {
            airGradeView.setVisibility(GONE);
        } else {
            airGradeView.setVisibility(VISIBLE);
        }
        if (busnessLevel.equals("优")) {
            airGradeView.setAirGradeImage(R.drawable.five_star);
        } else if (busnessLevel.equals("良")) {
            airGradeView.setAirGradeImage(R.drawable.four_star);
        } else if (busnessLevel.equals("中")) {
            airGradeView.setAirGradeImage(R.drawable.three_star);
        }
        if (busnessLevel.equals("差")) {
            airGradeView.setAirGradeImage(R.drawable.zero_star);
        }
    }

    /**
     * 商家头像
     * @param url
     */
    public void setBusinessHead(String url) {
        // An empty address shows a placeholder as the view's background. A real address loads
        // through ImageDisplayUtils.displayRound.
        if(url == null || url.equals("")) {
            businessHead.setBackgroundResource(R.drawable.busness_nullhead);
        } else {
            ImageDisplayUtils.displayRound(businessHead, url);
        }
    }

    /**
     * 商家星级
     * @param url
     * @param isShow
     */
    public void setBusinessStars(String url,String isShow) {
        // This follows the same rule as the title stars in BusinessBodyView: the image shows only
        // when the flag is exactly "true" and the address is non-empty.
        if(isShow.equals("true")) {
            if(!"".equals(url)) {
                businessStars.setVisibility(VISIBLE);
                ImageDisplayUtils.displayRound(businessStars,url);
            } else {
                businessStars.setVisibility(GONE);
            }
        } else {
            businessStars.setVisibility(GONE);
        }
    }

    /**
     * 距离
     * @param busnessDistance
     */
    public void setBusnessDistance(String busnessDistance) {
        // Only an empty string clears the text. Any other value gets a km suffix, so "1.2" shows
        // as "1.2km".
        if("".equals(busnessDistance)) {
            this.busnessDistance.setText("");
        } else {
            this.busnessDistance.setText(busnessDistance + "km");
        }
    }
}
