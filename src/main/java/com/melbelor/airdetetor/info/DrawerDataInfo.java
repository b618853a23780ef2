package com.melbelor.airdetetor.info;

import java.io.Serializable;
import java.util.List;

/**
 * 抽屉弹窗数据: the "results" list of the popwindows reply. getResults returns the stored list
 * itself, which is null until set.
 */
public class DrawerDataInfo implements Serializable {
    private List<Carouse> results;

    public List<Carouse> getResults() {
        return results;
    }

    public void setResults(List<Carouse> results) {
        this.results = results;
    }
}
