/*
 * Puts the login and user-info storage behind the three login interfaces: auth strings and channel
 * ints go to LoginInforSharePreferenceManager, profile strings to UserInforSharePreferenceManager,
 * each created once in the constructor. The auth-check and request methods here do nothing and
 * return false, null or nothing, so only the storage pass-throughs have any effect.
 */
package com.melbelor.airdetetor.utils.loginmanagers.basemanagers;

import com.melbelor.airdetetor.utils.loginmanagers.logininterface.LocalLoginInforIOInterFace;
import com.melbelor.airdetetor.utils.loginmanagers.logininterface.LoginAuthRequestCallback;
import com.melbelor.airdetetor.utils.loginmanagers.logininterface.ThirdAuthRequestInterFace;
import com.melbelor.airdetetor.utils.loginmanagers.logininterface.ThirdUserInforRequestInterFace;

/**
 * 第三方登陆的 base 管理器
 */
public class ThirdLoginBaseManager implements LocalLoginInforIOInterFace, ThirdAuthRequestInterFace, ThirdUserInforRequestInterFace {
    private LoginAuthRequestCallback mLoginAuthRequestCallback;

    // 本身作为父类 只初始化本地配置工具的类即可
    LoginInforSharePreferenceManager mlispManager;
    UserInforSharePreferenceManager muispManager;

    /**
     * Both managers bind their preference files as they are built, so constructing this object
     * needs MyAPP.getInstance().getApplicationContext() to be callable at that moment.
     */
    public ThirdLoginBaseManager() {
        mlispManager = new LoginInforSharePreferenceManager();
        muispManager = new UserInforSharePreferenceManager();
    }

    @Override
    public boolean localAuthInforCheck() {

        return false;
    }

    public boolean checkAuthAsscess(){

        return false;
    }


    @Override
    public String requestNewAuthAsscess() {

        return null;
    }


    @Override
    public void httpDefaultServiceLoginRequest() {
    }

    @Override
    public void httpServiceUserInforRequest() {

    }

    @Override
    public void httpThirdUserInforRequest() {

    }


    /**
     * The key comes from the caller; passing BaseUserLoginManager's CHANNEL_FLAG reads the value
     * saved there, since both use LOGIN_INFOR_SP. For a missing key the caller's defaultVal, say
     * 0, is returned.
     */
    public int getLoginChannel(String key, int defaultVal) {
        return mlispManager.getIntFormSp(key, defaultVal);
    }

    @Override
    public String getLoginAuthLocal(String key) {
        return mlispManager.getJsonStr(key);
    }

    @Override
    public boolean saveLoginAuthLocal(String key, String jsonStr) {
        return mlispManager.saveJsonStr(key, jsonStr);

    }

    @Override
    public String getUserInforLocal(String key) {
        return muispManager.getJsonStr(key);
    }

    @Override
    public boolean saveUserInforLocal(String key, String jsonStr) {
        return muispManager.saveJsonStr(key, jsonStr);
    }

    /**
     * Despite its name, defaultVal is the value written, not a fallback.
     */
    public boolean saveLoginChannel(String key, int defaultVal) {
        return mlispManager.saveIntToSp(key, defaultVal);
    }


    /*=================================== 回调函数 ======================================*/
    public void setLoginAuthRequestCallback(LoginAuthRequestCallback callback) {
        mLoginAuthRequestCallback = callback;
    }

}
