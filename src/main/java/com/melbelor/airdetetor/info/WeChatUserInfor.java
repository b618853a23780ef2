/*
 * Holds the user's open id, nickname, sex and avatar URL as plain fields, each with a getter and
 * setter; nothing is checked, so unset text fields stay null.
 */
package com.melbelor.airdetetor.info;

/**
 * 微信用户信息: the sns/userinfo values the login uses. sex is 1 for male, 2 for female, 0 unknown.
 */
public class WeChatUserInfor {
    private String openid;
    private String nickname;
    /**
     * An int field starts at 0, so until setSex is called it reads as unknown.
     */
    private int sex;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
