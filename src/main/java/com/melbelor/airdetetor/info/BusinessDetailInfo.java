/*
 * Holds one business detail record as plain mutable state: a numeric next_id, two typed lists,
 * string-valued flags and a deals URL, shop coordinates, a boolean flag and two formaldehyde
 * strings. Values go in through the full constructor, or through the no-arg constructor followed
 * by setters. They come back out through matching getters that keep the snake_case field names. No
 * method validates or derives anything, and toString is the only method that combines fields.
 */
package com.melbelor.airdetetor.info;

import java.util.List;

public class BusinessDetailInfo {

    private int next_id;
    /**
     * The has_* flags are stored as strings rather than booleans, so callers compare their text;
     * an instance built with the no-arg constructor leaves them null.
     */
    private String has_coupon;
    private String has_online_reservation;
    private String has_deal;
    private String deals_url;
    /**
     * Coordinates default to 0.0 when the no-arg constructor is used and they are never set, which
     * cannot be told apart from a real zero coordinate.
     */
    private double shop_longitude;
    private double shop_latitude;
    private boolean exist_2l;
    private String formaldehyde_image;
    private String formaldehyde;
    private List<Business> publishes;
    private List<ShopCategory> shop_category_list;

    public BusinessDetailInfo() {
    }

    /**
     * Parameter order differs from field order: next_id and the two lists come first, then the
     * string flags, the coordinates, exist_2l and the formaldehyde pair, so positional calls must
     * follow this signature.
     */
    public BusinessDetailInfo(int next_id, List<Business> publishes, List<ShopCategory> shop_category_list, String has_coupon, String has_online_reservation, String has_deal, String deals_url, double shop_longitude, double shop_latitude, boolean exist_2l, String formaldehyde_image, String formaldehyde) {
        this.next_id = next_id;
        // The lists are stored by reference, so later changes a caller makes to the same list
        // objects show through getPublishes and getShop_category_list.
        this.publishes = publishes;
        this.shop_category_list = shop_category_list;
        this.has_coupon = has_coupon;
        this.has_online_reservation = has_online_reservation;
        this.has_deal = has_deal;
        this.deals_url = deals_url;
        this.shop_longitude = shop_longitude;
        this.shop_latitude = shop_latitude;
        this.exist_2l = exist_2l;
        this.formaldehyde_image = formaldehyde_image;
        this.formaldehyde = formaldehyde;
    }

    public int getNext_id() {
        return next_id;
    }

    public void setNext_id(int next_id) {
        this.next_id = next_id;
    }

    public List<Business> getPublishes() {
        return publishes;
    }

    public void setPublishes(List<Business> publishes) {
        this.publishes = publishes;
    }

    public List<ShopCategory> getShop_category_list() {
        return shop_category_list;
    }

    public void setShop_category_list(List<ShopCategory> shop_category_list) {
        this.shop_category_list = shop_category_list;
    }

    public String getHas_coupon() {
        return has_coupon;
    }

    public void setHas_coupon(String has_coupon) {
        this.has_coupon = has_coupon;
    }

    public String getHas_online_reservation() {
        return has_online_reservation;
    }

    public void setHas_online_reservation(String has_online_reservation) {
        this.has_online_reservation = has_online_reservation;
    }

    public String getHas_deal() {
        return has_deal;
    }

    public void setHas_deal(String has_deal) {
        this.has_deal = has_deal;
    }

    public String getDeals_url() {
        return deals_url;
    }

    public void setDeals_url(String deals_url) {
        this.deals_url = deals_url;
    }

    public double getShop_longitude() {
        return shop_longitude;
    }

    public void setShop_longitude(double shop_longitude) {
        this.shop_longitude = shop_longitude;
    }

    public double getShop_latitude() {
        return shop_latitude;
    }

    public void setShop_latitude(double shop_latitude) {
        this.shop_latitude = shop_latitude;
    }

    public boolean isExist_2l() {
        return exist_2l;
    }

    public void setExist_2l(boolean exist_2l) {
        this.exist_2l = exist_2l;
    }

    public String getFormaldehyde_image() {
        return formaldehyde_image;
    }

    public void setFormaldehyde_image(String formaldehyde_image) {
        this.formaldehyde_image = formaldehyde_image;
    }

    public String getFormaldehyde() {
        return formaldehyde;
    }

    public void setFormaldehyde(String formaldehyde) {
        this.formaldehyde = formaldehyde;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes while numbers, the boolean and the lists are
        // not; a null string prints as 'null' inside quotes, and each list renders through its own
        // toString.
        return "BusinessDetailInfo{" +
                "next_id=" + next_id +
                ", publishes=" + publishes +
                ", shop_category_list=" + shop_category_list +
                ", has_coupon='" + has_coupon + '\'' +
                ", has_online_reservation='" + has_online_reservation + '\'' +
                ", has_deal='" + has_deal + '\'' +
                ", deals_url='" + deals_url + '\'' +
                ", shop_longitude=" + shop_longitude +
                ", shop_latitude=" + shop_latitude +
                ", exist_2l=" + exist_2l +
                ", formaldehyde_image='" + formaldehyde_image + '\'' +
                ", formaldehyde='" + formaldehyde + '\'' +
                '}';
    }
}
