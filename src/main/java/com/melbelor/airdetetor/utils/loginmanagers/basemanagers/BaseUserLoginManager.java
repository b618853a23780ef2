/*
 * Persists login state in two private SharedPreferences files: USER_INFOR_SP for user-profile
 * strings and LOGIN_INFOR_SP for auth strings and the last login channel. Each public or protected
 * method picks a file through one of the two private getters, then delegates to a typed put or get
 * helper, so every write is a synchronous commit whose boolean reports success.
 * LoginInforSharePreferenceManager and UserInforSharePreferenceManager open the same two file
 * names, so all three classes share the stored keys.
 */
package com.melbelor.airdetetor.utils.loginmanagers.basemanagers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.melbelor.airdetetor.application.MyAPP;

/**
 * 用来登陆管理的公共方法 可以管理不同的登陆渠道
 */
public class BaseUserLoginManager {
    // 定义三种登陆方式的id
    public static final int LOGIN_CHANNEL_NONE = 0;
    /**
     * Channel ids written by saveLoginChannel; getLoginChannel returns -1 when nothing was ever
     * saved, which is distinct from LOGIN_CHANNEL_NONE (0).
     */
    public static final int LOGIN_CHANNEL_STANDER = 1;
    public static final int LOGIN_CHANNEL_QQ = 2;
    public static final int LOGIN_CHANNEL_WX = 3;
    private String TAG = "BaseUserLoginManager";
    // 定义本地SharedPerferent文件标签
    public final String USER_INFOR_SP = "USER_INFOR_SP";      // 本地保存用户信息
    public final String LOGIN_INFOR_SP = "LOGIN_INFOR_SP";      // 本地保存登陆授权信息
    // 登录渠道
    public final String CHANNEL_FLAG = "CHANNEL_FLAG";     // 用户最后一次登录方式
    // 本地 用户信息的 保存地址
    public final String STANDER_USER_INFOR_FLAG = "STANDER_USER_INFOR_FLAG";    // 本地保存自家平台用户信息的的文件字段
    public final String QQ_USER_INFOR_FLAG = "QQ_USER_INFOR_FLAG";          // 本地保存qq用户信息的文件字段
    public final String WX_USER_INFOR_FLAG = "WX_USER_INFOR_FLAG";          // 本地保存wx用户信息的文件字段
    public final String STANDER_AUTH_INFOR_FLAG = "STANDER_AUTH_INFOR_FLAG";         // 本地保存自家平台授权信息的的文件字段
    public final String QQ_AUTH_INFOR_FLAG = "QQ_AUTH_INFOR_FLAG";             // 本地保存qq授权信息的文件字段
    public final String WX_AUTH_INFOR_FLAG = "WX_AUTH_INFOR_FLAG";             // 本地保存wx授权信息的文件字段


    public BaseUserLoginManager() {

    }

    /**
     * 从客户配置文件中获取 本地保存用户信息的sp文件
     *
     * @return
     */
    private SharedPreferences getSPfromUserFile() {
        // The file is reopened by name on every call; Android returns one shared instance per name
        // within a process, so there is no stale copy to refresh.
        Context appContext = MyAPP.getInstance().getApplicationContext();
        SharedPreferences sp = appContext.getSharedPreferences(USER_INFOR_SP, appContext.MODE_PRIVATE);
        return sp;
    }

    /**
     * 从客户配置文件中获取 本次保存用户授权信息的 sp文件
     *
     * @return
     */
    private SharedPreferences getSPfromAuthFile() {

        Context appContext = MyAPP.getInstance().getApplicationContext();
        SharedPreferences sp = appContext.getSharedPreferences(LOGIN_INFOR_SP, appContext.MODE_PRIVATE);
        return sp;
    }

    /**
     * 保存用户最后一次登录方式
     *
     * @param channel
     * @return
     */
    public boolean saveLoginChannel(int channel) {
        Log.i(TAG, "save login channel to sp : " + channel);
        SharedPreferences sp = getSPfromAuthFile();
        // Example: saveLoginChannel(LOGIN_CHANNEL_QQ) stores 2 under CHANNEL_FLAG, and
        // getLoginChannel() then returns 2 until it is overwritten.
        return putintSp(sp, CHANNEL_FLAG, channel);
    }

    /**
     * 获得最后一次登陆的方式
     *
     * @return 用户登录方式 如果没保存过 返回 -1
     * 如果保存过 返回保存的值
     */
    public int getLoginChannel() {
        SharedPreferences sp = getSPfromAuthFile();
        return getintSp(sp, CHANNEL_FLAG);
    }

    /**
     * 保存用户信息 到本地记录
     *
     * @param key
     * @param userInfor
     */
    public boolean saveUserInforLocal(String key, String userInfor) {
        SharedPreferences sp = getSPfromUserFile();
        return putStringSp(sp, key, userInfor);
    }

    /**
     * 保存用户授权信息记录到本地
     *
     * @param key
     * @param jsonResult
     * @return
     */
    protected boolean saveAuthAsscessLocal(String key, String jsonResult) {
        SharedPreferences sp = getSPfromAuthFile();
        return putStringSp(sp, key, jsonResult);
    }

    /**
     * 获取本地用户信息的 json格式的数据
     *
     * @return
     */
    protected String getLocalUserInfor(String key) {
        SharedPreferences sp = getSPfromUserFile();
        return getStringSp(sp, key);
    }


    /**
     * 获取本地用户授权信息的 json格式的数据
     *
     * @return
     */
    protected String getLocalAuthAsscess(String key) {
        SharedPreferences sp = getSPfromAuthFile();
        return getStringSp(sp, key);
    }


    /**
     * 向本地的sharedprefenet中保存数据
     *
     * @param sp
     * @param key
     * @param value
     */
    private boolean putStringSp(SharedPreferences sp, String key, String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // commit writes on the calling thread and returns false if the write failed; passing a
        // null value removes the key, so a later read gets the default.
        return editor.commit();
    }

    /**
     * 从本地的sharedprefenet中取数据
     *
     * @param sp
     * @param key
     */
    private String getStringSp(SharedPreferences sp, String key) {
        // Null when the key is absent, so callers of getLocalUserInfor and getLocalAuthAsscess
        // must check for null.
        return sp.getString(key, null);
    }

    /**
     * 从本地的sharedprefenet中保存int型数据
     *
     * @param sp
     * @param key
     * @param value
     * @return
     */
    private boolean putintSp(SharedPreferences sp, String key, int value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    /**
     * 从本地的sharedprefenet中取数据
     *
     * @param sp
     * @param key
     */
    private int getintSp(SharedPreferences sp, String key) {
        // The -1 default marks a key never saved; if the key holds a non-int value, getInt throws
        // ClassCastException instead.
        return sp.getInt(key, -1);
    }


}
