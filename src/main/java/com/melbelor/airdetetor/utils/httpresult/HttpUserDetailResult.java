/*
 * Holds a flat set of profile values: strings, two ints, one double and a String array, each
 * written by a setter and read by a getter with no logic between them. Setters accept any value,
 * including null. Three getters, for level, child_birth and company, are declared to return Object
 * even though the fields behind them are String, so callers receive a String typed as Object and
 * must cast it before using String methods. Numeric fields read 0 and object fields read null
 * until set.
 */
package com.melbelor.airdetetor.utils.httpresult;

public class HttpUserDetailResult {
    private String url;
    private String level;
    private String user;
    private int id;
    private String nickname;
    private String gender;
    private String has_child;
    private String child_birth;
    /**
     * account is a double here, while the field of the same name in HttpUserExtraInforResult is a
     * float, so copying a value from this class into that one loses precision.
     */
    private double account;
    private String phone;
    private int score;
    private String big_image;
    private String medium_image;
    private String small_image;
    private String city;
    private String device_token;
    private String company;
    /**
     * The array is stored as passed and is not copied.
     */
    private String[] forum_category;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHas_child(String has_child) {
        this.has_child = has_child;
    }

    public void setChild_birth(String child_birth) {
        this.child_birth = child_birth;
    }

    public void setAccount(double account) {
        this.account = account;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setBig_image(String big_image) {
        this.big_image = big_image;
    }

    public void setMedium_image(String medium_image) {
        this.medium_image = medium_image;
    }

    public void setSmall_image(String small_image) {
        this.small_image = small_image;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setForum_category(String[] forum_category) {
        this.forum_category = forum_category;
    }

    public String getUrl() {

        return url;
    }

    /**
     * The return type is Object though level is a String, so a caller must cast, for example
     * (String) getLevel(), to use the value as text.
     */
    public Object getLevel() {
        return level;
    }

    public String getUser() {
        return user;
    }

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getGender() {
        return gender;
    }

    public String getHas_child() {
        return has_child;
    }

    /**
     * This getter also returns a String field typed as Object, so it needs the same cast.
     */
    public Object getChild_birth() {
        return child_birth;
    }

    public double getAccount() {
        return account;
    }

    public String getPhone() {
        return phone;
    }

    public int getScore() {
        return score;
    }

    public String getBig_image() {
        return big_image;
    }

    public String getMedium_image() {
        return medium_image;
    }

    public String getSmall_image() {
        return small_image;
    }

    public String getCity() {
        return city;
    }

    public String getDevice_token() {
        return device_token;
    }

    /**
     * Returns the String company field typed as Object.
     */
    public Object getCompany() {
        return company;
    }

    /**
     * Returns the stored array itself, so writing to an element through this reference changes the
     * value this object holds.
     */
    public String[] getForum_category() {
        return forum_category;
    }
}
