/*
 * Holds a user's profile fields, set through public setters and read out as JSON by toJson. Each
 * getter turns a null field into an empty string, so toJson always emits six keys with string
 * values.
 */
package com.youzan.sdk;

import org.json.JSONObject;

/**
 * Describe : YouzanUser Info Object
 */
public class UserInfo {

    private String userId; //Youzan User Id
    private String userName; //Youzan User Name
    private String nickName; //Youzan User Nick Name
    private String avatar; //Youzan User Avatar
    private String gender; //Youzan User Gender
    private String telephone; //Youzan User Telephone

    String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    /**
     * Stores the int as its decimal text, e.g. 1 becomes "1", so gender is written to JSON as a
     * string, not a number.
     */
    public void setGender(int gender) {
        this.gender = String.valueOf(gender);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    String getGender() {
        return gender == null ? "" : gender;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    String getTelephone() {
        return telephone == null ? "" : telephone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    String getUserName() {
        return userName == null ? "" : userName;
    }

    /**
     * Parse Data Object To Json String Type
     *
     * @return json
     */
    String toJson() {
        // JSONObject.quote adds the surrounding quotes and escapes characters such as quotes and
        // backslashes, so a name containing a quote still yields valid JSON; key order is fixed as
        // written here.
        return "{\"avatar\":" + JSONObject.quote(getAvatar()) + ", "
                + "\"user_id\":" + JSONObject.quote(getUserId()) + ", "
                + "\"nick_name\":" + JSONObject.quote(getNickName()) + ", "
                + "\"user_name\":" + JSONObject.quote(getUserName()) + ", "
                + "\"gender\":" + JSONObject.quote(getGender()) + ", "
                + "\"telephone\":" + JSONObject.quote(getTelephone()) + "}";
    }

}
