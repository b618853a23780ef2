package com.melbelor.airdetetor.info;

/**
 * 收藏 / 点赞结果: status 1 = newly done, 2 = already done.
 */
public class TopicCollect {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
