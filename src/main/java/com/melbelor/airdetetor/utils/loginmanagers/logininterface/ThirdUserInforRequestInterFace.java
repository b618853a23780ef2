/*
 * Contract for three void HTTP request triggers: third-party user info, service user info, and
 * login with default credentials.
 */
package com.melbelor.airdetetor.utils.loginmanagers.logininterface;

public interface ThirdUserInforRequestInterFace {

    /**
     * http请求第三方服务器的用户基础信息
     */
    void httpThirdUserInforRequest();

    /**
     * 请求服务器的用户信息
     */
    void httpServiceUserInforRequest();

    /**
     * 使用默认的用户id和用户密码登录
     */
    void httpDefaultServiceLoginRequest();



}
