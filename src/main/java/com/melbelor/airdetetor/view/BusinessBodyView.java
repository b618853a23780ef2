/*
 * Lays out a merchant post as a horizontal LinearLayout built from the business_image_body layout.
 * It holds a merchant title block, the poster's name, time, text and round avatar, a share button,
 * and a TagsView image with tag overlays. initView runs in the constructor before any setter can
 * be called, and every setter writes to the child views it looks up. Callers fill the block
 * through the setters and attach click handling for the share button and the title block, while
 * images load through Fresco controllers or ImageDisplayUtils.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.utils.ImageDisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家详情页面
 */
public class BusinessBodyView extends LinearLayout{
    private Context context;
    private TextView body_name;//用户名称
    private TextView body_time;//更新时间
    private TextView body_shuoshuo;//说说
    private SimpleDraweeView bodyHead;//头像
    private ImageView body_share;//分享按钮
    private TagsView tagsView;//标签列

    //标题内容
    private RelativeLayout relative_layout;
    private SimpleDraweeView busness_head;
    private TextView busness_name;
    private TextView busness_region;
    private TextView busness_type;
    private SimpleDraweeView busness_stars;
    private TextView publish_counts;

    private List<TagView> tagViews=new ArrayList<TagView>();
    public ArrayList<TagInfoModel> tagInfoModels=new ArrayList<TagInfoModel>();

    public BusinessBodyView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BusinessBodyView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.context=context;
        // Orientation 0 is LinearLayout.HORIZONTAL.
        setOrientation(0);
        initView();
    }

    public BusinessBodyView(Context context){
        this(context,null);
    }

    private void initView(){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as the root attaches the layout's children directly to it,
        // which is why the findViewById calls below can find them.
        inflater.inflate(R.layout.business_image_body,this);
        body_name= (TextView) findViewById(R.id.body_name);
        body_share= (ImageView) findViewById(R.id.body_share);
        body_shuoshuo= (TextView) findViewById(R.id.body_shuoshuo);
        body_time= (TextView) findViewById(R.id.body_time);
        bodyHead= (SimpleDraweeView) findViewById(R.id.body_head);
        tagsView= (TagsView) findViewById(R.id.body_image);
        busness_head= (SimpleDraweeView) findViewById(R.id.busness_head);
        busness_name= (TextView) findViewById(R.id.busness_name);
        busness_stars= (SimpleDraweeView) findViewById(R.id.busness_stars);
        publish_counts= (TextView) findViewById(R.id.publish_counts);
        relative_layout= (RelativeLayout) findViewById(R.id.busness_title);
        busness_region= (TextView) findViewById(R.id.busness_region);
        busness_type= (TextView) findViewById(R.id.busness_type);

    }

    /**
     * 商家详情页面
     * @param head 商家图片
     * @param name 名字
     * @param starsUrl 商家星级
     * @param starsFlag 星级是否显示
     * @param price 价格
     * @param people 测量人数
     * @param region 商圈
     * @param type 分类
     */
    public void setBusinessTitle(String head,String name,String starsUrl,String starsFlag,String price,String people,String region,String type){
        // Calling this makes the title block visible. The head image goes through
        // setSimpleDraweeView, so an empty head address falls back to the default image.
        relative_layout.setVisibility(VISIBLE);
        setSimpleDraweeView(busness_head, head);
        busness_name.setText(name);
        // starsFlag must not be null and must equal "true". The stars image then shows only when
        // starsUrl, the stars image address, is non-empty.
        if(starsFlag.equals("true")) {
            if(!"".equals(starsUrl)) {
                busness_stars.setVisibility(VISIBLE);
                ImageDisplayUtils.displayRound(busness_stars,starsUrl);
            } else {
                busness_stars.setVisibility(GONE);
            }
        } else {
            busness_stars.setVisibility(GONE);
        }
        // The people count is wrapped as a label, so "12" becomes "(12人测)".
        String pp = "(" + people + "人测)";
        publish_counts.setText(pp);
        setBusnessRegion(region);
        setBusnessType(type);
    }

    public void setBusnessRegion(String region) {
        // A null or empty region shows "--" as a placeholder, so the field never appears blank.
        if (region == null || region.equals("")) {
            busness_region.setText("--");
        } else {
            busness_region.setText(region);
        }
    }

    public void setBusnessType(String type) {
        busness_type.setText(type);
    }

    public void setSimpleDraweeView(SimpleDraweeView simpleDraweeView, String URI) {
        String url;
        // A null or empty address is replaced with a fixed default image address, so the view
        // always receives a controller.
        if (URI == null || "".equals(URI)) {
            url = "http://img.hexun.com/2011-05-22/129841321.jpg";
        } else {
            url = URI;
        }

        Uri uri = Uri.parse(url);
        // Auto-play starts animated images as soon as they have loaded.
        AbstractDraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();

        simpleDraweeView.setController(mDraweeController);
        // The rounding params are read from the hierarchy, changed, and set back so that the
        // hierarchy applies the change. Here the corners stay square, unlike setBodyHead, which
        // rounds the image to a circle.
        RoundingParams roundingParams = simpleDraweeView.getHierarchy().getRoundingParams();
        roundingParams.setRoundAsCircle(false);
        simpleDraweeView.getHierarchy().setRoundingParams(roundingParams);
    }

    /**
     * 分享按钮
     * @param onClickListener
     */
    public void setOnShareClickListener(OnClickListener onClickListener){
        body_share.setOnClickListener(onClickListener);
    }

    /**
     * 标题内容
     * @param onClickListener
     */
    public void setOnTitleClickListener(OnClickListener onClickListener){
        relative_layout.setOnClickListener(onClickListener);
    }

    public void setBody_nameText(String body_nameText) {
        this.body_name.setText(body_nameText);
    }

    public void setBody_timeText(String body_timeText) {
        this.body_time.setText(body_timeText);
    }

    public void setBody_shuoshuoText(String body_shuoshuoText) {
        if(body_shuoshuoText==null||body_shuoshuoText.equals("")){
            // Null or empty text hides the line instead of leaving an empty gap. The visible
            // branch restores the line, since an earlier call may have hidden it.
            body_shuoshuo.setVisibility(GONE);
        }else{
            body_shuoshuo.setVisibility(VISIBLE);
            this.body_shuoshuo.setText(body_shuoshuoText);
        }

    }

    /**
     * Loads the same way as setSimpleDraweeView, with the same default address, but rounds the
     * avatar to a circle.
     */
    public void setBodyHead(String url) {
        if(url==null||url.equals("")){
            url="http://img.hexun.com/2011-05-22/129841321.jpg";
        }
        Uri uri = Uri.parse(url);
        AbstractDraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        bodyHead.setController(mDraweeController);
        RoundingParams roundingParams = bodyHead.getHierarchy().getRoundingParams();
        roundingParams.setRoundAsCircle(true);
        bodyHead.getHierarchy().setRoundingParams(roundingParams);
    }

    /**
     * 标签视图
     * @param imageUrl 图片地址
     * @param infoModels TagInfo
     * @param reference 参照值
     * @param left 开始
     * @param top 结束
     * @param width 宽度
     * @param height 高度
     */
    public void setTagsView(String imageUrl, List<String> infoModels,String reference, String value, String left, String top,String width,String height,String formaldehyde,String CO2) {
        // Any reference other than "-1" takes the tag overlay path. With "-1", the formaldehyde
        // path is taken only when formaldehyde and CO2 are both non-null and formaldehyde is
        // neither the text "null" nor empty, for example reference "-1", formaldehyde "0.05" and
        // any CO2 string. Otherwise "-1" falls through to the same calls as the first branch.
        if(!"-1".equals(reference)){
            tagsView.setImage(imageUrl);
            tagsView.setTagInfoModels(infoModels, reference, value, left, top, width, height);
        }else if(formaldehyde!=null&&CO2!=null&&!formaldehyde.equals("null")&&!formaldehyde.equals("")){
            // In this branch the CO2 argument is loaded as the image address, and only left, width
            // and height are passed on for the overlay.
            tagsView.setImage(CO2);
            tagsView.setFormaldehydeView(formaldehyde);
            tagsView.setTagInfoModels2(left, width, height);
        }else{
            tagsView.setImage(imageUrl);
            tagsView.setTagInfoModels(infoModels, reference, value, left, top, width, height);
        }

    }
}
