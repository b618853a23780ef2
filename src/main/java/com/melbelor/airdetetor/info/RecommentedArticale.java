/*
 * Pairs two RecnmmemdedArticlesInfo entries in one Serializable object, each with its own getter
 * and setter. Nothing ties the two entries together or requires both to be present.
 */
package com.melbelor.airdetetor.info;

import java.io.Serializable;

public class RecommentedArticale implements Serializable{
    private  RecnmmemdedArticlesInfo recnmmemdedArticlesInfo;
    private  RecnmmemdedArticlesInfo recnmmemdedArticlesInfo2;

    public RecommentedArticale(){

    }

    /**
     * Either argument may be null. Passing the same instance twice stores one object in both
     * slots, so a change through one getter is seen through the other.
     */
    public RecommentedArticale(RecnmmemdedArticlesInfo recnmmemdedArticlesInfo, RecnmmemdedArticlesInfo recnmmemdedArticlesInfo2) {
        this.recnmmemdedArticlesInfo = recnmmemdedArticlesInfo;
        this.recnmmemdedArticlesInfo2 = recnmmemdedArticlesInfo2;
    }

    public RecnmmemdedArticlesInfo getRecnmmemdedArticlesInfo() {
        return recnmmemdedArticlesInfo;
    }

    public void setRecnmmemdedArticlesInfo(RecnmmemdedArticlesInfo recnmmemdedArticlesInfo) {
        this.recnmmemdedArticlesInfo = recnmmemdedArticlesInfo;
    }

    public RecnmmemdedArticlesInfo getRecnmmemdedArticlesInfo2() {
        return recnmmemdedArticlesInfo2;
    }

    public void setRecnmmemdedArticlesInfo2(RecnmmemdedArticlesInfo recnmmemdedArticlesInfo2) {
        this.recnmmemdedArticlesInfo2 = recnmmemdedArticlesInfo2;
    }

    @Override
    public String toString() {
        // Nests each entry's own toString, so an unset slot shows as, e.g.,
        // recnmmemdedArticlesInfo2=null.
        return "RecommentedArticale{" +
                "recnmmemdedArticlesInfo=" + recnmmemdedArticlesInfo +
                ", recnmmemdedArticlesInfo2=" + recnmmemdedArticlesInfo2 +
                '}';
    }
}
