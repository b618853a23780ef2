/*
 * Plain data holder for one tag's name and its x/y position.
 */
package com.melbelor.airdetetor.view;

public class TagInfoModel {
    public String tag_name;
    public float x;
    public float y;

}
