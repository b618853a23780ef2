/*
 * Holds one flat record of account, profile and count values, each with a plain setter and getter
 * and no computed or checked values. The fields mix int, float, boolean, String and two Object
 * fields, level and child_birth, which accept a value of any type, so callers must test the
 * runtime type before casting. Several fields share names with fields of HttpUserDetailResult but
 * not their types: there, level and child_birth are String and account is double. Unset numbers
 * read 0, is_staff reads false and references read null.
 */
package com.melbelor.airdetetor.utils.httpresult;

public class HttpUserExtraInforResult {
    /**
     * unread_win_count, unread_comment_count and unread_lost_count are separate counters, and no
     * code here keeps them consistent with count.
     */
    private int unread_win_count;
    private String last_name;
    /**
     * bonus is a float, so values with many decimal places are rounded when they are stored.
     */
    private float bonus;
    private int count;
    private String gender;
    private String first_name;
    private int unread_comment_count;
    /**
     * Typed Object, unlike the String level field in HttpUserDetailResult, so a number, a string
     * or null can be stored here.
     */
    private Object level;
    private int user_id;
    private int score;
    /**
     * Typed Object for the same reason as level, and it is returned as stored by getChild_birth.
     */
    private Object child_birth;
    private int unread_lost_count;
    private String email;
    /**
     * A float here, while the account field in HttpUserDetailResult is a double, so the same
     * amount can differ slightly between the two classes.
     */
    private float account;
    private String username;
    private boolean is_staff;
    private String has_child;
    private int userextension_id;
    private String city;
    private String phone;
    private String nickname;
    private String big_image;

    public void setUnread_win_count(int unread_win_count) {
        this.unread_win_count = unread_win_count;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setBonus(float bonus) {
        this.bonus = bonus;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setUnread_comment_count(int unread_comment_count) {
        this.unread_comment_count = unread_comment_count;
    }

    public void setLevel(Object level) {
        this.level = level;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setChild_birth(Object child_birth) {
        this.child_birth = child_birth;
    }

    public void setUnread_lost_count(int unread_lost_count) {
        this.unread_lost_count = unread_lost_count;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAccount(float account) {
        this.account = account;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setIs_staff(boolean is_staff) {
        this.is_staff = is_staff;
    }

    public void setHas_child(String has_child) {
        this.has_child = has_child;
    }

    public void setUserextension_id(int userextension_id) {
        this.userextension_id = userextension_id;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setBig_image(String big_image) {
        this.big_image = big_image;
    }

    public int getUnread_win_count() {
        return unread_win_count;
    }

    public String getLast_name() {
        return last_name;
    }

    public float getBonus() {
        return bonus;
    }

    public int getCount() {
        return count;
    }

    public String getGender() {
        return gender;
    }

    public String getFirst_name() {
        return first_name;
    }

    public int getUnread_comment_count() {
        return unread_comment_count;
    }

    public Object getLevel() {
        return level;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getScore() {
        return score;
    }

    public Object getChild_birth() {
        return child_birth;
    }

    public int getUnread_lost_count() {
        return unread_lost_count;
    }

    public String getEmail() {
        return email;
    }

    public float getAccount() {
        return account;
    }

    public String getUsername() {
        return username;
    }

    /**
     * The boolean field is named is_staff, so adding the is prefix of a bean getter gives this
     * doubled name.
     */
    public boolean isIs_staff() {
        return is_staff;
    }

    public String getHas_child() {
        return has_child;
    }

    public int getUserextension_id() {
        return userextension_id;
    }

    public String getCity() {
        return city;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getBig_image() {
        return big_image;
    }
}
