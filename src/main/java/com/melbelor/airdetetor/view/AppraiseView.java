/*
 * Titled selector built around a MyToggleView, taking its title and step count from layout
 * attributes. setToggleText sets the step count to the number of labels given and adds one
 * centered text view per label to the label container, and setTxtTitel replaces the title.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbelor.airdetetor.R;

public class AppraiseView extends RelativeLayout {
    Context mContext;
    /**
     * Number of toggle steps; starts at two and is replaced by the attribute and later by the
     * label count.
     */
    int itemNum=2;//档位数，默认两档
    View root;
    TextView txtTitel;
    LinearLayout txtContainor;
    MyToggleView myToggleView;


    private OnAppraiseChangeListener onAppraiseChangeListener;
    public AppraiseView(Context context, AttributeSet attrs) {
        super(context,attrs);
        // Index 0 is the title and index 1 the step count, defaulting to two; the array is
        // recycled only after the title has been read.
        TypedArray ta=context.obtainStyledAttributes(attrs,R.styleable.AppraiseView);
        mContext=context;
        String titel=ta.getString(0);
        itemNum=ta.getInt(1,2);
        LayoutInflater inflater = LayoutInflater.from(context);
        root=inflater.inflate(R.layout.appraise_seekbar_layout,this,true);
        txtTitel=(TextView)root.findViewById(R.id.txt_titel);
        txtContainor=(LinearLayout)root.findViewById(R.id.txt_container);
        myToggleView=(MyToggleView) root.findViewById(R.id.appraiseSeekBar);
        myToggleView.setGearsChangeListener(new MyToggleView.OnGearsChangeListener() {
            @Override
            public void onGearsChanged(int step) {
            }
        });
        myToggleView.setGears(itemNum);
        txtTitel.setText(titel);
        ta.recycle();
    }
    public void setToggleText(String[] item){
        // More than two labels are required, otherwise a NullPointerException is thrown; labels
        // are appended without removing earlier ones, so repeated calls add more text views.
        if(item!=null&&item.length>2){
            this.itemNum=item.length;
            Log.d("my","item num="+itemNum);
            myToggleView.setGears(itemNum);
            txtContainor.setWeightSum(itemNum);
            LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
            for(int i=0;i<itemNum;i++){
                Log.d("my","new TextView="+i);
                TextView textView=new TextView(mContext);
                textView.setGravity(CENTER_HORIZONTAL);
                textView.setTextSize(20.0f);
                Log.d("my","new TextView="+item[i]);
                textView.setText(item[i]);
                txtContainor.addView(textView,lp);
            }
            invalidate();
        }else {
            throw new NullPointerException("item txt array can not be null,and the length can not less than 2!");
        }
    }

    public void setTxtTitel(String txtTitel) {
        // A null or empty title is rejected with a NullPointerException instead of being ignored.
        if (txtTitel != null && !txtTitel.equals("")) {
            this.txtTitel.setText(txtTitel);
            invalidate();
        } else {
            throw new NullPointerException("title can not be null!");
        }
    }

    /**
     * Only stores the listener, replacing any earlier one.
     */
    public void setGearsChangeListener(OnAppraiseChangeListener l){
        this.onAppraiseChangeListener=l;
    }
    public  interface OnAppraiseChangeListener{
        public void onAppraiseChanged(int default_step);
    }
}
