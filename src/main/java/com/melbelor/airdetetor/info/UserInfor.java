package com.melbelor.airdetetor.info;

import com.melbelor.airdetetor.utils.httpresult.HttpRequestAllUserInforResult;
import com.melbelor.airdetetor.utils.httpresult.HttpUserDetailResult;
import com.melbelor.airdetetor.utils.httpresult.HttpUserExtraInforResult;

import java.io.Serializable;

/**
 * 登录用户信息. getInstance() is the logged-in user the app shares (MyAPP.userInfo); copies read
 * back from SharedPreferences are separate objects. The ids are kept as text: id and user_id
 * both hold the user's id, userextension_id the id of the profile record (the PUT URL is built
 * from it), url and user the user's own hyperlink. win_count and lost_count are the unread
 * likes and dislikes, shown with unread_comment_count as the message dot.
 */
public class UserInfor implements Serializable {
    private static UserInfor instance;

    public String id;
    public String user_id;
    public String userextension_id;
    public String key;
    public String url;
    public String user;
    public String username;
    public String nickname;
    public String gender;
    public String phone;
    public String city;
    public String big_image;
    public String localImage_path;
    public String account;
    public String device_token;
    public int count;
    public int unread_comment_count;
    public int win_count;
    public int lost_count;
    private boolean authStatus;

    public UserInfor() {
    }

    public static synchronized UserInfor getInstance() {
        if (instance == null) {
            instance = new UserInfor();
        }
        return instance;
    }

    /**
     * Takes the values of the user lookup (rest/api/users/): its id is the user's id.
     */
    public void fillbaseInfor(HttpUserDetailResult result) {
        if (result == null) {
            return;
        }
        id = String.valueOf(result.getId());
        user_id = id;
        url = result.getUrl();
        user = result.getUser();
        nickname = result.getNickname();
        gender = result.getGender();
        phone = result.getPhone();
        city = result.getCity();
        big_image = result.getBig_image();
        account = String.valueOf(result.getAccount());
        device_token = result.getDevice_token();
    }

    /**
     * Takes the values of the profile (rest/api/mine/get_info/) with its counters. A user id of 0
     * means the reply had none, and the id of the lookup stays.
     */
    public void fillExtreaInfor(HttpUserExtraInforResult result) {
        if (result == null) {
            return;
        }
        if (result.getUser_id() != 0) {
            user_id = String.valueOf(result.getUser_id());
            id = user_id;
        }
        userextension_id = String.valueOf(result.getUserextension_id());
        username = result.getUsername();
        nickname = result.getNickname();
        gender = result.getGender();
        phone = result.getPhone();
        city = result.getCity();
        big_image = result.getBig_image();
        account = String.valueOf(result.getAccount());
        count = result.getCount();
        unread_comment_count = result.getUnread_comment_count();
        win_count = result.getUnread_win_count();
        lost_count = result.getUnread_lost_count();
    }

    /**
     * Takes the user record that the new and third-party logins answer with.
     */
    public void createFromAllUserInfor(HttpRequestAllUserInforResult result) {
        if (result == null) {
            return;
        }
        user_id = String.valueOf(result.getUser_id());
        id = user_id;
        userextension_id = String.valueOf(result.getUserextension_id());
        username = result.getUsername();
        nickname = result.getNickname();
        gender = result.getGender();
        phone = result.getPhone();
        city = result.getCity();
        big_image = result.getBig_image();
        account = String.valueOf(result.getAccount());
        count = result.getCount();
        unread_comment_count = result.getUnread_comment_count();
        win_count = result.getUnread_win_count();
        lost_count = result.getUnread_lost_count();
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUserextension_id() {
        return userextension_id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public String getUser() {
        return user;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * The same value as getNickname: the profile screens read and edit it under this name.
     */
    public String getNick_name() {
        return nickname;
    }

    public void setNick_name(String nick_name) {
        this.nickname = nick_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhone() {
        return phone;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBig_image() {
        return big_image;
    }

    public void setBig_image(String big_image) {
        this.big_image = big_image;
    }

    public String getLocalImage_path() {
        return localImage_path;
    }

    public String getAccount() {
        return account;
    }

    public String getDevice_token() {
        return device_token;
    }

    public int getCount() {
        return count;
    }

    /**
     * True when the user's right to publish has been taken away.
     */
    public boolean isAuthStatus() {
        return authStatus;
    }
}
