/*
 * Holds a username and password as plain fields with no checks; either constructor may be used,
 * and the setters can replace either value later.
 */
package com.melbelor.airdetetor.utils.loginmanagers.authInformation;

/**
 * Phone and password of an account login, kept for the next automatic login.
 */
public class DefaultAuthAsscess extends BaseAuthAsscess {
    private String username;
    private String password;

    /**
     * Leaves both fields null until the setters run.
     */
    public DefaultAuthAsscess() {
    }

    public DefaultAuthAsscess(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
