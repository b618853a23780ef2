/*
 * Holds one shop or publish entry as plain data: shop details, air readings and their levels, user
 * and image links, counts and scores, a nested Comment, and a has_detector flag. Apart from those
 * last two, every value is a String stored exactly as given, with no parsing, checks or defaults,
 * and nulls are accepted everywhere. An entry can be built empty and filled through setters, or
 * filled in one call through the all-arguments constructor. toString prints every field.
 */
package com.melbelor.airdetetor.info;

import java.io.Serializable;

/**
 * Because the class is Serializable, serializing a Business also serializes its Comment. That
 * succeeds only if the Comment held is null or serializable itself; the String fields and the
 * boolean pose no such limit.
 */
public class Business implements Serializable {

    /**
     * This is the only nested object. toString prints it through its own toString.
     */
    private Comment comment;
    private String win;
    private String month;
    private String shop_id;
    /**
     * Readings such as TVOC, PM2_5, CO2 and formaldehyde are stored as text, so any arithmetic or
     * comparison needs parsing by the caller. A null or empty reading stays exactly as it arrived.
     */
    private String TVOC;
    private String publish_count;
    private String shop_image;
    private String city;
    private String deals_url;
    private String publish_image_url;
    private String shop_name;
    private String content;
    private String big_category_key;
    private String PM2_5_degree;
    private String user_nickname;
    private String category_operation;
    private String PM2_5;
    private String business_url;
    private String shop_address;
    private String shop_category;
    private String shop_price;
    private String formaldehyde;
    private String formaldehyde_image;
    private String publish_id;
    private String CO2;
    private String lost;
    /**
     * Kept as text; no date parsing or time zone handling happens here.
     */
    private String created_at;
    private String days;
    private String shop_rate;
    private String big_category_name;
    private String user_big_image;
    private String user_small_image;
    /**
     * distance and distance_tag are separate fields set independently; neither is computed from
     * the other here.
     */
    private String distance;
    private String attribute;
    private String bonus;
    /**
     * The four level fields sit beside the readings but are not derived from them here, so a
     * reading and its level can disagree if only one is set.
     */
    private String CO2_level;
    private String TVOC_level;
    private String PM2_5_level;
    private String FORMALDEHYDE_level;
    private String score;
    private String score_key;
    private String score_name;
    /**
     * Counts are Strings too, so compared as text "10" comes before "9"; they must be parsed
     * before being ordered or added.
     */
    private String recommended_count;
    /**
     * is_recommended and is_from_dianping are Strings rather than booleans, so a test on them must
     * compare text and must allow for null.
     */
    private String is_recommended;
    private String not_recommended_count;
    private String valid_score;
    private String is_from_dianping;
    private String device_brand;
    private String publish_image_big_url;
    private String publish_image_medium_url;
    private String publish_image_small_url;
    private String distance_tag;
    /**
     * The only primitive field. It defaults to false when the empty constructor is used, while
     * every other field defaults to null.
     */
    private boolean has_detector;

    /**
     * Leaves every field null and has_detector false, so an object can be created first and filled
     * through setters.
     */
    public Business() {
    }

    /**
     * Takes all 53 values positionally, in declaration order. Fifty-one of them are Strings in a
     * row, so swapping two arguments still compiles and silently stores values in the wrong
     * fields. When fields are added or moved, every caller must follow the new order exactly.
     */
    public Business(Comment comment, String win, String month, String shop_id, String TVOC, String publish_count, String shop_image, String city, String deals_url, String publish_image_url, String shop_name, String content, String big_category_key, String PM2_5_degree, String user_nickname, String category_operation, String PM2_5, String business_url, String shop_address, String shop_category, String shop_price, String formaldehyde, String formaldehyde_image, String publish_id, String CO2, String lost, String created_at, String days, String shop_rate, String big_category_name, String user_big_image, String user_small_image, String distance, String attribute, String bonus, String CO2_level, String TVOC_level, String PM2_5_level, String FORMALDEHYDE_level, String score, String score_key, String score_name, String recommended_count, String is_recommended, String not_recommended_count, String valid_score, String is_from_dianping, String device_brand, String publish_image_big_url, String publish_image_medium_url, String publish_image_small_url, String distance_tag, boolean has_detector) {
        // References are stored as passed, with nothing checked or converted, so nulls are kept.
        this.comment = comment;
        this.win = win;
        this.month = month;
        this.shop_id = shop_id;
        this.TVOC = TVOC;
        this.publish_count = publish_count;
        this.shop_image = shop_image;
        this.city = city;
        this.deals_url = deals_url;
        this.publish_image_url = publish_image_url;
        this.shop_name = shop_name;
        this.content = content;
        this.big_category_key = big_category_key;
        this.PM2_5_degree = PM2_5_degree;
        this.user_nickname = user_nickname;
        this.category_operation = category_operation;
        this.PM2_5 = PM2_5;
        this.business_url = business_url;
        this.shop_address = shop_address;
        this.shop_category = shop_category;
        this.shop_price = shop_price;
        this.formaldehyde = formaldehyde;
        this.formaldehyde_image = formaldehyde_image;
        this.publish_id = publish_id;
        this.CO2 = CO2;
        this.lost = lost;
        this.created_at = created_at;
        this.days = days;
        this.shop_rate = shop_rate;
        this.big_category_name = big_category_name;
        this.user_big_image = user_big_image;
        this.user_small_image = user_small_image;
        this.distance = distance;
        this.attribute = attribute;
        this.bonus = bonus;
        this.CO2_level = CO2_level;
        this.TVOC_level = TVOC_level;
        this.PM2_5_level = PM2_5_level;
        this.FORMALDEHYDE_level = FORMALDEHYDE_level;
        this.score = score;
        this.score_key = score_key;
        this.score_name = score_name;
        this.recommended_count = recommended_count;
        this.is_recommended = is_recommended;
        this.not_recommended_count = not_recommended_count;
        this.valid_score = valid_score;
        this.is_from_dianping = is_from_dianping;
        this.device_brand = device_brand;
        this.publish_image_big_url = publish_image_big_url;
        this.publish_image_medium_url = publish_image_medium_url;
        this.publish_image_small_url = publish_image_small_url;
        this.distance_tag = distance_tag;
        this.has_detector = has_detector;
    }

    /**
     * Accessor names follow the field names literally, underscores and capitals included
     * (getShop_id, getPM2_5, getFORMALDEHYDE_level). Each accessor returns or replaces the stored
     * reference with no validation. Renaming a field leaves its accessor pair unchanged unless
     * they are renamed too.
     */
    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public String getWin() {
        return win;
    }

    public void setWin(String win) {
        this.win = win;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getTVOC() {
        return TVOC;
    }

    public void setTVOC(String TVOC) {
        this.TVOC = TVOC;
    }

    public String getPublish_count() {
        return publish_count;
    }

    public void setPublish_count(String publish_count) {
        this.publish_count = publish_count;
    }

    public String getShop_image() {
        return shop_image;
    }

    public void setShop_image(String shop_image) {
        this.shop_image = shop_image;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDeals_url() {
        return deals_url;
    }

    public void setDeals_url(String deals_url) {
        this.deals_url = deals_url;
    }

    public String getPublish_image_url() {
        return publish_image_url;
    }

    public void setPublish_image_url(String publish_image_url) {
        this.publish_image_url = publish_image_url;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBig_category_key() {
        return big_category_key;
    }

    public void setBig_category_key(String big_category_key) {
        this.big_category_key = big_category_key;
    }

    /**
     * Like the other readings, the PM2_5 degree is returned as the raw stored text.
     */
    public String getPM2_5_degree() {
        return PM2_5_degree;
    }

    public void setPM2_5_degree(String PM2_5_degree) {
        this.PM2_5_degree = PM2_5_degree;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getCategory_operation() {
        return category_operation;
    }

    public void setCategory_operation(String category_operation) {
        this.category_operation = category_operation;
    }

    public String getPM2_5() {
        return PM2_5;
    }

    public void setPM2_5(String PM2_5) {
        this.PM2_5 = PM2_5;
    }

    public String getBusiness_url() {
        return business_url;
    }

    public void setBusiness_url(String business_url) {
        this.business_url = business_url;
    }

    public String getShop_address() {
        return shop_address;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public String getShop_category() {
        return shop_category;
    }

    public void setShop_category(String shop_category) {
        this.shop_category = shop_category;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public String getFormaldehyde() {
        return formaldehyde;
    }

    public void setFormaldehyde(String formaldehyde) {
        this.formaldehyde = formaldehyde;
    }

    public String getFormaldehyde_image() {
        return formaldehyde_image;
    }

    public void setFormaldehyde_image(String formaldehyde_image) {
        this.formaldehyde_image = formaldehyde_image;
    }

    public String getPublish_id() {
        return publish_id;
    }

    public void setPublish_id(String publish_id) {
        this.publish_id = publish_id;
    }

    public String getCO2() {
        return CO2;
    }

    public void setCO2(String CO2) {
        this.CO2 = CO2;
    }

    public String getLost() {
        return lost;
    }

    public void setLost(String lost) {
        this.lost = lost;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getShop_rate() {
        return shop_rate;
    }

    public void setShop_rate(String shop_rate) {
        this.shop_rate = shop_rate;
    }

    public String getBig_category_name() {
        return big_category_name;
    }

    public void setBig_category_name(String big_category_name) {
        this.big_category_name = big_category_name;
    }

    public String getUser_big_image() {
        return user_big_image;
    }

    public void setUser_big_image(String user_big_image) {
        this.user_big_image = user_big_image;
    }

    public String getUser_small_image() {
        return user_small_image;
    }

    public void setUser_small_image(String user_small_image) {
        this.user_small_image = user_small_image;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getCO2_level() {
        return CO2_level;
    }

    public void setCO2_level(String CO2_level) {
        this.CO2_level = CO2_level;
    }

    public String getTVOC_level() {
        return TVOC_level;
    }

    public void setTVOC_level(String TVOC_level) {
        this.TVOC_level = TVOC_level;
    }

    public String getPM2_5_level() {
        return PM2_5_level;
    }

    public void setPM2_5_level(String PM2_5_level) {
        this.PM2_5_level = PM2_5_level;
    }

    public String getFORMALDEHYDE_level() {
        return FORMALDEHYDE_level;
    }

    public void setFORMALDEHYDE_level(String FORMALDEHYDE_level) {
        this.FORMALDEHYDE_level = FORMALDEHYDE_level;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore_key() {
        return score_key;
    }

    public void setScore_key(String score_key) {
        this.score_key = score_key;
    }

    public String getScore_name() {
        return score_name;
    }

    public void setScore_name(String score_name) {
        this.score_name = score_name;
    }

    public String getRecommended_count() {
        return recommended_count;
    }

    public void setRecommended_count(String recommended_count) {
        this.recommended_count = recommended_count;
    }

    public String getIs_recommended() {
        return is_recommended;
    }

    public void setIs_recommended(String is_recommended) {
        this.is_recommended = is_recommended;
    }

    public String getNot_recommended_count() {
        return not_recommended_count;
    }

    public void setNot_recommended_count(String not_recommended_count) {
        this.not_recommended_count = not_recommended_count;
    }

    public String getValid_score() {
        return valid_score;
    }

    public void setValid_score(String valid_score) {
        this.valid_score = valid_score;
    }

    /**
     * Returns text, not a boolean; callers decide for themselves what counts as true.
     */
    public String getIs_from_dianping() {
        return is_from_dianping;
    }

    public void setIs_from_dianping(String is_from_dianping) {
        this.is_from_dianping = is_from_dianping;
    }

    public String getDevice_brand() {
        return device_brand;
    }

    public void setDevice_brand(String device_brand) {
        this.device_brand = device_brand;
    }

    public String getPublish_image_big_url() {
        return publish_image_big_url;
    }

    public void setPublish_image_big_url(String publish_image_big_url) {
        this.publish_image_big_url = publish_image_big_url;
    }

    public String getPublish_image_medium_url() {
        return publish_image_medium_url;
    }

    public void setPublish_image_medium_url(String publish_image_medium_url) {
        this.publish_image_medium_url = publish_image_medium_url;
    }

    public String getPublish_image_small_url() {
        return publish_image_small_url;
    }

    public void setPublish_image_small_url(String publish_image_small_url) {
        this.publish_image_small_url = publish_image_small_url;
    }

    public String getDistance_tag() {
        return distance_tag;
    }

    public void setDistance_tag(String distance_tag) {
        this.distance_tag = distance_tag;
    }

    /**
     * The boolean getter puts the is prefix before the field name, giving isHas_detector rather
     * than getHas_detector.
     */
    public boolean isHas_detector() {
        return has_detector;
    }

    public void setHas_detector(boolean has_detector) {
        this.has_detector = has_detector;
    }


    /**
     * Lists all 53 fields in declaration order. String values are wrapped in single quotes, so a
     * null one prints as 'null', while comment and has_detector print unquoted. For example, a
     * shop_id of "7" appears as shop_id='7'.
     */
    @Override
    public String toString() {
        return "Business{" +
                "comment=" + comment +
                ", win='" + win + '\'' +
                ", month='" + month + '\'' +
                ", shop_id='" + shop_id + '\'' +
                ", TVOC='" + TVOC + '\'' +
                ", publish_count='" + publish_count + '\'' +
                ", shop_image='" + shop_image + '\'' +
                ", city='" + city + '\'' +
                ", deals_url='" + deals_url + '\'' +
                ", publish_image_url='" + publish_image_url + '\'' +
                ", shop_name='" + shop_name + '\'' +
                ", content='" + content + '\'' +
                ", big_category_key='" + big_category_key + '\'' +
                ", PM2_5_degree='" + PM2_5_degree + '\'' +
                ", user_nickname='" + user_nickname + '\'' +
                ", category_operation='" + category_operation + '\'' +
                ", PM2_5='" + PM2_5 + '\'' +
                ", business_url='" + business_url + '\'' +
                ", shop_address='" + shop_address + '\'' +
                ", shop_category='" + shop_category + '\'' +
                ", shop_price='" + shop_price + '\'' +
                ", formaldehyde='" + formaldehyde + '\'' +
                ", formaldehyde_image='" + formaldehyde_image + '\'' +
                ", publish_id='" + publish_id + '\'' +
                ", CO2='" + CO2 + '\'' +
                ", lost='" + lost + '\'' +
                ", created_at='" + created_at + '\'' +
                ", days='" + days + '\'' +
                ", shop_rate='" + shop_rate + '\'' +
                ", big_category_name='" + big_category_name + '\'' +
                ", user_big_image='" + user_big_image + '\'' +
                ", user_small_image='" + user_small_image + '\'' +
                ", distance='" + distance + '\'' +
                ", attribute='" + attribute + '\'' +
                ", bonus='" + bonus + '\'' +
                ", CO2_level='" + CO2_level + '\'' +
                ", TVOC_level='" + TVOC_level + '\'' +
                ", PM2_5_level='" + PM2_5_level + '\'' +
                ", FORMALDEHYDE_level='" + FORMALDEHYDE_level + '\'' +
                ", score='" + score + '\'' +
                ", score_key='" + score_key + '\'' +
                ", score_name='" + score_name + '\'' +
                ", recommended_count='" + recommended_count + '\'' +
                ", is_recommended='" + is_recommended + '\'' +
                ", not_recommended_count='" + not_recommended_count + '\'' +
                ", valid_score='" + valid_score + '\'' +
                ", is_from_dianping='" + is_from_dianping + '\'' +
                ", device_brand='" + device_brand + '\'' +
                ", publish_image_big_url='" + publish_image_big_url + '\'' +
                ", publish_image_medium_url='" + publish_image_medium_url + '\'' +
                ", publish_image_small_url='" + publish_image_small_url + '\'' +
                ", distance_tag='" + distance_tag + '\'' +
                ", has_detector=" + has_detector +
                '}';
    }

}
