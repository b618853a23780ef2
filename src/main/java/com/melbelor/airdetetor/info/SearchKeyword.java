package com.melbelor.airdetetor.info;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索关键字: the suggested keywords of the search page ("data").
 */
public class SearchKeyword implements Serializable {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
