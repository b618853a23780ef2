/*
 * Central table of server endpoint paths, grouped into nested classes per feature, plus getUrl,
 * which turns a relative path into a full address by prefixing MyAPP.urlDomain. Paths are plain
 * string constants; where a path ends in a slash or in a query key, the caller appends the id or
 * query value. Most constants are final, but UserAccount.uploadimg and mallUrl and the fields of
 * Cloud and Device are plain static fields that any code can reassign for all readers.
 */
package com.melbelor.airdetetor.net;

import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.utils.StringHandler;

/**
 * 接口地址 设置
 */
public class U {


    /**
     * Fixed Chinese message text saying the network is poor and to try again later.
     */
    public final static String net_error = "网络状态不佳，请稍后再试";

    public static String getUrl(String url) {
        String u;
        if (StringHandler.isEmpty(url)) {
            u = null;
        } else {
            if (!url.contains("http://") && !url.contains("https://")) {
                u = MyAPP.urlDomain + url;
            } else {
                u = url;
            }
        }
        return u;
    }


    /**
     * 首页模块
     */
    public final static class Home {

        /**
         * Some paths start with a slash and some do not; getUrl keeps each one exactly as written.
         */
        public final static String collect="/rest/api/forum/collect";
        public final static String comment="rest/api/comments/";

        public final static String share_download_page="/media_root/share/downloadpage/share2download.html";//分享邀请页面
        public final static String sharestatistics =  "/rest/api/sharestatistics/";



        public final static String attribute_set=  "rest/api/attribute/set";
        public final static String recommended_set="rest/api/recommend/set";
        public final static String concerned_set = "forum/post/list/add/concern/";

        public final static String discovery = "/rest/api/main/discovery/";
        public final static String business_info = "rest/api/detail/publishes/";
        public final static String nearby = "/rest/api/main/nearby/";
        public final static String hot = "rest/api/main/hot/";
        public final static String topic_keyword = "/rest/api/forum/label";
        public final static String topic_item = "/rest/api/forum/article";
        public final static String topic_win = "/rest/api/forum/win";
        public final static String recommended_articles = "/rest/api/forum/recommended/article";
        public final static String record = "/rest/api/forum/stored/article";
        public final static String get_weather = "/rest/api/weather/get/";

        public static final String get_carousel_data = "/rest/api/homepagecarousels/";
        public static final String get_community_coupon_data = "/rest/api/carousels/";
        public static final String get_drawer_data = "/rest/api/popwindows/";
        public static final String get_mycoupon_data = "/rest/api/coupon/url";

        public static final String get_comment = "rest/api/comment/get/";
        public final static String find_shop_by_publishid="/rest/api/publishes/";
        //搜索界面发现数据搜索
        public final static String get_search_data = "rest/api/main/search";
        public final static String get_search_keyword = "rest/api/main/key";

        public final static  String community_list="rest/api/forum/category/get";


    }
    /**
     * 点评模块
     */
    public final static class Publish {

        public final static String publishes = "rest/api/publishes/";
        public final static String shop ="rest/api/shops/";
        public final static String find_business = "/rest/api/dianping/find_business/";
        public final static String get_user_publishes = "rest/api/main/user/";
        public final static String get_publish_constant_all = "/rest/api/constant/get_all/";
        public final static String get_id = "/rest/api/shop/get_id";

        public final static String red_bag = "rest/api/red_envelope/receive";

    }

    /**
     *  红包
     */
    public final static class RedBag {
        /**
         * Ends in a query key, so the user id is appended directly to complete the request
         * address.
         */
        public final static String red_envelope ="rest/api/red_envelope/user/?user_id=";
        public final static String red_envelopSend ="rest/api/red_envelope/send";
    }


    /**
     * 用户账号相关
     */
    public final static class UserAccount{
        public final static String sendSMS = "rest/api/SMS/send/";       //发送验证码接口
        public final static String register = "rest/api/register/";      //注册接口
        public final static String loginAuth = "rest/api/auth/login/";   //登录接口
        public final static String logoutAuth = "rest/api/auth/log/out/"; //登出接口
        public final static String devicephones = "rest/api/devicephones/";
        public final static String checkSMS = "rest/api/SMS/check/";
        public final static String phoneExistURL = "rest/api/SMS/exist/";
        public final static String reset_password = "rest/api/reset_password/";
        /**
         * Like the other constants ending in '=', this one takes the id value appended directly
         * after the path.
         */
        public final static String userExtraInfor = "rest/api/mine/get_info/?id=";
        public final static String getuserId = "rest/api/users/?search=";
        public final static String getBasicInfor = "rest/api/users/";
        /**
         * Not final, so it can be changed at runtime; it currently holds the same path as
         * userDetailinfor.
         */
        public static String uploadimg ="rest/api/userextensions/";
        public final static String userDetailinfor = "rest/api/userextensions/";
        public final static String user = "rest/api/users/";
        /**
         * Also not final, so any caller can reassign it.
         */
        public static String mallUrl = "rest/api/constant/purchase/url/";
        public final static String feedbackCreate = "rest/api/feedback/create";
        public final static String cloutUpdate = "rest/api/cloud/create_or_update";//更新用户数据云的 接口：

        /**
         *
         * 用户消息管理
         *
         */
        public final static String commentUnreadGet = "rest/api/comment/unread/get/?user_id=";
        public final static String commentUnreadCount = "rest/api/comment/unread/count?user_id=";
        public final static String unreadUpdate = "rest/api/comment/unread/update";
        public final static String attributePush = "rest/api/attribute/push";
        public final static String attributeClear = "rest/api/attribute/clear";
        public final static String attributeUnreadGet = "rest/api/attribute/unread/get/?user_id=";
        /**
         * Holds the same path as RedBag.red_envelopSend.
         */
        public final static String envelopSend ="rest/api/red_envelope/send";
    }

    public final static class Cloud{
        /**
         * Cloud and Device fields are non-final statics; cloud_detail_url holds the same path as
         * Publish.shop.
         */
        public static String cloudSearch_url = "rest/api/cloud/info/get";
        public static String cloud_detail_url ="rest/api/shops/";
    }

    public final static class Device{
        public static String deviceUrl ="rest/api/devices/";
    }
}
