/*
 * A horizontal row that shows an icon and a text value for one tag. Construction inflates the
 * row's own layout into itself and keeps its image and text children. `setTaps` then finds the
 * icon as a drawable by name and fills in the text.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelor.airdetetor.R;

public class TagView2 extends LinearLayout {

    private ImageView tagIV;
    private TextView tagValuseTV;

    private Context context;

    public TagView2(Context context) {
        this(context, null);
    }

    public TagView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors both end up here, so every instance inflates its children in
     * `initView` before any setter can use them.
     */
    public TagView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(HORIZONTAL);
        initView();
    }

    private void initView() {
        LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing `this` as the root attaches the inflated children directly to this layout, so
        // the `findViewById` calls below can find them.
        inflater.inflate(R.layout.tag_layout_two,this);

        tagIV=(ImageView) findViewById(R.id.tag_img);
        tagValuseTV = (TextView) findViewById(R.id.tag_value);

    }


    /**
     * `tagName` must match a drawable resource name for an icon to be found.
     */
    public void setTaps(String tagName,String tagValuse){
        int resId=getResourceId(tagName);
        tagIV.setImageResource(resId);
        tagValuseTV.setText(tagValuse);
    }

    /**
     * Resolves the name against the drawable resources of the hard-coded package and returns 0
     * when no such drawable exists or the package cannot be found.
     */
    public int getResourceId(String name) {
        PackageManager pm = context.getPackageManager();
        int resId = 0;
        try {
            resId = pm.getResourcesForApplication("com.melbelor.airdetetor")
                    .getIdentifier(name, "drawable", "com.melbelor.airdetetor");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return resId;
    }
}
