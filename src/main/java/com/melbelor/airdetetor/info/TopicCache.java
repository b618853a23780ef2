/*
 * Serializable wrapper around a HashMap from String keys to lists of TopicArticleInfo. The map
 * stays null after the no-argument constructor until setMap runs, and getMap hands out the stored
 * map itself, not a copy.
 */
package com.melbelor.airdetetor.info;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 参照 TopicArticles
 * 存放话题下面的文章的缓存数据
 */
public class TopicCache implements Serializable {

    private HashMap<String, List<TopicArticleInfo>> map;

    public TopicCache() {
    }

    public TopicCache(HashMap<String, List<TopicArticleInfo>> map) {
        this.map = map;
    }

    public HashMap<String, List<TopicArticleInfo>> getMap() {
        return map;
    }

    public void setMap(HashMap<String, List<TopicArticleInfo>> map) {
        this.map = map;
    }

    @Override
    public String toString() {
        return "TopicCache{" +
                "map=" + map +
                '}';
    }
}
