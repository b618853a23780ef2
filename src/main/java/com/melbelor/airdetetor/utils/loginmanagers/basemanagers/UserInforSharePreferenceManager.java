/*
 * Stores ints and JSON strings in the USER_INFOR_SP file, shared with BaseUserLoginManager, so
 * keys written by either class are visible to the other. The file is bound once in the
 * constructor; writes commit synchronously and string reads return null for missing keys.
 */
package com.melbelor.airdetetor.utils.loginmanagers.basemanagers;

import android.content.Context;
import android.content.SharedPreferences;

import com.melbelor.airdetetor.application.MyAPP;

/**
 * 注册 登陆 注册信息管理器
 */

public class UserInforSharePreferenceManager {

    /**
     * The key constants differ from BaseUserLoginManager's, e.g. "QQ_USER_INFOR" versus
     * "QQ_USER_INFOR_FLAG", so data saved under one set of names is not found under the other.
     */
    private static final String SP_USERINFOR_CONFIGER = "USER_INFOR_SP";
    private static final String FLAG_QQ_USER_INFOR = "QQ_USER_INFOR";
    private static final String FLAG_WECHAT_USER_INFOR = "WECHAT_USER_INFOR";
    private static final String FLAG_DEFAULT_USER_INFOR = "DEFAULT_USER_INFOR";
    private static final String FLAG_LAST_USER_INFOR = "STANDER_USER_INFOR";
    private SharedPreferences sp;

    public UserInforSharePreferenceManager() {
        sp = getUserInforationSp(MyAPP.getInstance().getApplicationContext());

    }


    /**
     * 保存获得整数型数据
     *
     * @param key
     * @param val
     * @return
     */
    public boolean saveIntToSp(String key, int val) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, val);
        return editor.commit();
    }

    /**
     * 获取 用户信息的shareprefenence文件
     *
     * @param context
     * @return
     */
    private SharedPreferences getUserInforationSp(Context context) {
        return context.getSharedPreferences(SP_USERINFOR_CONFIGER, context.MODE_PRIVATE);
    }


    /**
     * 将 用户信息 保存到本地sharefenceprefenet 文件 USER_INFOR_SP
     *
     * @param jsonStr json格式的数据
     * @return
     */
    public boolean saveJsonStr(String key, String jsonStr) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, jsonStr);
        // Returns commit's result; storing a null string removes the key.
        return editor.commit();
    }


    /**
     * 获取 用户信息 在本地sharefenceprefenet 文件  USER_INFOR_SP
     *
     * @param key
     * @return 返回json格式的字符串
     */
    public String getJsonStr(String key) {

        // Null when absent; getString throws ClassCastException if the key holds a non-string,
        // such as an int written by saveIntToSp.
        String backJsonStr = sp.getString(key, null);
        return backJsonStr;
    }


}
