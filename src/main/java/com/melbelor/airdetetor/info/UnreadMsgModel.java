/*
 * Plain model with public mutable fields; every String starts as a fixed non-null value, and
 * is_single_person starts as true.
 */
package com.melbelor.airdetetor.info;

/**
 * 未读信息  的  单个model
 */
public class UnreadMsgModel {

    public String publish_id = "url";
    public String publish_image_small_url = "name";
    public String created_at = "url";
    public String content = "id";
    // 用户头像
    public String user_small_image = "containt";
    // 用户昵称
    public String user_nickname = "containt";
    public boolean is_single_person = true;
}
