/*
 * Serializable wrapper around one list of TopicArticleInfo; the list is kept by reference, so
 * changes made through getArticles, or to the list passed in, show up in this object.
 */
package com.melbelor.airdetetor.info;

import java.io.Serializable;
import java.util.List;

/**
 * 这是一组话题下面的文章
 */
public class TopicArticles implements Serializable{

    private List<TopicArticleInfo> articles;

    public TopicArticles() {
    }

    public TopicArticles(List<TopicArticleInfo> articles) {
        this.articles = articles;
    }

    public List<TopicArticleInfo> getArticles() {
        return articles;
    }

    public void setArticles(List<TopicArticleInfo> articles) {
        this.articles = articles;
    }

    @Override
    public String toString() {
        return "TopicArticles{" +
                "articles=" + articles +
                '}';
    }
}
