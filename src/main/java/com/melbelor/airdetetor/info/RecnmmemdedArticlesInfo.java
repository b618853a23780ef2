/*
 * Carries one article entry in Strings (source, title, id, time label, browse and win counts,
 * image) and two booleans, is_win and is_collect. It is Serializable, and RecnmmemdedArticlesInfos
 * and RecommentedArticale hold instances of it.
 */
package com.melbelor.airdetetor.info;

import java.io.Serializable;

public class RecnmmemdedArticlesInfo implements Serializable{
   private  String src;//source
   /**
    * Both booleans stay false when the no-argument constructor is used and their setters are never
    * called.
    */
   private  boolean is_win;
   private  String title;
   private  String id;
   private  boolean is_collect;
   private  String time_label;

    public RecnmmemdedArticlesInfo(){

    }

    /**
     * Takes all nine fields in one call. Seven of the arguments are Strings, so swapping two of
     * them, such as browse_count and win_count, still compiles and silently stores each value in
     * the wrong field.
     */
    public RecnmmemdedArticlesInfo(String src, boolean is_win, String title, String id, boolean is_collect, String time_label, String browse_count, String win_count, String image) {
        this.src = src;
        this.is_win = is_win;
        this.title = title;
        this.id = id;
        this.is_collect = is_collect;
        this.time_label = time_label;
        this.browse_count = browse_count;
        this.win_count = win_count;
        this.image = image;
    }

    /**
     * These three fields are declared after the constructor. Field order does not matter in Java,
     * and none of them has an initializer, so the constructor's assignments still stand.
     */
    private  String browse_count;
   private  String win_count;
   private  String image;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    /**
     * Readers call is_win() and is_collect() directly. These names do not follow the isX form that
     * would pair them with setIs_win and setIs_collect.
     */
    public boolean is_win() {
        return is_win;
    }

    public void setIs_win(boolean is_win) {
        this.is_win = is_win;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean is_collect() {
        return is_collect;
    }

    public void setIs_collect(boolean is_collect) {
        this.is_collect = is_collect;
    }

    public String getTime_label() {
        return time_label;
    }

    public void setTime_label(String time_label) {
        this.time_label = time_label;
    }

    /**
     * The counts are text, so ordering or summing them needs parsing first; as strings, "10" sorts
     * before "9".
     */
    public String getBrowse_count() {
        return browse_count;
    }

    public void setBrowse_count(String browse_count) {
        this.browse_count = browse_count;
    }

    public String getWin_count() {
        return win_count;
    }

    public void setWin_count(String win_count) {
        this.win_count = win_count;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String toString() {
        // Booleans print bare while Strings are quoted. A fresh no-argument instance prints
        // is_win=false and title='null'.
        return "RecnmmemdedArticlesInfo{" +
                "src='" + src + '\'' +
                ", is_win=" + is_win +
                ", title='" + title + '\'' +
                ", id='" + id + '\'' +
                ", is_collect=" + is_collect +
                ", time_label='" + time_label + '\'' +
                ", browse_count='" + browse_count + '\'' +
                ", win_count='" + win_count + '\'' +
                ", image='" + image + '\'' +
                '}';
    }
}
