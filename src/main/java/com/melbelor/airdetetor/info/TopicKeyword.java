/*
 * Serializable wrapper holding a list of TopicKeywordInfo under the field name labels; the list is
 * null until set, and it is stored and returned by reference.
 */
package com.melbelor.airdetetor.info;

import java.io.Serializable;
import java.util.List;

/**
 *  相关关键字
 */
public class TopicKeyword implements Serializable{
    private List<TopicKeywordInfo> labels;

    public TopicKeyword() {
    }

    public TopicKeyword(List<TopicKeywordInfo> labels) {
        this.labels = labels;
    }

    public List<TopicKeywordInfo> getLabels() {
        return labels;
    }

    public void setLabels(List<TopicKeywordInfo> labels) {
        this.labels = labels;
    }

    @Override
    public String toString() {
        return "TopicKeyword{" +
                "labels=" + labels +
                '}';
    }
}
