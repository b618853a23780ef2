/*
 * Shows a post's comment, like and dislike counters plus a short comment list, inflated from
 * business_image_body_textcomment into a horizontal LinearLayout. The three counters share the
 * onClickListener field, which turns a tap into a call on the registered OnCommentItemListening
 * with one code per counter. A counter forwards taps only after setComment, setGood or setBad has
 * attached that listener. setCommentText uses the comment total to decide whether the list and the
 * comment_info text appear.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.info.CommentInFo;

import java.util.List;

/**
 * 赞和评论区域
 */
public class BusinessCommentView extends LinearLayout{
    private Context context;
    private LittleCommentView comment;//评论数量
    private LittleCommentView good;//点赞
    private LittleCommentView bad;//踩
    private TextCommentView commentText;//评论区域
    private TextView textView;
    OnCommentItemListening myOnCommentItemListening;

    public BusinessCommentView(Context context){
        this(context,null);
    }
    public BusinessCommentView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BusinessCommentView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.context=context;
        setOrientation(0);
        initView();
    }

    private void initView(){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.business_image_body_textcomment,this);
        comment= (LittleCommentView) findViewById(R.id.comment_number);
        good= (LittleCommentView) findViewById(R.id.good_number);
        bad= (LittleCommentView) findViewById(R.id.bad_number);
        commentText= (TextCommentView) findViewById(R.id.text_comment);
        textView= (TextView) findViewById(R.id.comment_info);
        // The embedded comment list hides user heads as soon as it is created.
        commentText.setUserHeadVisibility(false);
    }

    /**
     *
     * @param number 评论数量
     */
    public void setComment(String number){
        // The arrow appears for any count other than null or exactly "0", so "" or "00" still show
        // it.
        if(number==null||number.equals("0")){
            comment.setArrowVisibility(false);
        }else{
            comment.setArrowVisibility(true);
        }
        comment.setComment_iv(R.drawable.comment_time);
        comment.setNumber_tv(number);
        // Attaching the shared listener here is what lets a tap on this counter reach
        // OnCommentItemListening.
        comment.setOnClickListener(onClickListener);
    }
    public void setGood(String goodNumber,int imageReourcl){
        good.setArrowVisibility(false);
        good.setComment_iv(imageReourcl);
        good.setNumber_tv(goodNumber);
        good.setOnClickListener(onClickListener);
    }
    public void setBad(String badNumber,int imageReourcl){
        bad.setArrowVisibility(false);
        bad.setComment_iv(imageReourcl);
        bad.setNumber_tv(badNumber);
        bad.setOnClickListener(onClickListener);
    }

    public void setCommentText(List<CommentInFo> commentInFos,String total){
        // total must be a decimal integer string. Otherwise Integer.valueOf throws
        // NumberFormatException before any visibility changes.
        int t=Integer.valueOf(total);
        // A total of 0 hides both the list and the comment_info text, 1 to 3 shows only the list,
        // and above 3 shows both, so "5" shows both. A negative total changes neither view, and
        // the list receives the comments in every case.
        if(t==0){
            commentText.setVisibility(GONE);
            textView.setVisibility(GONE);
        }
        if(t>3){
            textView.setVisibility(VISIBLE);
            commentText.setVisibility(VISIBLE);
        }
        if(t>=1&&t<=3){
            textView.setVisibility(GONE);
            commentText.setVisibility(VISIBLE);
        }
        commentText.setTextCommentMain(commentInFos);
    }

    public void setCommentTextGone() {
        textView.setVisibility(GONE);
    }

    public static interface OnCommentItemListening{
        public void CommentItemListening(View view,int inteter);
    }
    public void setOnCommentItemListening(OnCommentItemListening onCommentItemListening){
        this.myOnCommentItemListening=onCommentItemListening;

    }

    /**
     * 评论区域监听
     * @param onClickListener
     */
    public void setOnCommentTextListening(OnClickListener onClickListener){
        commentText.setOnCommentTextClickListening(onClickListener);
    }

    /**
     * This is created as a field initializer, so it exists before the constructor body runs and
     * every setter attaches the same instance. Taps are dropped while no item listener is
     * registered. Otherwise the code is 1 for comments, 2 for good and 3 for bad, with this view
     * passed as the source.
     */
    OnClickListener onClickListener=new OnClickListener(){
        @Override
        public void onClick(View v) {
            if(myOnCommentItemListening!=null){
                switch (v.getId()){
                    case R.id.comment_number:
                        myOnCommentItemListening.CommentItemListening(BusinessCommentView.this,1);
                        break;
                    case R.id.good_number:
                        myOnCommentItemListening.CommentItemListening(BusinessCommentView.this,2);
                        break;
                    case R.id.bad_number:
                        myOnCommentItemListening.CommentItemListening(BusinessCommentView.this,3);
                        break;
                }
            }
        }
    };

    public void setCommentVisibility(boolean isVisibility){
        if(isVisibility){
            commentText.setVisibility(VISIBLE);
        }else{
            commentText.setVisibility(GONE);
        }
    }
}
