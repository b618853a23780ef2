/*
 * Inflates a vertical panel that shows two headline readings, a reviewer count, an optional note
 * and a grid of up to eight tag cells. All three constructors lead into initView, which looks up
 * each child once and caches it in a field, so the setters work any time after construction. setPM
 * and setQUAN fill the two headline cells with a fixed icon and unit each. setTapsInfos fills tag
 * cells in order and shows only as many grid rows as the tag count needs. It uses getResourceId to
 * turn each tag key into a drawable id for that cell's icon.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.info.ShopCategory;

import java.util.ArrayList;
import java.util.List;

public class DetectorDataView extends LinearLayout {
    private Context context;
    /**
     * pmInfo and quan are the two headline cells; callers pass only value, beat, level and the
     * blink flag, while icon and unit are fixed by setPM and setQUAN.
     */
    private DetectorDataInfo pmInfo,quan;
    private DetectorDataInfo2 tapsDetectorDataInfo1,tapsDetectorDataInfo2,tapsDetectorDataInfo3,tapsDetectorDataInfo4,
            tapsDetectorDataInfo5,tapsDetectorDataInfo6,tapsDetectorDataInfo7,tapsDetectorDataInfo8;
    /**
     * Holds the eight tag cells in the order tap1 to tap8, so the tag at index i in setTapsInfos
     * always lands in cell i+1; initView fills the list once.
     */
    private List<DetectorDataInfo2> DetectorDataInfo2List=new ArrayList<DetectorDataInfo2>();
    private TextView detectorCountTV,note_textview;

    /**
     * Grid rows for the tag cells; setTapsInfos treats each row as holding two cells and shows or
     * hides whole rows.
     */
    private LinearLayout linearLayout1,linearLayout2,linearLayout3,linearLayout4;
    public DetectorDataView(Context context) {
        this(context,null);
    }

    public DetectorDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetectorDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(VERTICAL);
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.detector_data_layout, this);
        pmInfo = (DetectorDataInfo) findViewById(R.id.pmInfo);
        quan = (DetectorDataInfo) findViewById(R.id.quan);
        tapsDetectorDataInfo1 = (DetectorDataInfo2) findViewById(R.id.tap1DetectorDataInfo);
        tapsDetectorDataInfo2 = (DetectorDataInfo2) findViewById(R.id.tap2DetectorDataInfo);
        tapsDetectorDataInfo3 = (DetectorDataInfo2) findViewById(R.id.tap3DetectorDataInfo);
        tapsDetectorDataInfo4 = (DetectorDataInfo2) findViewById(R.id.tap4DetectorDataInfo);
        tapsDetectorDataInfo5 = (DetectorDataInfo2) findViewById(R.id.tap5DetectorDataInfo);
        tapsDetectorDataInfo6 = (DetectorDataInfo2) findViewById(R.id.tap6DetectorDataInfo);
        tapsDetectorDataInfo7 = (DetectorDataInfo2) findViewById(R.id.tap7DetectorDataInfo);
        tapsDetectorDataInfo8 = (DetectorDataInfo2) findViewById(R.id.tap8DetectorDataInfo);
        linearLayout1= (LinearLayout) findViewById(R.id.linearLayout1);
        linearLayout2= (LinearLayout) findViewById(R.id.linearLayout2);
        linearLayout3= (LinearLayout) findViewById(R.id.linearLayout3);
        linearLayout4= (LinearLayout) findViewById(R.id.linearLayout4);
        note_textview= (TextView) findViewById(R.id.note_textview);

        // The add order fixes which layout cell each tag index maps to, so reordering these lines
        // reorders the displayed tags.
        DetectorDataInfo2List.add(tapsDetectorDataInfo1);
        DetectorDataInfo2List.add(tapsDetectorDataInfo2);
        DetectorDataInfo2List.add(tapsDetectorDataInfo3);
        DetectorDataInfo2List.add(tapsDetectorDataInfo4);
        DetectorDataInfo2List.add(tapsDetectorDataInfo5);
        DetectorDataInfo2List.add(tapsDetectorDataInfo6);
        DetectorDataInfo2List.add(tapsDetectorDataInfo7);
        DetectorDataInfo2List.add(tapsDetectorDataInfo8);

        detectorCountTV = (TextView) findViewById(R.id.tv_detector_count);
    }

    public void setPM(String value,String beat,String level,boolean isTwinkle) {
        pmInfo.setDetectorDataInfo(R.drawable.pm25_icon2,value,"ug/m3",beat,level,isTwinkle);
    }

    public void setQUAN(String value,String beat,String level,boolean isTwinkle) {
        quan.setDetectorDataInfo(R.drawable.quan_big_icon,value,"ppm",beat,level,isTwinkle);
    }

    /**显示或隐藏注释*/
    public void setNoteVisibility(boolean isVisibility){
        if(isVisibility){
            note_textview.setVisibility(VISIBLE);
        }else {
            note_textview.setVisibility(GONE);
        }

    }

    public void setDetectorCount(String arg) {
        // Appends a fixed suffix, so "12" shows "12人测评"; string concatenation turns a null arg
        // into the text "null人测评".
        detectorCountTV.setText(arg+"人测评");
    }

    /**设置标签信息*/
    public void setTapsInfos(List<ShopCategory> tapInfos, String publishCount) {
        // tapInfos must be non-null and hold at most eight entries, because each index goes
        // straight into DetectorDataInfo2List.get(i) and that list has eight cells.
        int count = tapInfos.size();
        for (int i = 0; i < count; i++) {

            String key = tapInfos.get(i).getKey();
            String text=tapInfos.get(i).getAnswer_description();
            String value=tapInfos.get(i).getCount();

            // A key with no matching drawable yields 0, and the cell receives that 0 unchanged.
            int resId = getResourceId(key);
            DetectorDataInfo2 detectorDataInfo2 = DetectorDataInfo2List.get(i);
            // A cell reads as the tag's count over all readings, then its answer: "3/10 安静".
            detectorDataInfo2.setDetectorDataInfo2(resId, value, publishCount, text);
            detectorDataInfo2.setVisibility(VISIBLE);
        }
        // Leftover cells go INVISIBLE, not GONE, so a half-filled row keeps its cell widths; three
        // tags, for example, fill cells 1 to 3, hide cell 4 and keep row 2 visible.
        for (int i = count; i < DetectorDataInfo2List.size(); i++) {
            DetectorDataInfo2List.get(i).setVisibility(INVISIBLE);
        }

        // Rows open in steps of two tags: 1 or 2 tags show row 1, 3 or 4 show rows 1 and 2, 5 or 6
        // show rows 1 to 3, and 7 or 8 show all four; zero tags fall through to the else branch
        // and hide every row.
        if(count>0&&count<=2){
            linearLayout1.setVisibility(VISIBLE);
            linearLayout2.setVisibility(GONE);
            linearLayout3.setVisibility(GONE);
            linearLayout4.setVisibility(GONE);
        }else if(count>2&&count<=4){
            linearLayout1.setVisibility(VISIBLE);
            linearLayout2.setVisibility(VISIBLE);
            linearLayout3.setVisibility(GONE);
            linearLayout4.setVisibility(GONE);
        }else if(count>4&&count<=6){
            linearLayout1.setVisibility(VISIBLE);
            linearLayout2.setVisibility(VISIBLE);
            linearLayout3.setVisibility(VISIBLE);
            linearLayout4.setVisibility(GONE);
        }else if (count>6&&count<=8) {
            linearLayout1.setVisibility(VISIBLE);
            linearLayout2.setVisibility(VISIBLE);
            linearLayout3.setVisibility(VISIBLE);
            linearLayout4.setVisibility(VISIBLE);
        }else {
            linearLayout1.setVisibility(GONE);
            linearLayout2.setVisibility(GONE);
            linearLayout3.setVisibility(GONE);
            linearLayout4.setVisibility(GONE);
        }

    }

    /**
     * Looks up a drawable by name in this app's own package through the package manager. It
     * returns 0 when getIdentifier finds no such name, and also when the package lookup throws
     * NameNotFoundException, which is only logged.
     */
    public int getResourceId(String resourceName) {
        int id = 0;
        // 获取包管理器
        PackageManager pm = context.getPackageManager();
        try {
            // 通过包管理器获取指定包名的资源
            Resources resources = pm.getResourcesForApplication("com.melbelor.airdetetor");
            // 通过Resources获取包的资源的ID
            id = resources.getIdentifier(resourceName,// 资源名字
                    "drawable",// 资源类型
                    "com.melbelor.airdetetor");// 包名
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return id;
    }
}
