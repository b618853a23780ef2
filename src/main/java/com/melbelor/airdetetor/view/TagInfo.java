package com.melbelor.airdetetor.view;

/**
 * One tag shown by a TagView; bname is the label text.
 */
public class TagInfo {
    public String bname;
}
