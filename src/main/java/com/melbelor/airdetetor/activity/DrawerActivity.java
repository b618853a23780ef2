/*
 * Shows up to three promotional images in a drawer-style screen and opens the tapped one in
 * WebViewActivity. onCreate loads the saved carousel list from preferences, finds the image slots,
 * then showSlides picks a layout from the list size, using bitmaps already held by MyAPP. If there
 * is no list or it is empty, the screen closes at once; every close goes through the overridden
 * finish, which plays the drawer exit animation.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.Carouse;
import com.melbelor.airdetetor.info.DrawerDataInfo;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;
import com.melbelor.airdetetor.view.SelectableRoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

/*****************************************
 * 抽屉特效
 *****************************************/
public class DrawerActivity extends Activity implements View.OnClickListener {
    private LinearLayout container;
    private ImageView closeButton;
    //有的轮播图
    private List<Carouse>         carouselList;

    /**
     * Four slots: one item uses slot 4 alone, two items use slots 1 and 3, three or more use slots
     * 1 to 3.
     */
    private SelectableRoundedImageView slideImage1;
    private SelectableRoundedImageView slideImage2;
    private SelectableRoundedImageView slideImage3;
    private SelectableRoundedImageView slideImage4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(MyAPP.getInstance().getApplicationContext()).onAppStart();
        setContentView(R.layout.activity_drawer);
        // A null result leaves carouselList null, and showSlides then closes the screen.
        DrawerDataInfo dataInfo = SharedPreferencesTool.getInstance().loadDrawerDataInfo(MyAPP.getInstance());
        if(dataInfo != null){
            carouselList = dataInfo.getResults();
        }
        // initViews must run before showSlides, which uses every view it finds.
        initViews();
        showSlides();
    }

    @Override
    public void onResume(){
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
    }

    private void initViews(){
        closeButton = (ImageView)findViewById(R.id.icon_close);
        container = (LinearLayout)findViewById(R.id.drawer_layout);
        slideImage1 = (SelectableRoundedImageView)findViewById(R.id.drawer_slide1);
        slideImage2 = (SelectableRoundedImageView)findViewById(R.id.drawer_slide2);
        slideImage3 = (SelectableRoundedImageView)findViewById(R.id.drawer_slide3);
        slideImage4 = (SelectableRoundedImageView)findViewById(R.id.drawer_slide4);
    }


    /**
     * The layout chosen depends on both the item count and the MyAPP bitmaps; when a needed bitmap
     * is null, no branch runs and the slots keep the visibility set by the layout.
     */
    private void showSlides(){

        if(carouselList != null){
            if(carouselList.size() == 0){
                // An empty saved list closes the drawer without showing it.
                finish();
            }else{

                // One item: only slot 4 shows, with bitmap1.
                if(carouselList.size() == 1 && MyAPP.getInstance().getBitmap1() != null){
                    container.setVisibility(View.VISIBLE);
                    slideImage4.setImageBitmap(MyAPP.getInstance().getBitmap1());
                    slideImage1.setVisibility(View.GONE);
                    slideImage2.setVisibility(View.GONE);
                    slideImage3.setVisibility(View.GONE);
                    slideImage4.setVisibility(View.VISIBLE);
                }

                // Two items: slots 1 and 3 show bitmap1 and bitmap2, which is why slot 3 maps to
                // index 1 in onClick for this size.
                if(carouselList.size() == 2 && MyAPP.getInstance().getBitmap1() != null && MyAPP.getInstance().getBitmap2() != null){
                    container.setVisibility(View.VISIBLE);
                    slideImage1.setImageBitmap(MyAPP.getInstance().getBitmap1());
                    slideImage3.setImageBitmap(MyAPP.getInstance().getBitmap2());
                    slideImage1.setVisibility(View.VISIBLE);
                    slideImage3.setVisibility(View.VISIBLE);
                    slideImage2.setVisibility(View.GONE);
                    slideImage4.setVisibility(View.GONE);
                }

                // Three or more items: only the first three are shown; later items have no slot.
                if(carouselList.size() >= 3){
                    Log.i("eee", "drawer" + MyAPP.getInstance().getBitmap1());
                    if(MyAPP.getInstance().getBitmap1() != null && MyAPP.getInstance().getBitmap2() != null && MyAPP.getInstance().getBitmap3() != null){
                        container.setVisibility(View.VISIBLE);
                        slideImage1.setImageBitmap(MyAPP.getInstance().getBitmap1());
                        slideImage2.setImageBitmap(MyAPP.getInstance().getBitmap2());
                        slideImage3.setImageBitmap(MyAPP.getInstance().getBitmap3());
                        slideImage1.setVisibility(View.VISIBLE);
                        slideImage2.setVisibility(View.VISIBLE);
                        slideImage3.setVisibility(View.VISIBLE);
                        slideImage4.setVisibility(View.GONE);
                    }
                }

                // Listeners go on every slot whenever the list is not empty, including slots left
                // hidden.
                closeButton.setOnClickListener(this);
                slideImage1.setOnClickListener(this);
                slideImage2.setOnClickListener(this);
                slideImage3.setOnClickListener(this);
                slideImage4.setOnClickListener(this);
            }
        }else{
            finish();
        }

    }


    @Override
    public void finish(){
        // Every close, including those in showSlides and after a tap, plays fade_in and
        // drawer_out; overridePendingTransition takes effect when called right after finish.
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.drawer_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_close:
                finish();
                break;

            case R.id.drawer_slide1:
                Intent intent1 = new Intent(DrawerActivity.this,WebViewActivity.class);
                intent1.putExtra("url", carouselList.get(0).getSrc());
                startActivity(intent1);
                // The drawer closes after launching the page, so back navigation does not return
                // to it.
                finish();
                break;

            case R.id.drawer_slide2:
                Intent intent2 = new Intent(DrawerActivity.this,WebViewActivity.class);
                intent2.putExtra("url", carouselList.get(1).getSrc());
                startActivity(intent2);
                finish();
                break;

            case R.id.drawer_slide3:
                Intent intent3 = new Intent(DrawerActivity.this,WebViewActivity.class);
                // Slot 3 shows item 1 when there are two items and item 2 when there are three or
                // more; with two items, a tap opens index 1.
                if(carouselList.size() == 2){
                    intent3.putExtra("url", carouselList.get(1).getSrc());
                }else{
                    intent3.putExtra("url", carouselList.get(2).getSrc());
                }
                startActivity(intent3);
                finish();
                break;

            case R.id.drawer_slide4:
                Intent intent4 = new Intent(DrawerActivity.this,WebViewActivity.class);
                // Slot 4 is shown only for a single item, so it opens index 0.
                intent4.putExtra("url", carouselList.get(0).getSrc());
                startActivity(intent4);
                finish();
                break;
        }
    }
}
