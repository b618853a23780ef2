/*
 * Carries one user profile as flat mutable fields, each with a setter and a getter that copy the
 * value straight in or out, with no validation and no derived values. The class holds no logic and
 * uses no other part of the program, so its only rule is that unset fields read as null, 0, 0.0 or
 * false.
 */
package com.melbelor.airdetetor.utils.httpresult;

public class HttpRequestAllUserInforResult {

    private String last_name;
    /**
     * Its getter is isIs_staff because the boolean "is" prefix is added to a field name that
     * already begins with is_.
     */
    private boolean is_staff;
    private int userextension_id;
    private String big_image;
    private String first_name;
    private int user_id;
    private int score;
    /**
     * Typed Object, so any value, including null, may be stored here; check its runtime type
     * before casting.
     */
    private Object child_birth;
    private String email;
    /**
     * The three unread_* counters are independent ints with no shared total, and count is not
     * computed from them either.
     */
    private int unread_win_count;
    private String username;
    /**
     * Kept as a String rather than a boolean, so callers compare text and must handle null when it
     * was never set.
     */
    private String has_child;
    private String city;
    /**
     * A float keeps only about seven significant digits: setBonus(12345.678f) stores
     * 12345.677734375, the nearest float value.
     */
    private float bonus;
    private String phone;
    private String nickname;
    private int count;
    /**
     * Unlike bonus this is a double, so the two carry different precision; widening bonus to
     * double keeps its float rounding error, and the two should not be compared for equality.
     */
    private double account;
    private int level;
    private String gender;
    private int unread_comment_count;
    private int unread_lost_count;

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setIs_staff(boolean is_staff) {
        this.is_staff = is_staff;
    }

    public void setUserextension_id(int userextension_id) {
        this.userextension_id = userextension_id;
    }

    public void setBig_image(String big_image) {
        this.big_image = big_image;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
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

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUnread_win_count(int unread_win_count) {
        this.unread_win_count = unread_win_count;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setHas_child(String has_child) {
        this.has_child = has_child;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setBonus(float bonus) {
        this.bonus = bonus;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setAccount(double account) {
        this.account = account;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setUnread_comment_count(int unread_comment_count) {
        this.unread_comment_count = unread_comment_count;
    }

    public void setUnread_lost_count(int unread_lost_count) {
        this.unread_lost_count = unread_lost_count;
    }

    public String getLast_name() {
        return last_name;
    }

    public boolean isIs_staff() {
        return is_staff;
    }

    public int getUserextension_id() {
        return userextension_id;
    }

    public String getBig_image() {
        return big_image;
    }

    public String getFirst_name() {
        return first_name;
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

    public String getEmail() {
        return email;
    }

    public int getUnread_win_count() {
        return unread_win_count;
    }

    public String getUsername() {
        return username;
    }

    public String getHas_child() {
        return has_child;
    }

    public String getCity() {
        return city;
    }

    public float getBonus() {
        return bonus;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public int getCount() {
        return count;
    }

    public double getAccount() {
        return account;
    }

    public int getLevel() {
        return level;
    }

    public String getGender() {
        return gender;
    }

    public int getUnread_comment_count() {
        return unread_comment_count;
    }

    public int getUnread_lost_count() {
        return unread_lost_count;
    }
}
