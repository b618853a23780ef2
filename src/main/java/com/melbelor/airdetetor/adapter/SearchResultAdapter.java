/*
 * Binds a list of Business records to list-view rows, each row being a BusinessTitleView2 filled
 * from one record's fields. getView inflates a row or reuses one through the ViewHolder kept in
 * the view's tag, turns the record's category JSON into Tag objects with addTagDate, and hands
 * everything to setTitleView, which also rounds the distance for display. Callers swap the data
 * with addDate, which triggers a redraw, and receive row taps through the OnTitleViewListening set
 * by setOnTitleViewListening. getInterval and getTimeString are standalone time-text helpers that
 * nothing else in this class calls.
 */
package com.melbelor.airdetetor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.info.Business;
import com.melbelor.airdetetor.info.Tag;
import com.melbelor.airdetetor.view.BusinessTitleView2;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*************************************************************************
 * 内容摘要:   搜索结果adapter
 ************************************************************************/
public class SearchResultAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Holds the rows in display order; addDate swaps in the caller's list object itself, so
     * getCount, getView and click handling all read whatever list was passed last.
     */
    ArrayList<Business> list = new ArrayList<Business>();

    /******************************************************************
     * 类构造函数
     * @param context 上下文
     *****************************************************************/
    public SearchResultAdapter(Context context) {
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
        // The row id is just the position, so ids do not follow a record when the list is replaced
        // or reordered.
        return position;
    }

    /******************************************************************
     * @param i 当前行值
     * @param view 当前控件对象
     * @param viewGroup 上层对象
     * @return 当前行的控件
     *****************************************************************/
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means no recycled row is available, so a fresh layout is inflated and its
        // BusinessTitleView2 lookup is cached in a ViewHolder; recycled rows reuse that holder and
        // skip findViewById.
        if (view == null) {
            view = mInflater
                    .inflate(R.layout.view_business_title2, null);
            viewHolder = new ViewHolder();
            viewHolder.businessTitleView2 = (BusinessTitleView2) view
                    .findViewById(R.id.view_businesstitleview2);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        Business business = list.get(i);
        // Visibility is set on every bind, so a row is shown whatever state its recycled view was
        // left in.
        viewHolder.businessTitleView2.setVisibility(View.VISIBLE);
        setTitleView(viewHolder.businessTitleView2,
                business.getShop_image(),
                business.getShop_rate(),
                business.getShop_name(),
                business.getCity(),
                business.getShop_category(),
                business.getShop_price(),
                business.getScore_key(),
                business.getDistance(),
                business.getIs_from_dianping(),
                business.getPublish_count(),
                addTagDate(business.getCategory_operation()),
                business.getContent(),
                business.getPM2_5(),
                business.isHas_detector());
        // The listener is replaced on every bind so a recycled row reports its current position;
        // it calls list.get(i) at tap time, so after addDate it reads from the new list.
        viewHolder.businessTitleView2
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        mOnTitleViewListening.TitleViewListening(list.get(i));
                    }
                });

        return view;
    }

    /******************************************************************
     * 功能:    添加数据将其显示在当前界面
     * @param   list 传过来的list
     *****************************************************************/
    public void addDate(ArrayList<Business> list) {
        // Stores the reference without copying it, then refreshes so the list view asks getCount
        // and getView again.
        this.list = list;
        refresh();
    }

    /******************************************************************
     * 功能:    得到当前显示的Itemlist
     * @return Business类型的list
     *****************************************************************/
    public ArrayList<Business> getList() {
        // Returns the adapter's own list, so edits made through it only show on screen after
        // refresh is called.
        return list;
    }
    /******************************************************************
     * 功能:    刷新显示当前的item
     *****************************************************************/
    public void refresh() {
        notifyDataSetChanged();
    }

    /******************************************************************
     * 功能:    显示businessTitleView2中所有的控件内容
     * @param businessTitleView2 要赋值的控件
     *****************************************************************/
    public void setTitleView(BusinessTitleView2 businessTitleView2,
                             String businessHeadUrl, String businessStars,
                             String businessName, String businessRegion,
                             String businessType, String businessPrice,
                             String businessLevel, String businessDistance, String isFromDianping,
                             String peopleNumber, List<Tag> list, String tips,
                             String pm2_5, boolean realTime) {
        businessTitleView2.setBusinessHead(businessHeadUrl);
        businessTitleView2.setBusinessStars(businessStars, isFromDianping);
        businessTitleView2.setBusnessName(businessName);
        businessTitleView2.setBusnessRegion(businessRegion);
        businessTitleView2.setBusnessType(businessType);
        businessTitleView2.setBusnessPrice(businessPrice, isFromDianping);
        businessTitleView2.setBusnessLevel(businessLevel);
        //这是发布人数
        businessTitleView2.setPublishCounts(peopleNumber);
        businessTitleView2.setTips(list);
        businessTitleView2.setPM2_5TV(pm2_5);
        businessTitleView2.setRealTime(realTime);
        // 距离保留一位小数，10及以上取整，0显示为0.1
        float distance = Float.valueOf(businessDistance);
        float focus = Math.round(distance * 10) / 10f;
        if (focus >= 10) {
            focus = (float) Math.round(focus);
        }
        if (focus == 0) {
            focus = 0.1f;
        }
        // String.valueOf on a float keeps a decimal point, so a distance rounded to 12 is shown as
        // "12.0".
        businessTitleView2.setBusnessDistance(String.valueOf(focus));
        // The tips text only decides visibility here; the Tag list passed in as list is what
        // setTips receives.
        if (tips != null && !tips.equals("")) {
            businessTitleView2.setTipsVisibility(true);
        } else {
            businessTitleView2.setTipsVisibility(false);
        }
    }

    // 把"yyyy-MM-dd HH:mm:ss"格式的时间转换成相对当前时间的描述
    public static String getInterval(String strTime) {
        String interval = strTime;
        // Only strings exactly as long as the "yyyy-MM-dd HH:mm:ss" pattern (19 characters) are
        // converted; any other input is returned unchanged.
        if (interval.length() == 19) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                Date d = sdf.parse(interval, new ParsePosition(0));
                Date now = new Date();
                // l is the elapsed milliseconds from the timestamp to now, and each branch below
                // tests a larger unit. Example: l = 150000 gives l/1000 = 150, which fails both
                // second checks, then l/60000 = 2, so the result is "2分钟前".
                long l = now.getTime() - d.getTime();
                System.out.println(l + "间隔");
                // Under 10 seconds reads as "刚刚"; 10 to 59 seconds drops to the next branch and is
                // shown as a count of seconds.
                if (l / 1000 < 10 && l / 1000 >= 0) {
                    interval = "刚刚";
                } else if (l / 1000 < 60 && l / 1000 > 0) {
                    interval = (int) ((l % (60 * 1000)) / 1000) + "秒前";
                } else if (l / (1000 * 60) < 60 && l / (1000 * 60) > 0) {
                    interval = (int) ((l % (60 * 60 * 1000)) / (60 * 1000))
                            + "分钟前";
                } else if (l / (1000 * 60 * 60) < 24
                        && l / (1000 * 60 * 60) >= 0) {
                    interval = (int) (l / (1000 * 60 * 60)) + "小时前";
                } else if (l / (1000 * 60 * 60 * 24) < 3
                        && l / (1000 * 60 * 60 * 24) >= 0) {
                    interval = (int) (l / (1000 * 60 * 60 * 24)) + "天前";
                } else {
                    // Older times are re-rendered as "yyyy-MM-dd HH:mm", which drops the seconds.
                    SimpleDateFormat sdf1 = new SimpleDateFormat(
                            "yyyy-MM-dd HH:mm");
                    interval = sdf1.format(sdf1.parse(interval,
                            new ParsePosition(0)));
                }
            } catch (Exception e) {

            }
        }
        return interval;
    }

    /**
     * Turns a T-separated timestamp into the space-separated form, and a null input into "".
     * Input in any other form comes back unchanged.
     */
    public String getTimeString(String time) {
        String temptime = null;
        if (time == null) {
            temptime = "";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date date = null;
            try {
                date = sdf.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
                return time;
            }
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            temptime = formatter.format(date);
        }
        return temptime;
    }

    /**
     * Set through setOnTitleViewListening; getView's click handler calls it directly.
     */
    OnTitleViewListening mOnTitleViewListening;

    public void setOnTitleViewListening(
            OnTitleViewListening onTitleViewListening) {
        this.mOnTitleViewListening = onTitleViewListening;

    }


    /**
     * Each key of the JSON object becomes one Tag holding that key's value as a string. Null input
     * returns null rather than an empty list, and if parsing fails partway the list keeps the tags
     * read before the error.
     */
    public List<Tag> addTagDate(String tagjson) {
        List<Tag> tagList = new ArrayList<Tag>();
        if (tagjson == null) {
            tagList = null;
        } else {
            try {
                JSONObject myjsonobject = new JSONObject(tagjson);
                Iterator<?> it = myjsonobject.keys();
                while (it.hasNext()) {
                    String key = it.next().toString();
                    String values = myjsonobject.getString(key);
                    Tag tag = new Tag();
                    tag.setKey(key);
                    tag.setValuse(values);
                    tagList.add(tag);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return tagList;
    }

    /*************************************************************************
     * 内容摘要:     给BusinessTitleView添加事件代理
     ************************************************************************/
    public interface OnTitleViewListening {
        void TitleViewListening(Business business);
    }

    /**
     * Caches the row's BusinessTitleView2 in the row view's tag so recycled rows skip the lookup.
     */
    public final class ViewHolder {

        public BusinessTitleView2 businessTitleView2;

    }

}
