/*
 * Binds a list of Business records to the rows of a list view. Each row shows a shop name, an
 * air-grade badge, a post body with tags and a comment link, and only the first row also shows the
 * user's avatar and nickname. addDate replaces the backing list and triggers a redraw. getView
 * then reads each record by position, fills a recycled ViewHolder, and wires click listeners that
 * hand the record to callbacks set from outside. The share button builds a title from the record's
 * content, PM2.5 reading and bonus flag. Helpers turn server timestamps into relative time text
 * and a JSON category object into tag strings.
 */
package com.melbelor.airdetetor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.Business;
import com.melbelor.airdetetor.view.AirGradeView;
import com.melbelor.airdetetor.view.BusinessBodyView;
import com.melbelor.airdetetor.view.PublishTagsView;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private IWXAPI wxApi;
    /**
     * The click handlers in getView call the title and comment listeners without a null check, so
     * both must be set before any row is clicked. The share listener is checked and may stay null.
     */
    OnTitleViewListening mOnTitleViewListening;
    OnCommentListening mOnCommentListening;
    OnShareListenting myOnShareListenting;

    public void setOnShareListenting(OnShareListenting onShareListenting) {
        myOnShareListenting = onShareListenting;
    }

    /**
     * Receives the share title, the publish id (passed as bonusid) and the row's PublishTagsView.
     * getView has already filled that view with the image, shop name, address and tag data.
     */
    public interface OnShareListenting {
        public void ShareListenting(String title, String bonusid, PublishTagsView view);
    }

    public interface OnTitleViewListening {
        public void TitleViewListening(Business tags);
    }

    public interface OnCommentListening {
        public void onCommentClick(Business management);
    }

    /**
     * Caches a row's child views so a recycled row skips findViewById; it is stored as the row
     * view's tag.
     */
    public final class ViewHolder {
        public SimpleDraweeView user_hand;
        public TextView user_name, shopName;
        TextView comment_tv;
        public BusinessBodyView businessBodyView;
        public RelativeLayout userRelativeLayout;
        public LinearLayout linearLayout;
        public RelativeLayout title_layout;
        AirGradeView airGradeView;
        public PublishTagsView publishTagsView;
    }

    public RecordListAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        // The WeChat API object is created and registered once per adapter with the same app id,
        // and wechatShare sends its requests through it.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Backing data for every row. addDate replaces its contents but keeps the same list object, so
     * a reference from getDate stays current.
     */
    List<Business> list = new ArrayList<Business>();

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
        // The position doubles as the id, so an id is tied to a slot rather than a record and
        // changes meaning after addDate.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means no row is available for reuse, so the layout is inflated and
        // its views cached in a new holder. Otherwise the holder stored as the tag is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_record_list, null);
            viewHolder = new ViewHolder();
            viewHolder.user_hand = (SimpleDraweeView) convertView.findViewById(R.id.user_hand);
            viewHolder.user_name = (TextView) convertView.findViewById(R.id.user_name);
            viewHolder.shopName = (TextView) convertView.findViewById(R.id.shop_name);
            viewHolder.businessBodyView = (BusinessBodyView) convertView.findViewById(R.id.manager_businessview);
            viewHolder.userRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.user_info);
            viewHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.comment_layout);
            viewHolder.title_layout = (RelativeLayout) convertView.findViewById(R.id.title_layout);
            viewHolder.comment_tv = (TextView) convertView.findViewById(R.id.comment_tv);
            viewHolder.airGradeView = (AirGradeView) convertView.findViewById(R.id.level_img);
            viewHolder.publishTagsView = (PublishTagsView) convertView.findViewById(R.id.publisher);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Business business = list.get(position);
        // Rows other than the first hide the header explicitly, because a recycled row may still
        // be visible from when it showed position 0.
        if (position == 0) {
            viewHolder.userRelativeLayout.setVisibility(View.VISIBLE);
            setHead(viewHolder.user_hand, business.getUser_big_image());
            viewHolder.user_name.setText(business.getUser_nickname());
        } else {
            viewHolder.userRelativeLayout.setVisibility(View.GONE);
        }
        viewHolder.shopName.setText(business.getShop_name());
        setBusnessLevel(viewHolder.airGradeView, business.getScore_key());
        // created_at is passed twice: once as the publish time that becomes relative time text,
        // and once raw for the tag view.
        setBodyView(viewHolder.businessBodyView, viewHolder.publishTagsView,
                business.getUser_big_image(), business.getUser_nickname(),
                business.getCreated_at(), business.getContent(),
                business.getPublish_image_medium_url(),
                addTagDate(business.getCategory_operation()),
                business.getPM2_5(), business.getPM2_5_degree(), business.getShop_name(),
                business.getBonus(), business.getCreated_at(), business.getDevice_brand(), business);

        // 给下面的笔记入驻到底图的分享操作准备的
        viewHolder.publishTagsView.setBackSimpleDraweeView(business.getPublish_image_medium_url());
        viewHolder.publishTagsView.setShopName(business.getShop_name());
        viewHolder.publishTagsView.setAddress(business.getShop_address());
        viewHolder.publishTagsView.setTagInfoModels(business.getPM2_5(),
                business.getPM2_5_degree(), business.getBonus(), business.getCreated_at(), "1",
                business.getDevice_brand());

        // The handlers look up list.get(position) at click time rather than using the captured
        // business, so they report whatever record sits at that position when clicked.
        viewHolder.linearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                mOnCommentListening.onCommentClick(list.get(position));
            }
        });

        viewHolder.title_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnTitleViewListening.TitleViewListening(list.get(position));
            }
        });
        // The count is compared as a string. "0" leaves the bare label, while a count of "3"
        // appends "(3回复)".
        if (business.getComment().getCount().equals("0")) {
            viewHolder.comment_tv.setText("查看详细");
        } else {
            viewHolder.comment_tv.setText("查看详细" + "(" + business.getComment().getCount() + "回复" + ")");
        }
        return convertView;
    }

    /**
     * Loads the avatar through a Fresco controller with animations auto-playing, falling back to a
     * fixed default URL when the path is null or empty. It then switches the view's existing
     * rounding params to a circle.
     */
    public void setHead(SimpleDraweeView draweeView, String path) {
        String DefaultUrl = "http://img.hexun.com/2011-05-22/129841321.jpg";
        if (path == null || path.equals("")) {
            path = DefaultUrl;
        }
        Uri uri = Uri.parse(path);
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        draweeView.setController(controller);
        RoundingParams roundingParams = draweeView.getHierarchy().getRoundingParams();
        roundingParams.setRoundAsCircle(true);
        draweeView.getHierarchy().setRoundingParams(roundingParams);
    }

    /**
     * Clears first and then copies. The argument must not be the list returned by getDate, because
     * clearing it would leave nothing to copy.
     */
    public void addDate(List<Business> list) {
        this.list.clear();
        this.list.addAll(list);
        refresh();
    }

    public List<Business> getDate() {
        return list;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Visibility depends only on the score being non-null, non-empty and not "--". The image is
     * then set for the four grades 优, 良, 中 and 差. Any other visible score, for example "A", keeps
     * whatever image the view already held, which on a recycled row is the previous record's
     * grade.
     */
    public void setBusnessLevel(AirGradeView view, String score) {
        if (!"--".equals(score) && score != null && !"".equals(score)) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        if ("优".equals(score)) {
            view.setAirGradeImage(R.mipmap.excellent);
        } else if ("良".equals(score)) {
            view.setAirGradeImage(R.mipmap.nice);
        } else if ("中".equals(score)) {
            view.setAirGradeImage(R.mipmap.middle);
        }
        if ("差".equals(score)) {
            view.setAirGradeImage(R.mipmap.bad);
        }
    }

    /**
     * Fills the post body and tag area, then installs the share handler. The handler picks the
     * title in priority order. Non-null post content wins. Otherwise, when PM2.5 is not "-1", a
     * bonus of "0" chooses the good- or bad-air sentence and any other bonus gives the red-packet
     * sentence. Otherwise the evaluation sentence is used.
     */
    public void setBodyView(BusinessBodyView bodyView, final PublishTagsView share_pic, String user_head, String user_name, String publish_time,
                            String content, String imageUrl, List<String> categorylist, String pm25, String pm25degree, String shop_name,
                            String bonus, String created_at, String device_brand, final Business business) {
        bodyView.setBodyHead(user_head);
        bodyView.setBody_nameText(user_name);
        // Two conversions are chained. getTimeString turns the server's T-separated time into
        // yyyy-MM-dd HH:mm:ss, which getInterval then turns into relative text.
        bodyView.setBody_timeText(getInterval(getTimeString(publish_time)));
        bodyView.setBody_shuoshuoText(content);
        bodyView.setTagsView(imageUrl, categorylist, pm25, pm25degree, shop_name, bonus,
                created_at, device_brand, business.getFormaldehyde(),
                business.getFormaldehyde_image());
        bodyView.setOnShareClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String publish_id = null;
                String shareTitle = null;
                if (business.getContent() != null) {
                    shareTitle = business.getContent();
                    publish_id = business.getPublish_id();

                } else if (!"-1".equals(business.getPM2_5())) { // 检测的空气质量
                    if ("0".equals(business.getBonus())) {// 非红包业务
                        // The reading is parsed with Integer.valueOf and must be numeric. "75"
                        // takes the good-air sentence, while "76" and above take the bad-air one.
                        if (Integer.valueOf(business.getPM2_5()) < 76) {
                            shareTitle = getWeiXinGoodAirTitle(business);
                            publish_id = business.getPublish_id();
                        } else {
                            shareTitle = getWeiXinBadAirTitle(business);
                            publish_id = business.getPublish_id();
                        }
                    } else { // 检测到红包业务
                        shareTitle = "我因为在" + business.getShop_name() + "检测到PM2.5数值为" + business.getPM2_5() + "，获得了一个现金红包！";
                        publish_id = business.getPublish_id();
                    }

                } else { // 无比公正的评价
                    shareTitle = "我对" + business.getShop_name() + "商家进行了无比公证的评价，快来看看吧~";
                    publish_id = business.getPublish_id();
                }
                // With no share listener set, the click builds the title and then does nothing
                // with it.
                if (myOnShareListenting != null) {
                    myOnShareListenting.ShareListenting(shareTitle, publish_id, share_pic);
                }
            }
        });
    }

    /**
     * Turning the drawing cache off and on again discards any earlier cache, so buildDrawingCache
     * renders the view as it is now. The returned bitmap is the view's own cache.
     */
    public Bitmap takeScreenShot(View v) {
        v.setDrawingCacheEnabled(false);
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        return v.getDrawingCache();
    }

    /**
     * Chooses a sentence by the big category key parsed as an integer. Keys 2 through 10 each get
     * their own text built around the PM2.5 reading. Keys 8 and 10 omit the shop name, and any
     * other key falls to a generic line without the reading.
     */
    public String getWeiXinGoodAirTitle(Business business) {
        String goodAirTitle = "";
        String shopName = business.getShop_name();
        switch (Integer.valueOf(business.getBig_category_key())) {
            case 2:
                goodAirTitle = "呼吸着" + shopName + "PM2.5仅为" + business.getPM2_5() + "的空气，撸着串就是爽，约么 ";
                break;
            case 3:
                goodAirTitle = "运动量大，耗氧量也大，" + shopName + "的PM2.5才" + business.getPM2_5() + "，太棒惹！";
                break;
            case 4:
                goodAirTitle = shopName + "的PM2.5才" + business.getPM2_5() + "，感觉酒店的wifi都比别的地方快，哈哈哈";
                break;
            case 5:
                goodAirTitle = "选" + shopName + ",不光能变得更美美哒，空气也是棒棒哒，PM2.5才" + business.getPM2_5() + "。";
                break;
            case 6:
                goodAirTitle = shopName + "的人多到爆,但没想到这儿的PM2.5才" + business.getPM2_5() + "，真牛逼！";
                break;
            case 7:
                goodAirTitle = shopName + "的PM2.5实时显示才" + business.getPM2_5() + "，孩子在这玩多久都不用担心！ ";
                break;
            case 8:
                goodAirTitle = "小伙伴们快来看，这里的pm2.5值才有" + business.getPM2_5() + "，简直就是世外桃源！ ";
                break;
            case 9:
                goodAirTitle = shopName + "的PM2.5示数显示的是" + business.getPM2_5() + "，我觉得这才是好福利！哈哈！";
                break;
            case 10:
                goodAirTitle = "我在家，家里的PM2.5数显示" + business.getPM2_5() + "，要来做客么？ ";
                break;
            default:
                goodAirTitle = "测量了一下这里的空气质量，大家快来看看吧！";
                break;
        }
        return goodAirTitle;
    }

    /**
     * Covers the same keys 2 through 10 with complaint sentences and has the same generic default.
     * A non-numeric key makes Integer.valueOf throw NumberFormatException.
     */
    public String getWeiXinBadAirTitle(Business business) {
        String badAirTitle = "";
        String shopName = business.getShop_name();

        switch (Integer.valueOf(business.getBig_category_key())) {
            case 2:
                badAirTitle = shopName + "的空气太糟了吧，PM2.5显示" + business.getPM2_5() + "，菜都感觉都不好吃了！";
                break;
            case 3:
                badAirTitle = shopName + "的PM2.5竟然是" + business.getPM2_5() + "，做瑜伽的姑娘们也不怕吸一肚子灰么。。。= =！ ";
                break;
            case 4:
                badAirTitle = shopName + "酒店装修的再好，空气里的PM2.5都" + business.getPM2_5() + "了，能住的安心么？ ";
                break;
            case 5:
                badAirTitle = shopName + "显示PM2.5为" + business.getPM2_5() + "，感觉在这空气里连自拍都不用带滤镜了。 ";
                break;
            case 6:
                badAirTitle = shopName + "的PM2.5显示是" + business.getPM2_5() + "，灾难片的现场体验么！";
                break;
            case 7:
                badAirTitle = shopName + "的PM2.5是" + business.getPM2_5() + "，把孩子带到这儿还真是有点儿担心";
                break;
            case 8:
                badAirTitle = "手痒测了测" + shopName + "的pm2.5，居然有" + business.getPM2_5() + "!!!顿时整个人都不好了";
                break;
            case 9:
                badAirTitle = "我在" + shopName + "，公司办公室PM2.5显示" + business.getPM2_5() + "，我和同事都被惊呆了！";
                break;
            case 10:
                badAirTitle = "刚测了家里的PM2.5的示数竟然是" + business.getPM2_5() + "，家里没法呆了，求解救！T.T。 ";
                break;
            default:
                badAirTitle = "测量了一下这里的空气质量，大家快来看看吧！";
                break;
        }
        return badAirTitle;
    }

    /**
     * If WeChat is not installed, it only shows a toast. Otherwise it sends a web page message
     * linking to the share page for setId, with shareTitle as the title, an empty description and
     * the app logo as the thumbnail. flag becomes the request scene, which picks the WeChat
     * target. The current time in milliseconds serves as the transaction id.
     */
    private void wechatShare(int flag, String setId, String shareTitle) {

        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = MyAPP.urlDomain + "media_root/share/jianceyi/index.html?id=" + setId;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shareTitle;
            msg.description = "";

            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(),
                    R.mipmap.s_logo);

            msg.setThumbImage(thumb);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = flag;
            wxApi.sendReq(req);
        }
    }


    /**
     * Converts only a 19-character string, the length of yyyy-MM-dd HH:mm:ss; any other length is
     * returned unchanged. diff is the current time minus the parsed time, in milliseconds.
     */
    public static String getInterval(String date) {
        if (date.length() == 19) {
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date1 = simpleDateFormat.parse(date, new ParsePosition(0));
                long diff = new Date().getTime() - date1.getTime();
                System.out.println(diff + "间隔");
                // The bands are tested in order on whole units: under 10 s, under 60 s, under 60
                // min, under 24 h and under 3 days, then an absolute time. For example, a diff of
                // 125000 ms gives 125 s, which fails the first two bands, and 125000 / 60000 = 2
                // gives "2分钟前". Because integer division truncates toward zero, a time less than
                // an hour ahead gives "0小时前" and one up to a day ahead gives "0天前".
                if (diff / 1000 < 10 && diff / 1000 >= 0) {
                    date = "刚刚";
                } else if (diff / 1000 < 60 && diff / 1000 > 0) {
                    date = (int) ((diff % (60 * 1000)) / 1000) + "秒前";
                } else if (diff / (60 * 1000) < 60 && diff / (60 * 1000) > 0) {
                    date = (int) ((diff % (60 * 60 * 1000)) / (60 * 1000)) + "分钟前";
                } else if (diff / (60 * 60 * 1000) < 24 && diff / (60 * 60 * 1000) >= 0) {
                    date = (int) (diff / (60 * 60 * 1000)) + "小时前";
                } else if (diff / (24 * 60 * 60 * 1000) < 3 && diff / (24 * 60 * 60 * 1000) >= 0) {
                    date = (int) (diff / (24 * 60 * 60 * 1000)) + "天前";
                } else {
                    // The string is reparsed with the shorter pattern. Parsing with a
                    // ParsePosition stops after the minutes and ignores the trailing seconds, so
                    // the formatted result drops them.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date da = dateFormat.parse(date, new ParsePosition(0));
                    return dateFormat.format(da);
                }
            } catch (Exception e) {
                return date;
            }
        }
        return date;
    }

    /**
     * Parses the server's yyyy-MM-dd'T'HH:mm:ss form and reformats it with a space in place of the
     * T. DateFormat.parse ignores text after the seconds. Null gives an empty string, and an
     * unparsable value is logged and returned unchanged.
     */
    public String getTimeString(String time1) {
        if (time1 == null) {
            return "";
        }
        Date date = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            date = simpleDateFormat.parse(time1);
        } catch (ParseException e) {
            e.printStackTrace();
            return time1;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStr = format.format(date);

        return dateStr;
    }


    /**
     * Collects the values of a JSON object's top-level keys as strings, in the object's key
     * iteration order, and drops the keys. Null input gives null rather than an empty list.
     * Malformed JSON fails in the constructor, so it is logged and gives an empty list.
     */
    public List<String> addTagDate(String arg) {
        List<String> CategoryList;
        if (arg == null) {
            CategoryList = null;
        } else {
            CategoryList = new ArrayList<String>();
            try {
                JSONObject key_jsonObject = new JSONObject(arg);
                Iterator iterator = key_jsonObject.keys();
                while (iterator.hasNext()) {
                    CategoryList.add(key_jsonObject.getString(iterator.next().toString()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return CategoryList;
    }

    public void setOnTitleViewListening(OnTitleViewListening Listening) {
        this.mOnTitleViewListening = Listening;
    }

    public void setOnCommentListening(OnCommentListening Listening) {
        this.mOnCommentListening = Listening;
    }

    /**
     * Delegates to takeScreenShot, so the same drawing cache behaviour applies to the returned
     * bitmap.
     */
    public Bitmap getShareBitmap(View v) {
        return this.takeScreenShot(v);
    }
}
