/*
 * Pairs a comment count with a list of CommentInFo entries and can be written with Java
 * serialization.
 */
package com.melbelor.airdetetor.info;

import java.io.Serializable;
import java.util.List;

public class Comment implements Serializable {

    /**
     * count is a string and is never derived from data, so it can differ from data.size().
     */
    private String count;
    private List<CommentInFo> data;

    public Comment(String count, List<CommentInFo> data) {
        this.count = count;
        this.data = data;
    }

    public Comment() {
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<CommentInFo> getData() {
        return data;
    }

    public void setData(List<CommentInFo> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "Comment{" +
                "count='" + count + '\'' +
                ", data=" + data +
                '}';
    }
}
