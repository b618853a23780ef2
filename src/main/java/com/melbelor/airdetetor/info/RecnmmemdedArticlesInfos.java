/*
 * Wraps a list of RecnmmemdedArticlesInfo entries in the field recommended_articles. It is
 * Serializable, so the list and its entries can be written as one object graph.
 */
package com.melbelor.airdetetor.info;

import java.io.Serializable;
import java.util.List;

public class RecnmmemdedArticlesInfos implements Serializable {
   /**
    * Held by reference and null until set. For this object to serialize, the list's runtime class
    * must itself be Serializable.
    */
   private List<RecnmmemdedArticlesInfo>  recommended_articles;

    public RecnmmemdedArticlesInfos(){

    }

    public RecnmmemdedArticlesInfos(List<RecnmmemdedArticlesInfo> recommended_articles) {
        this.recommended_articles = recommended_articles;
    }

    public List<RecnmmemdedArticlesInfo> getRecommended_articles() {
        return recommended_articles;
    }

    public void setRecommended_articles(List<RecnmmemdedArticlesInfo> recommended_articles) {
        this.recommended_articles = recommended_articles;
    }

    @Override
    public String toString() {
        return "RecnmmemdedArticlesInfos{" +
                "recommended_articles=" + recommended_articles +
                '}';
    }
}
