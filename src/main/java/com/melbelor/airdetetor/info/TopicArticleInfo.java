/*
 * Serializable record for one article listed under a topic; TopicArticles, TopicRecordArticles and
 * the lists inside TopicCache all hold it. It carries text fields (source, title, author, time
 * label, image), an integer id, two counters and two boolean flags, each read and written through
 * plain getters and setters with no validation. Instances come either from the no-argument
 * constructor followed by setters, or from the ten-argument constructor, whose parameter order
 * matches the field order.
 */
package com.melbelor.airdetetor.info;

import java.io.Serializable;

/**
 * 话题下 单条内容信息
 */
public class TopicArticleInfo implements Serializable{
    private String src;
    private boolean is_win;
    private String title;
    private String author;
    private int id;
    private boolean is_collect;
    private String time_label;
    private int browse_count;
    private int win_count;
    private String image;

    /**
     * Leaves every String null, the id and both counters at 0, and both flags false.
     */
    public TopicArticleInfo() {
    }

    /**
     * Parameters follow field declaration order; neighbouring arguments of the same type, such as
     * title and author or browse_count and win_count, still compile when swapped.
     */
    public TopicArticleInfo(String src, boolean is_win, String title, String author, int id, boolean is_collect, String time_label, int browse_count, int win_count, String image) {
        this.src = src;
        this.is_win = is_win;
        this.title = title;
        this.author = author;
        this.id = id;
        this.is_collect = is_collect;
        this.time_label = time_label;
        this.browse_count = browse_count;
        this.win_count = win_count;
        this.image = image;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    /**
     * Flag getters keep the underscore names, so they read is_win() and is_collect() instead of
     * the isXxx form.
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

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public int getBrowse_count() {
        return browse_count;
    }

    public void setBrowse_count(int browse_count) {
        this.browse_count = browse_count;
    }

    public int getWin_count() {
        return win_count;
    }

    public void setWin_count(int win_count) {
        this.win_count = win_count;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Wraps the String fields in single quotes and prints the rest bare; a null String shows as
     * null inside the quotes.
     */
    @Override
    public String toString() {
        return "TopicArticleInfo{" +
                "src='" + src + '\'' +
                ", is_win=" + is_win +
                ", title='" + title + '\'' +
                ", author='" + author + '\'' +
                ", id=" + id +
                ", is_collect=" + is_collect +
                ", time_label='" + time_label + '\'' +
                ", browse_count=" + browse_count +
                ", win_count=" + win_count +
                ", image='" + image + '\'' +
                '}';
    }
}
