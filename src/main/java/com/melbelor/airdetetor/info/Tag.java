/*
 * Holds a key and its value as plain text, each with a getter and setter and no checks, so either
 * may stay null.
 */
package com.melbelor.airdetetor.info;

/**
 * 商家标签: one key/value pair of a publish's category_operation.
 */
public class Tag {
    private String key;
    private String valuse;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValuse() {
        return valuse;
    }

    public void setValuse(String valuse) {
        this.valuse = valuse;
    }
}
