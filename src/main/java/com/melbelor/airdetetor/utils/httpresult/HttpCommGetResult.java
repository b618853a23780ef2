/*
 * Holds three int counters, each with a plain setter and getter and no other logic. Each counter
 * reads 0 until its setter runs, and nothing checks that count relates to the other two.
 */
package com.melbelor.airdetetor.utils.httpresult;

public class HttpCommGetResult {
    private int count;
    private int lost_count;
    private int win_count;

    public void setCount(int count) {
        this.count = count;
    }

    public void setLost_count(int lost_count) {
        this.lost_count = lost_count;
    }

    public void setWin_count(int win_count) {
        this.win_count = win_count;
    }

    public int getCount() {

        return count;
    }

    public int getLost_count() {
        return lost_count;
    }

    public int getWin_count() {
        return win_count;
    }
}
