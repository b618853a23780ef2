package com.melbelor.airdetetor.info;

import java.io.Serializable;
import java.util.List;

/**
 * 轮播图数据: the "results" list of the carousel replies. getResults returns the stored list
 * itself, which is null until set.
 */
public class CarouselDataInfo implements Serializable {
    private List<Carouse> results;

    public List<Carouse> getResults() {
        return results;
    }

    public void setResults(List<Carouse> results) {
        this.results = results;
    }
}
