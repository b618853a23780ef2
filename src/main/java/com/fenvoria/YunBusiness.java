package com.fenvoria;

import com.google.gson.annotations.SerializedName;

/**
 * 云图商家: the shop record of rest/api/shops/<id>/ shown when a map marker is tapped. The
 * Dianping values are text as the server gives them (price "0" or null means no price; the
 * coordinates are numeric text). The shop id arrives as "shopId", "shop_id" or "id".
 */
public class YunBusiness {
    @SerializedName(value = "shopId", alternate = {"shop_id", "id"})
    private String shopId;
    private String name;
    private String dianping_s_photo_url;
    private String dianping_avg_price;
    private String dianping_regions;
    private String dianping_address;
    private String dianping_rating_s_img_url;
    private String dianping_longitude;
    private String dianping_latitude;

    public String getShopId() {
        return shopId;
    }

    public String getName() {
        return name;
    }

    public String getDianping_s_photo_url() {
        return dianping_s_photo_url;
    }

    public String getDianping_avg_price() {
        return dianping_avg_price;
    }

    public String getDianping_regions() {
        return dianping_regions;
    }

    public String getDianping_address() {
        return dianping_address;
    }

    public String getDianping_rating_s_img_url() {
        return dianping_rating_s_img_url;
    }

    public String getDianping_longitude() {
        return dianping_longitude;
    }

    public String getDianping_latitude() {
        return dianping_latitude;
    }
}
