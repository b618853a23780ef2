/*
 * Plain holder for one community board, filled through setters without checks. Its strings stay
 * null and its three flags stay false until they are set.
 */
package com.melbelor.airdetetor.info;

/**
 * 社区版块: one board of the community list. next_url is the page opened when the board is
 * tapped; total is the post count as given.
 */
public class CommunityInfo {
    private String id;
    private String name;
    private String icon;
    private String subheading;
    /**
     * Kept as a string, so a caller that needs the count as a number must parse it.
     */
    private String total;
    /**
     * Read through is_new(), is_hot() and is_concerned(), which reuse the field names, and each
     * flag defaults to false.
     */
    private boolean is_new;
    private boolean is_hot;
    private boolean is_concerned;
    /**
     * Stored exactly as given, and nothing here checks that it is a well-formed address.
     */
    private String next_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSubheading() {
        return subheading;
    }

    public void setSubheading(String subheading) {
        this.subheading = subheading;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public boolean is_new() {
        return is_new;
    }

    public void setIs_new(boolean is_new) {
        this.is_new = is_new;
    }

    public boolean is_hot() {
        return is_hot;
    }

    public void setIs_hot(boolean is_hot) {
        this.is_hot = is_hot;
    }

    public boolean is_concerned() {
        return is_concerned;
    }

    public void setIs_concerned(boolean is_concerned) {
        this.is_concerned = is_concerned;
    }

    public String getNext_url() {
        return next_url;
    }

    public void setNext_url(String next_url) {
        this.next_url = next_url;
    }
}
