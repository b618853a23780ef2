/*
 * A composite view that lays a container of up to eight text tags over a background image. It also
 * shows an air reading panel (PM2.5 or formaldehyde), a bar with address, time and device, and a
 * red-packet banner. `init` inflates the layout and collects the eight `TagViewLeft` children, in
 * order, into a list. The `setTagInfoModels*` methods fill that list by index and switch panels on
 * or off. Tapping the tag container fades it out, and a delayed runnable fades it back in, with
 * two shared animators so overlapping taps do not restart a fade.
 */
package com.melbelor.airdetetor.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.utils.ImageDisplayUtils;
import com.melbelor.airdetetor.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TagsView extends FrameLayout implements TagView.TagViewListener {

    RelativeLayout tagsContainer;

    private TagViewLeft tagViewLeft1;
    private TagViewLeft tagViewLeft2;
    private TagViewLeft tagViewLeft3;
    private TagViewLeft tagViewLeft4;
    private TagViewLeft tagViewLeft5;
    private TagViewLeft tagViewLeft6;
    private TagViewLeft tagViewLeft7;
    private TagViewLeft tagViewLeft8;

    /**
     * Holds `tagview_tv1` to `tagview_tv8` in that order, so entry i of the list passed to
     * `setTagInfoModels` is shown by element i.
     */
    private List<TagViewLeft> TagViewLefts = new ArrayList<>();

    private ImageBottomBarView imageBottomBarView;
    private RedbagView redbagView;
    private PM2_5 pm2_5View;

    private FormaldehydeView formaldehyde_view;

    public SimpleDraweeView backImage;

    public TagsView(Context context) {
        super(context);
        init(context);
    }

    public TagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TagsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // `attachToRoot` is true, so the children become children of this view; every
        // `findViewById` below depends on this running first.
        LayoutInflater.from(context).inflate(R.layout.wave_tag_view, this, true);

        backImage = (SimpleDraweeView) this.findViewById(R.id.splash_image);
        tagsContainer = (RelativeLayout) findViewById(R.id.wave_tag_view_container);

        tagViewLeft1 = (TagViewLeft) findViewById(R.id.tagview_tv1);
        tagViewLeft2 = (TagViewLeft) findViewById(R.id.tagview_tv2);
        tagViewLeft3 = (TagViewLeft) findViewById(R.id.tagview_tv3);
        tagViewLeft4 = (TagViewLeft) findViewById(R.id.tagview_tv4);
        tagViewLeft5 = (TagViewLeft) findViewById(R.id.tagview_tv5);
        tagViewLeft6 = (TagViewLeft) findViewById(R.id.tagview_tv6);
        tagViewLeft7 = (TagViewLeft) findViewById(R.id.tagview_tv7);
        tagViewLeft8 = (TagViewLeft) findViewById(R.id.tagview_tv8);

        TagViewLefts.add(tagViewLeft1);
        TagViewLefts.add(tagViewLeft2);
        TagViewLefts.add(tagViewLeft3);
        TagViewLefts.add(tagViewLeft4);
        TagViewLefts.add(tagViewLeft5);
        TagViewLefts.add(tagViewLeft6);
        TagViewLefts.add(tagViewLeft7);
        TagViewLefts.add(tagViewLeft8);

        pm2_5View = (PM2_5) findViewById(R.id.wave_tag_view_bottom_bar_pm2_5);
        formaldehyde_view = (FormaldehydeView) findViewById(R.id.formaldehydeview);

        imageBottomBarView = (ImageBottomBarView) findViewById(R.id.wave_tag_view_bottom_bar_address_time);
        redbagView = (RedbagView) findViewById(R.id.wave_tag_view_red_bag);

        // Tapping fades the tags out, then fades them back in two seconds later
        tagsContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fade-out animator is created on the first tap and reused afterwards. It
                // starts only when neither fade is running, so a tap during an animation does not
                // restart it.
                if (fadeAnim1 == null) {
                    fadeAnim1 = ObjectAnimator.ofFloat(tagsContainer, "alpha", 1f, 0f);
                }
                fadeAnim1.setDuration(1000);
                if (!fadeAnim1.isRunning() && (fadeAnim2 == null || !fadeAnim2.isRunning())) {
                    fadeAnim1.start();
                }
                // The `Handler` is bound to the calling thread's looper. A fade-in is scheduled
                // for every tap, including taps that did not start a fade-out.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (fadeAnim2 == null) {
                            fadeAnim2 = ObjectAnimator.ofFloat(tagsContainer, "alpha", 0f, 1f);
                        }
                        fadeAnim2.setDuration(1000);
                        // Skips the fade-in while either fade is running. Example: a tap at 0 ms
                        // fades out until 1000 ms, and the fade-in starts at 2000 ms. A second tap
                        // at 500 ms starts nothing, and its fade-in at 2500 ms finds the first one
                        // running (2000 to 3000 ms) and returns.
                        if (fadeAnim2.isRunning() || fadeAnim1.isRunning()) {
                            return;
                        }
                        fadeAnim2.start();
                    }
                }, 2000);


            }
        });

    }

    /**
     * Both fields are null until the first tap and are shared by the click listener and the
     * delayed runnable.
     */
    ValueAnimator fadeAnim1;
    ValueAnimator fadeAnim2;


    @Override
    public void onTagViewClicked(View view, TagInfo info) {
        ToastUtil.show(MyAPP.getInstance(), info.bname);
    }

    /**
     * Swaps the PM2.5 panel for the formaldehyde panel. The text is set before parsing, so a
     * non-numeric value still shows as text before `Float.valueOf` throws `NumberFormatException`.
     */
    public void setFormaldehydeView(String value) {
        pm2_5View.setVisibility(GONE);
        formaldehyde_view.setVisibility(VISIBLE);
        formaldehyde_view.setJiaQuan(value);
        formaldehyde_view.setJiaQuanLevel(Float.valueOf(value));
    }

    public void setImage(String url) {
        ImageDisplayUtils.displayRound(backImage, url);
    }

    /**
     * Refreshes every overlay part and always hides the formaldehyde panel first. PM2.5 shows only
     * when the value is not null, "" or "-1". The red-packet banner shows only when the amount is
     * not null, "" or "0", so "0.00" still shows it. `tagInfoModels` may hold at most eight
     * entries, because a ninth index would throw `IndexOutOfBoundsException`.
     */
    public void setTagInfoModels(List<String> tagInfoModels, String pm2_5, String airText, String address, String redBagMoney, String data_time, String termname) {
        formaldehyde_view.setVisibility(GONE);
        Log.i("red", "vvvvvvvvvvsetTagInfoModelsvvvv:" + redBagMoney);
        if (("".equals(pm2_5)) || (pm2_5 == null) || ("-1".equals(pm2_5))) {
            pm2_5View.setVisibility(GONE);
        } else {
            pm2_5View.setPm2_5(pm2_5);
            pm2_5View.setAirTextView(airText);
            pm2_5View.setVisibility(VISIBLE);
        }

        imageBottomBarView.setAddress(address);
        imageBottomBarView.setTime(data_time);
        imageBottomBarView.setDevice(termname);

        if (TextUtils.isEmpty(redBagMoney) || (redBagMoney == null) || redBagMoney.equals("0")) {
            redbagView.setVisibility(View.GONE);
        } else {
            Log.i("red", "vvvvvv addTagViews svvvv:" + redBagMoney);
            // The amount is inserted as given into the Chinese banner text, with no number
            // formatting.
            redbagView.setRedbagText("本次检测获红包" + redBagMoney + "元");
            redbagView.setVisibility(View.VISIBLE);
        }

        // A null list hides all eight tags and fills none.
        if (tagInfoModels == null) {
            for (int i = 0; i < 8; i++) {
                TagViewLefts.get(i).setVisibility(GONE);
            }
        } else {
            // All tags are hidden first, so tags left over from a longer earlier list disappear.
            // For example, three entries after five leaves tags 4 and 5 hidden.
            for (int i = 0; i < 8; i++) {
                TagViewLefts.get(i).setVisibility(GONE);
            }
            for (int i = 0; i < tagInfoModels.size(); i++) {
                String tagInfoModel = tagInfoModels.get(i);
                TagInfo info = new TagInfo();
                info.bname = tagInfoModel;
                TagViewLefts.get(i).setData(info);
                TagViewLefts.get(i).setVisibility(VISIBLE);
            }
        }
    }


    /**
     * Updates only the bottom bar and hides all eight tags. The PM2.5, formaldehyde and red-packet
     * views keep whatever state they already had.
     */
    public void setTagInfoModels2(String address, String data_time, String termname) {
        imageBottomBarView.setAddress(address);
        imageBottomBarView.setTime(data_time);
        imageBottomBarView.setDevice(termname);
        for (int i = 0; i < 8; i++) {
            TagViewLefts.get(i).setVisibility(GONE);
        }
    }
}
