/*
 * Serializable holder for one carousel or drawer entry: five string fields with plain getters and
 * setters and no validation or defaults, so each reads as null until it is set. Being
 * Serializable, an entry can be put into an Intent or Bundle as an extra.
 */
package com.melbelor.airdetetor.info;

import java.io.Serializable;

/**
 * 轮播图 / 抽屉弹窗的一项。The home carousel and the drawer read icon and src, the community
 * carousel reads image, url_address and descriptions.
 */
public class Carouse implements Serializable {
    private String icon;
    private String src;
    private String image;
    private String url_address;
    private String descriptions;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl_address() {
        return url_address;
    }

    public void setUrl_address(String url_address) {
        this.url_address = url_address;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }
}
