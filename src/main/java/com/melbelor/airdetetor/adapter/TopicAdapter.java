/*
 * Binds TopicArticleInfo records to topic-card rows of a list view. getView inflates a row or
 * reuses one through a ViewHolder kept in the view's tag, loads the card image with a fixed
 * fallback when the record has none, styles the small label differently for one label value, and
 * picks a heart icon from the collected flag. Data is replaced with addDate, which triggers a
 * redraw. Taps on a row's RelativeLayout go to the OnTopicInfoListenting set by
 * setOnTopicInfoListenting, if one is set.
 */
package com.melbelor.airdetetor.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.info.TopicArticleInfo;
import com.melbelor.airdetetor.utils.ImageDisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * After addDate this is the caller's own list object, not a copy.
     */
    List<TopicArticleInfo> list = new ArrayList<TopicArticleInfo>();

    public TopicAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * setBackground exists only from API 16, which the TargetApi annotation declares to lint.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means nothing can be recycled, so the layout is inflated once and every
        // child lookup is cached in a ViewHolder stored as the view's tag.
        if (view == null) {
            view = mInflater
                    .inflate(R.layout.view_topic_content_adapter, null);
            viewHolder = new ViewHolder();
            viewHolder.simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.adapter_image);
            viewHolder.little_title_tv = (TextView) view.findViewById(R.id.adapter_little_text);
            viewHolder.title_tv = (TextView) view.findViewById(R.id.adapter_title);
            viewHolder.love_tv = (TextView) view.findViewById(R.id.adapter_bar_love_tv);
            viewHolder.read_tv = (TextView) view.findViewById(R.id.adapter_bar_read_tv);
            viewHolder.relative_layout = (RelativeLayout) view.findViewById(R.id.relative_layout);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        TopicArticleInfo topicArticleInfo = list.get(i);
        setSimpleDraweeView(topicArticleInfo.getImage(), viewHolder.simpleDraweeView);
        // The "今日话题" label gets black text on its own background shape, and every other label gets
        // white text on the default shape. Both branches set colour and background so a recycled
        // row never keeps the other style.
        if ("今日话题".equals(topicArticleInfo.getTime_label())) {
            viewHolder.little_title_tv.setTextColor(Color.parseColor("#000000"));
            viewHolder.little_title_tv.setBackground(context.getResources().getDrawable(R.drawable.text_little_title_shape_time_tm));
        } else {
            viewHolder.little_title_tv.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.little_title_tv.setBackground(context.getResources().getDrawable(R.drawable.text_little_title_shape));
        }
        viewHolder.little_title_tv.setText(topicArticleInfo.getTime_label());
        viewHolder.title_tv.setText(topicArticleInfo.getTitle());
        // Prefixing "" makes the count text; passing a bare int to setText would be read as a
        // string resource id.
        viewHolder.love_tv.setText("" + topicArticleInfo.getWin_count());
        if (topicArticleInfo.is_collect()) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.love_press_icon);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; with empty bounds the icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.love_tv.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.love_normal_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.love_tv.setCompoundDrawables(drawable, null, null, null);
        }
        viewHolder.read_tv.setText("" + topicArticleInfo.getBrowse_count());
        // Re-set on each bind, the listener reads list.get(i) at tap time and does nothing when no
        // listener is registered.
        viewHolder.relative_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myOnTopicInfoListenting != null) {
                    TopicArticleInfo topicArticleInfo = list.get(i);
                    myOnTopicInfoListenting.topicInfo(topicArticleInfo);
                }
            }
        });
        return view;
    }

    /******************************************************************
     * 功能:    添加数据将其显示在当前界面
     * @param   list 传过来的list
     *****************************************************************/
    public void addDate(List<TopicArticleInfo> list) {
        // Keeps the caller's list object itself, then refresh makes the list view rebuild its
        // rows.
        this.list = list;
        refresh();
    }

    /******************************************************************
     * 功能:    得到当前显示的Itemlist
     * @return TopicArticleInfo类型的list
     *****************************************************************/
    public List<TopicArticleInfo> getList() {
        return list;
    }

    /******************************************************************
     * 功能:    刷新显示当前的item
     *****************************************************************/
    public void refresh() {
        notifyDataSetChanged();
    }

    public void setSimpleDraweeView(String path, SimpleDraweeView simpleDraweeView) {
        // A null or empty path falls back to a fixed remote image, so every card asks for some
        // picture.
        if (path == null || path.equals("")) {
            path = "http://img.hexun.com/2011-05-22/129841321.jpg";
        }
        ImageDisplayUtils.displayRound(simpleDraweeView, path);
    }

    OnTopicInfoListenting myOnTopicInfoListenting;

    public void setOnTopicInfoListenting(OnTopicInfoListenting onTopicInfoListenting) {
        this.myOnTopicInfoListenting = onTopicInfoListenting;
    }

    public interface OnTopicInfoListenting {
        void topicInfo(TopicArticleInfo topicArticleInfo);
    }

    /**
     * Holds the row's child views, found once when the row is inflated.
     */
    public final class ViewHolder {

        public SimpleDraweeView simpleDraweeView;
        public TextView little_title_tv, title_tv, love_tv, read_tv;
        public RelativeLayout relative_layout;

    }

}
