package com.melbelor.airdetetor.info;

/**
 * 商家标签统计: one answer of a shop's questions with how many publishes gave it. key is the
 * question flag, also the name of its drawable.
 */
public class ShopCategory {
    private String key;
    private String answer_description;
    private String count;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getAnswer_description() {
        return answer_description;
    }

    public void setAnswer_description(String answer_description) {
        this.answer_description = answer_description;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
