/*
 * Plain holder for one region record: six string fields filled through setters, of which only
 * pinyin can be read back.
 */
package com.melbelor.airdetetor.info;

/**
 * 城市: one t_region row of the bundled region database.
 */
public class CityClass {
    private String id;
    private String region_id;
    private String district;
    private String city;
    private String pinyin;
    private String province;

    public void setId(String id) {
        this.id = id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * This is the only getter, so pinyin is the one field other code can read from an instance.
     */
    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
