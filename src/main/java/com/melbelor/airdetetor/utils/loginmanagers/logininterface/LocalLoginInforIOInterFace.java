package com.melbelor.airdetetor.utils.loginmanagers.logininterface;

/**
 * 用户登录信息管理，接口类
 *
 */
public interface LocalLoginInforIOInterFace {

     /**
     * 检测用户的登录信息是否完整
     * @return 返回检测结果
     */
     boolean localAuthInforCheck();

     /**
      * 获取用户登录信息
     * @param userID users id
     * @return 返回查找到的本地用户登录权限信息，没有查询到返回null
     */
      String getLoginAuthLocal(String userID);

      /**
       * 保存用户登录信息到本地
      * @param userID users id
       * @param authInfor 用户Auth
      * @return 保存是否成功
      */
      boolean saveLoginAuthLocal(String userID,String authInfor);

      /**
       * 获取本地用户信息，以json串形式返回
      * @param userID users id
       * @return 返回用户信息的json串，没有返回null
      */
      String getUserInforLocal(String userID);

      /**
       * 保存用户信息到本地
      * @param userID users id
       * @param userInforJson 用户信息的json串
      * @return 保存是否成功
      */
      boolean saveUserInforLocal(String userID,String userInforJson);



}
