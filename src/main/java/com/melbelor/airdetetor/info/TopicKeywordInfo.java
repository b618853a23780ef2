package com.melbelor.airdetetor.info;

import java.io.Serializable;

/**
 * 话题标签: one label of TopicKeyword, shown as one tab.
 */
public class TopicKeywordInfo implements Serializable {
    private String id;
    private String name;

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
}
