/*
 * Holds one device record as plain mutable fields, written through setters and read back through
 * getters with no checks or conversion. Nothing is derived from the fields, so a getter returns
 * exactly what was last set, or the Java default (null, 0, false) if nothing was.
 */
package com.melbelor.airdetetor.utils.httpresult;

public class HttpDeviceResult {

    private String url;
    private String nickname;
    private String sequence;
    private String version;
    private int type;
    private int brand;
    /**
     * Declared as Object, so any value, including null, may be stored here; a reader must check
     * the runtime type before casting.
     */
    private Object used_time;
    private String created_at;
    private String changed_at;
    /**
     * The boolean getter adds the "is" prefix to a field name that already starts with is_, which
     * yields isIs_published rather than getIs_published.
     */
    private boolean is_published;
    /**
     * Like used_time, typed Object with no constraint on what is stored, so callers must check its
     * type before use.
     */
    private Object icon;
    private String password;
    private String user;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBrand(int brand) {
        this.brand = brand;
    }

    public void setUsed_time(Object used_time) {
        this.used_time = used_time;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setChanged_at(String changed_at) {
        this.changed_at = changed_at;
    }

    public void setIs_published(boolean is_published) {
        this.is_published = is_published;
    }

    public void setIcon(Object icon) {
        this.icon = icon;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUrl() {
        return url;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSequence() {
        return sequence;
    }

    public String getVersion() {
        return version;
    }

    public int getType() {
        return type;
    }

    public int getBrand() {
        return brand;
    }

    public Object getUsed_time() {
        return used_time;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getChanged_at() {
        return changed_at;
    }

    public boolean isIs_published() {
        return is_published;
    }

    public Object getIcon() {
        return icon;
    }

    public String getPassword() {
        return password;
    }

    public String getUser() {
        return user;
    }
}
