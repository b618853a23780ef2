/*
 * Displays one comment row from the text_comment layout: a circular commenter avatar loaded
 * through Fresco, the comment text with the commenter's name prefix highlighted, and a time line.
 * setTextCommentMain fills the text and the avatar together, and setKeyColor turns the
 * "name:content" string into coloured HTML.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melbelor.airdetetor.R;

/**
 * 详情评论View
 */
public class BusinessCommentView2 extends LinearLayout{
    private Context context;
    private SimpleDraweeView uerHead;//用户头像
    private TextView commentTV;//评论详情
    private TextView timeTV;//评论时间

    public BusinessCommentView2(Context context){
        this(context, null);
    }

    public BusinessCommentView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusinessCommentView2(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.context=context;
        setOrientation(0);
        initView();
    }

    private void initView(){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.text_comment,this);
        uerHead= (SimpleDraweeView) findViewById(R.id.user_head_picture);
        commentTV= (TextView) findViewById(R.id.comment_details);
        timeTV= (TextView) findViewById(R.id.comment_time);

    }

    /**
     * 设置评论人头像
     * @param userHead 头像地址
     */
    public void setUserHead(String userHead){
        // Unlike BusinessBodyView.setBodyHead, no fallback address is substituted here, so the
        // caller supplies the avatar address as given.
        Uri uri = Uri.parse(userHead);
        AbstractDraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        uerHead.setController(mDraweeController);
        RoundingParams roundingParams = uerHead.getHierarchy().getRoundingParams();
        roundingParams.setRoundAsCircle(true);
        uerHead.getHierarchy().setRoundingParams(roundingParams);
    }

    /**
     * 评论时间
     * @param time
     */
    public void setTimeText(String time){
        timeTV.setText(time);
    }

    /**
     * 设置评论内容
     * @param userHead 用户头像
     * @param userName 用户昵称
     * @param content 评论内容
     */
    public void setTextCommentMain(String userHead,String userName,String content) {
        // The name and a colon form both the highlight key and the prefix of the text. For
        // example, name "user" and content "ok" give the text "user:ok" and the key "user:".
        String textView = userName + ":" + content;
        String indexs = userName + ":";
        commentTV.setTextColor(getResources().getColor(R.color.business_mian_text));
        // setTextSize(float) takes scaled pixels, so the size 13 follows the user's font size
        // setting.
        commentTV.setTextSize(13.0f);
        commentTV.setText(setKeyColor(indexs, textView, "#10aeff"));
        setUserHead(userHead);
    }

    /**
     * 关键字着色处理
     * @param key
     * @param text
     * @param color
     * @return
     */
    private Spanned setKeyColor(String key,String text,String color){
        // String.replace colours every occurrence of key, not only the leading prefix. The whole
        // string, with its text escaped, is then read as HTML by fromHtml.
        String encodedKey = TextUtils.htmlEncode(key);
        // The key and the text are encoded the same way, so a key that contains a character such
        // as < still matches its encoded form inside the text.
        String textStr = TextUtils.htmlEncode(text).replace(encodedKey, "<font color=\""+ color+"\">" + encodedKey + "</font>");
        return Html.fromHtml(textStr);
    }
}
