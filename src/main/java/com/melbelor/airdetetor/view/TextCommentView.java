/*
 * Shows comments in one of two modes inside a horizontal layout inflated from a resource. In main
 * mode, up to the last three comments are built at runtime as text lines in linearLayout1, each
 * with the nickname prefix coloured. In reply mode, a divider and linearLayout2 show a single name
 * and text pair instead. setMainCommentStyle picks which container is visible, and an optional
 * circular avatar is loaded through Fresco. initView runs in the constructor and fills every view
 * field, so the public setters work only after construction.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.info.CommentInFo;

import java.util.List;

public class TextCommentView extends LinearLayout {
    private Context context;
    private LinearLayout linearLayout1;
    private LinearLayout linearLayout2;

    private View divder;
    private TextView textCommentName2;
    private TextView textCommentText2;
    private SimpleDraweeView userHead;
    private View.OnClickListener onClickListener;


    public TextCommentView(Context context) {
        this(context, null);
    }

    public TextCommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(HORIZONTAL);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the layout's children to this view, which is why the
        // findViewById calls below can resolve them.
        inflater.inflate(R.layout.view_text_comments, this);
        textCommentName2 = (TextView) findViewById(R.id.text_comment_name2);
        textCommentText2 = (TextView) findViewById(R.id.text_comment_text2);
        userHead= (SimpleDraweeView) findViewById(R.id.user_head);
        linearLayout1= (LinearLayout) findViewById(R.id.linearLayout1);
        linearLayout2= (LinearLayout) findViewById(R.id.linearLayout2);
        divder=findViewById(R.id.divder);
    }

    /**
     * Main style shows only linearLayout1, the generated list. Otherwise the divider and
     * linearLayout2 are shown instead, so exactly one container is visible.
     */
    public void setMainCommentStyle(boolean isMainComment) {
        if(isMainComment)
        {
            divder.setVisibility(GONE);
            linearLayout1.setVisibility(VISIBLE);
            linearLayout2.setVisibility(GONE);
        }
        else {
            divder.setVisibility(VISIBLE);
            linearLayout1.setVisibility(GONE);
            linearLayout2.setVisibility(VISIBLE);
        }


    }
    public void setOnCommentTextClickListening(OnClickListener onClickListener)
    {   this.onClickListener=onClickListener;
         // Only linearLayout1 gets the listener, so taps register on the main-style list and not
         // on the reply pair.
         linearLayout1.setOnClickListener(onClickListener);
    }
    public void setTextCommentMain(List<CommentInFo> textComments) {
        // Cleared first so a repeated call replaces the previous lines rather than appending to
        // them. An empty list leaves the container empty.
        linearLayout1.removeAllViews();
        if(textComments.size()==0)
        {
             return;
        }
        if(textComments.size()>=3)
        {

            // Keeps the tail of the list in its original order. For example, 5 comments give
            // subList(2, 5), which is indices 2, 3 and 4.
            textComments=textComments.subList(textComments.size()-3,textComments.size());
        }
        int conut=textComments.size();//最后3条评论
        for (int i = 0; i < conut; i++) {
            CommentInFo commentInFo=textComments.get(i);
            // 用户内容作为HTML显示前先转义
            String comment=TextUtils.htmlEncode(commentInFo.getUser_nickname()+":"+commentInFo.getContent());
            String name=TextUtils.htmlEncode(commentInFo.getUser_nickname()+":");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Layout margins are in pixels, while setTextSize(12) below is in sp.
            layoutParams.topMargin=12;
            TextView textView= new TextView(context);
            textView.setTextColor(getResources().getColor(R.color.topheader_title_color));
            textView.setTextSize(12);
            textView.setText(setKeyColor(name, comment, "#10aeff"));
            linearLayout1.addView(textView, layoutParams);
        }
    }
    /**
     * Replaces every occurrence of subStr in wholeStr, not just the first, with a font-tagged
     * copy, then parses the result as HTML. A later "name:" inside the content would therefore be
     * coloured too.
     */
    private Spanned setKeyColor(String subStr, String wholeStr,String color) {
        wholeStr = wholeStr.replace(subStr, "<font color=\"" + color + "\">"+subStr+"</font>");
        Spanned spanned = android.text.Html.fromHtml(wholeStr);
        return spanned;
    }
    public void setTextCommentName2(String textCommentName) {
        // The trailing colon is added here, so callers pass the bare name.
        textCommentName2.setText(textCommentName+":");
    }

    public void setTextCommentText2(String textCommentText) {
        textCommentText2.setText(textCommentText);
    }

    public void setUserHead(String imgUrl)
    {

        Uri uri = Uri.parse(imgUrl);
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri).setAutoPlayAnimations(true).build();
        userHead.setController(controller);
        // Reads the hierarchy's current rounding parameters, switches them to a circle, and sets
        // them back so the change is applied to the drawee.
        RoundingParams roundingParams=userHead.getHierarchy().getRoundingParams();
        roundingParams.setRoundAsCircle(true);
        userHead.getHierarchy().setRoundingParams(roundingParams);

    }

    /**
     * GONE removes the avatar from layout so the remaining views take its space.
     */
    public void setUserHeadVisibility(boolean visibility) {
        if(visibility)
        {
            userHead.setVisibility(VISIBLE);
        }
        else {
            userHead.setVisibility(GONE);
        }
    }
}
