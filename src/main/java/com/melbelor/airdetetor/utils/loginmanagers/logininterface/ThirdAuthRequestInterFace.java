/*
 * Contract for requesting a fresh auth string, which returns null when none is obtained.
 */
package com.melbelor.airdetetor.utils.loginmanagers.logininterface;

public interface ThirdAuthRequestInterFace {   /**
     * 为登录成功的用户重新请求用户Auth，用于实现cloud服务的资源查询
     * @return 返回请求到的登录Auth，没有请求到，返回null
     */
    String requestNewAuthAsscess();
}
