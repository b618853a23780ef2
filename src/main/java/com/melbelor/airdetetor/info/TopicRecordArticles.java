/*
 * Serializable wrapper for a list of TopicArticleInfo, shaped like TopicArticles but under the
 * field name stored_articles. The list is null after the no-argument constructor and is stored and
 * returned by reference, so outside changes to it show here.
 */
package com.melbelor.airdetetor.info;

import java.io.Serializable;
import java.util.List;

/**
 * 收藏文章列表 参考TopicArticles
 */
public class TopicRecordArticles implements Serializable {

    private List<TopicArticleInfo> stored_articles;

    public TopicRecordArticles() {
    }

    public TopicRecordArticles(List<TopicArticleInfo> stored_articles) {
        this.stored_articles = stored_articles;
    }

    public List<TopicArticleInfo> getStored_articles() {
        return stored_articles;
    }

    public void setStored_articles(List<TopicArticleInfo> stored_articles) {
        this.stored_articles = stored_articles;
    }

    @Override
    public String toString() {
        return "TopicRecordArticles{" +
                "stored_articles=" + stored_articles +
                '}';
    }
}
