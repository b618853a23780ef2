package com.melbelor.airdetetor.info;

/**
 * 附近商家: one shop of the place picker. category is the question group name of the shop
 * (e.g. 餐厅, 家, 公司).
 */
public class Shop {
    private int id;
    private String name;
    private String address;
    private String category;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCategory() {
        return category;
    }
}
