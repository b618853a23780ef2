/*
 * Carries one comment entry as six strings: its text, creation time, author id, publish id, author
 * nickname and author image, set through the constructor or the setters.
 */
package com.melbelor.airdetetor.info;

import java.io.Serializable;

/**
 * No toString override exists here, so Comment.toString prints each entry in the default
 * class-name-and-hash form.
 */
public class CommentInFo implements Serializable {

    private String content;
    /**
     * created_at is kept as unparsed text, so callers must parse it before sorting or comparing
     * times.
     */
    private String created_at;
    private String user_id;
    /**
     * The ids are strings too, so comparing them needs equals rather than ==.
     */
    private String publish_id;
    private String user_nickname;
    private String user_big_image;

    public CommentInFo() {
    }

    public CommentInFo(String content, String created_at, String user_id, String publish_id, String user_nickname, String user_big_image) {
        this.content = content;
        this.created_at = created_at;
        this.user_id = user_id;
        this.publish_id = publish_id;
        this.user_nickname = user_nickname;
        this.user_big_image = user_big_image;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPublish_id() {
        return publish_id;
    }

    public void setPublish_id(String publish_id) {
        this.publish_id = publish_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_big_image() {
        return user_big_image;
    }

    public void setUser_big_image(String user_big_image) {
        this.user_big_image = user_big_image;
    }
}
