/*
 * Reads and writes int and string values in the LOGIN_INFOR_SP file, the same file
 * BaseUserLoginManager uses for auth data. The file is fetched once in the constructor and kept in
 * sp, so every method of an instance uses it; writes are synchronous commits that return success.
 */
package com.melbelor.airdetetor.utils.loginmanagers.basemanagers;

import android.content.Context;
import android.content.SharedPreferences;

import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.utils.HttpAaynClient;

/**
 * 登陆信息管理器
 * 主要功能是保存登陆信息
 */

public class LoginInforSharePreferenceManager {

    private static final String SP_LOGIN_CONFIGER = "LOGIN_INFOR_SP";
    private static final String FLAG_LAST_LOGIN_CHANNEL = "LAST_LOGIN_CHANNEL";
    private SharedPreferences sp;

    public LoginInforSharePreferenceManager() {
        // Runs at construction, so the preferences are bound once and sp is never reassigned
        // afterwards.
        sp = getLoginInforSp(MyAPP.getInstance().getApplicationContext());
    }


    /**
     * 获取整数型的数据
     *
     * @param key
     * @return
     */
    public int getIntFormSp(String key, int defaultValue) {
        // The caller chooses the fallback, unlike BaseUserLoginManager, whose int reads always
        // fall back to -1.
        return sp.getInt(key, defaultValue);
    }


    /**
     * 保存获得整数型数据
     *
     * @param key
     * @param val
     * @return
     */
    public boolean saveIntToSp(String key, int val) {
        HttpAaynClient.HttpLogInfor("saveInt key "+key);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, val);
        // False means the commit failed and the value did not reach disk.
        return editor.commit();
    }


    /**
     * 获取 登陆信息的shareprefenence文件
     *
     * @param context
     * @return
     */
    private SharedPreferences getLoginInforSp(Context context) {
        return context.getSharedPreferences(SP_LOGIN_CONFIGER, context.MODE_PRIVATE);
    }


    /**
     * 将 登陆授权信息 保存到本地sharefenceprefenet 文件
     * LOGIN_INFOR_SP
     *
     * @param key
     * @param jsonStr json格式的数据
     * @return
     */
    public boolean saveJsonStr(String key, String jsonStr) {
        HttpAaynClient.HttpLogInfor("saveJsonStr key "+key);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, jsonStr);
        return editor.commit();
    }

    /**
     * 获取 登陆授权信息 在本地sharefenceprefenet 文件
     * LOGIN_INFOR_SP
     *
     * @param key
     * @return 返回json格式的字符串
     */
    public String getJsonStr(String key) {
        HttpAaynClient.HttpLogInfor("getJsonStr key "+key);
        // Null for a missing key; a key saved with a null string was removed and also reads as
        // null.
        return sp.getString(key, null);
    }
}
