package com.melbelor.airdetetor.info;

import java.util.List;

/**
 * 社区版块列表: the "data" list of the forum category reply.
 */
public class CommunityData {
    private List<CommunityInfo> data;

    public List<CommunityInfo> getData() {
        return data;
    }

    public void setData(List<CommunityInfo> data) {
        this.data = data;
    }
}
