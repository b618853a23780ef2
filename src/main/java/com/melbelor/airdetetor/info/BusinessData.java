/*
 * Pairs one page of Business entries with an int next_id, filled through the constructor or
 * setters and read back through getters.
 */
package com.melbelor.airdetetor.info;

import java.util.List;

public class BusinessData {

    /**
     * Defaults to 0 when the empty constructor is used.
     */
    private int next_id;

    private List<Business> data;

    public BusinessData() {
    }


    public BusinessData(int next_id, List<Business> data) {
        this.next_id = next_id;
        this.data = data;
    }

    public int getNext_id() {
        return next_id;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show in this object. The
     * getter is named getDatas while the setter is setData.
     */
    public List<Business> getDatas() {
        return data;
    }

    public void setNext_id(int next_id) {
        this.next_id = next_id;
    }

    public void setData(List<Business> data) {
        this.data = data;
    }

    /**
     * Prints next_id inside single quotes even though it is an int, and labels the list as
     * businesses.
     */
    @Override
    public String toString() {
        return "BusinessData{" +
                "next_id='" + next_id + '\'' +
                ", businesses=" + data +
                '}';
    }
}
