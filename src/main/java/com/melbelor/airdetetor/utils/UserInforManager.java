/*
 * Keeps the signed-in user's state in one shared manager and runs the network calls around it. A
 * base-info fetch by user name fills the app-wide user object, marks the app logged in and records
 * the user id, then requests extra info for that id; that step fills the same object, saves it to
 * SharedPreferences and broadcasts that login has finished. Saving profile data refetches base
 * info, so the whole chain runs again. Logout clears the login flag, drops the singleton and
 * broadcasts. Each outcome goes to at most one listener per kind, held in fields that setters
 * replace.
 */
package com.melbelor.airdetetor.utils;

import android.content.Context;
import android.content.Intent;

import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.UserInfor;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.net.UserRequest;
import com.melbelor.airdetetor.utils.httpresult.HttpUserDetailResult;
import com.melbelor.airdetetor.utils.httpresult.HttpUserExtraInforResult;

import java.io.File;
import java.util.Map;

public class UserInforManager {
	/**
	 * Created eagerly; userLogout sets it to null, so the next getInstance builds a fresh manager
	 * with no listeners, user key or current user.
	 */
	static UserInforManager ourInstance = new UserInforManager();



	public static UserInforManager getInstance() {

		// Only true after a logout reset, since the field starts filled.
		if(ourInstance == null){
			ourInstance = new UserInforManager();
		}
		return ourInstance;
	}

	private String curUser;

	public String getCurUser() {
		return curUser;
	}

	public void setCurUser(String curUser) {
		this.curUser = curUser;
	}

	/**
	 * Set from outside and copied into the user object once base info arrives.
	 */
	String userKey;

	/**
	 * Points at MyAPP's userInfo after a base-info success, so filling it changes the app-wide
	 * object in place; getHttpUserExtraInfo dereferences it and needs that step to have run first.
	 */
	UserInfor curUserInfor;

	//用户相关信息的回调接口
	GetUserInfoCallback getGetUserInfoCallback;
	UserLogoutCallback userLogoutCallback;
	RefushUserInforCallback refushUserInforCallback;
	SaveExtraUserInforCallback saveExtraUserInforCallback;
	ExtraUserInforCallback extraUserInforCallback;
	private UploadImageCallback uploadImageCallback;
	//私有构造函数
	private UserInforManager(){

	}

	private void getUserInforFromSP(Context context){
		UserInfor info = SharedPreferencesTool.getInstance().getUser(context);
	}

	private void putUserInforToSP(UserInfor info,Context context){
		SharedPreferencesTool.getInstance().putUser(info,context);
	}
	public String getUserKey() {
		return userKey;
	}

	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}
	public void getHttpUserBaseInfo(String userName){
		HttpAaynClient.HttpLogInfor("getuserInfor username=    "+userName);
		UserRequest.getBaseUserInfor(userName, new OnMyResult() {
			@Override
			public void onResult(boolean isSuccess, String errMsg, Map<String, Object> map) {
				if (isSuccess){
					HttpAaynClient.HttpLogInfor("get base userinfor success");

					HttpUserDetailResult result = (HttpUserDetailResult)map.get("data");
					curUserInfor = MyAPP.getInstance().userInfo;
					curUserInfor.fillbaseInfor(result);
					curUserInfor.setKey(userKey);
					// The logged-in flag and user id are set here, before extra info arrives, so
					// they hold even if the extra request fails.
					MyAPP.getInstance().loggedIn = true;
					MyAPP.getInstance().userId = "" + result.getId();
					getHttpUserExtraInfo("" + result.getId());
					if (getGetUserInfoCallback != null){
						getGetUserInfoCallback.onGetUserInfoSuccess(result);
					}
				}else {
					HttpAaynClient.HttpLogError("get base userinfor failer");
					if (getGetUserInfoCallback != null){
						// On failure the map must hold an Integer under "code"; it is only read
						// when a listener is set.
						int code = (Integer) map.get("code");
						getGetUserInfoCallback.onGetUserInfoFail(code);
					}
				}
			}
		});
	}

	/**
	 * Reads the copy last stored by saveUserInforLocal, unlike getOnLineUserInfor, which returns
	 * the in-memory object.
	 */
	public  UserInfor getOffLineUserInfor(){
		return SharedPreferencesTool.getInstance().getUser(MyAPP.getInstance().getApplicationContext());
	}

	public UserInfor getOnLineUserInfor(){
		return curUserInfor;
	}
	public  void saveUserInforLocal(UserInfor userInfor){
		SharedPreferencesTool.getInstance().putUser(userInfor,MyAPP.getInstance().getApplicationContext());
	}

	public void getHttpUserExtraInfo(String userId){
		HttpAaynClient.HttpLogInfor("getuserExtra Infor userId=    "+userId);
		UserRequest.getUserExtraInfo(userId, new OnMyResult() {
			@Override
			public void onResult(boolean isSuccess, String errMsg, Map<String, Object> map) {
				// A failed extra-info response is ignored: no save, listener call or login
				// broadcast happens.
				if (isSuccess){
					HttpUserExtraInforResult result = (HttpUserExtraInforResult) map.get("data");
					curUserInfor.fillExtreaInfor(result);
					MyAPP.getInstance().userInfo = curUserInfor;
					// Saving before the listener runs means getOffLineUserInfor already sees the
					// extra fields.
					saveUserInforLocal(curUserInfor);
					if (extraUserInforCallback != null){
						HttpAaynClient.HttpLogInfor("extraUserInforCallback not null");
						extraUserInforCallback.onExtraInfor(result);
						// Points MyAPP's userInfo back at curUserInfor in case the listener
						// replaced it.
						MyAPP.getInstance().userInfo = getOnLineUserInfor();
					}else {
						HttpAaynClient.HttpLogError("extraUserInforCallback is null");
					}
					// The user's info is complete: screens waiting for a login hear it here.
					MyAPP.getInstance().localBroadcastManager.sendBroadcast(
							new Intent(SampleGattAttributes.ACTION_BROADCAST_LOGIN_FINISHED));
				}
			}
		});
	}

	public void saveHttpUserInfor(final UserInfor user,File file){
		UserRequest.saveUserExtensionInfor(user, file, new OnMyResult() {
			@Override
			public void onResult(boolean isSuccess, String errMsg, Map<String, Object> map) {
				// The map is read before the outcome is checked, so it must be present on failure
				// too.
				HttpUserExtraInforResult extraInfor = (HttpUserExtraInforResult) map.get("data");
				if (isSuccess){
					// Refetching base info reruns the extra-info fetch, the local save and the
					// login broadcast for this user name.
					getHttpUserBaseInfo(user.getUsername());
					if (saveExtraUserInforCallback != null){
						saveExtraUserInforCallback.onSaveSuccess(extraInfor);
					}

				}else{
					HttpAaynClient.HttpLogError("save userinfor failer");
					if (refushUserInforCallback != null){

					}
				}
			}
		});
	}
	/**
	 * Only the user id comes from the argument; the session key sent is MyAPP's userKey.
	 */
	public void userLogout(UserInfor userInfor){
		HttpAaynClient.HttpLogInfor("userLogout : userID  --"+userInfor.getUser_id());
		// the session key itself is not written to the log
		HttpAaynClient.HttpLogInfor("userLogout : userKey  --"+(userInfor.getKey() != null ? "***" : null));
		UserRequest.logout(userInfor.getUser_id(), MyAPP.getInstance().userKey, new OnMyResult() {
			@Override
			public void onResult(boolean isSuccess, String errMsg, Map<String, Object> map) {
				// Both outcomes clear the login flag, drop the singleton and announce the
				// logout; this object's callbacks still run, but later getInstance calls get a
				// new manager.
				MyAPP.getInstance().loggedIn = false;
				ourInstance = null;
				MyAPP.getInstance().localBroadcastManager.sendBroadcast(
						new Intent(SampleGattAttributes.ACTION_BROADCAST_LOGOUT_FINISHED));
				// Success and failure differ only in which listener method runs.
				if (isSuccess){
					if (userLogoutCallback != null){
						HttpAaynClient.HttpLogInfor("userLogout success callback not null");
						userLogoutCallback.onLogoutSuccess();
					}else{
						HttpAaynClient.HttpLogInfor("userLogout success callback is null");
					}
				}else{
					if (userLogoutCallback != null){
						HttpAaynClient.HttpLogInfor("userLogout fail callback not null");
						userLogoutCallback.onLogoutFail();

					}else{
						HttpAaynClient.HttpLogInfor("userLogout fail callback is null");
					}
				}
			}
		});

	}
	/**
	 * Each setter replaces the single listener of its kind; passing null silences it.
	 */
	public void setUserLogoutCallback(UserLogoutCallback userLogoutCallback){
		this.userLogoutCallback = userLogoutCallback;
	}

	public void setSaveExtraUserInforCallback(SaveExtraUserInforCallback saveExtraUserInforCallback){
		this.saveExtraUserInforCallback = saveExtraUserInforCallback;
	}
	public void setGetUserInfoCallback(GetUserInfoCallback getGetUserInfoCallback){
		this.getGetUserInfoCallback =getGetUserInfoCallback;
	}
	public void setExtraUserInforCallback(ExtraUserInforCallback extraUserInforCallback){
		this.extraUserInforCallback = extraUserInforCallback;
	}
	public void setRefushUserInforCallback(RefushUserInforCallback refushUserInforCallback){
		this.refushUserInforCallback = refushUserInforCallback;
	}
	public void setUploadImageCallback(UploadImageCallback uploadImageCallback){
		this.uploadImageCallback = uploadImageCallback;
	}

	/**
	 * Success gets the detail result; failure gets the code from the failed response's map.
	 */
	public  interface GetUserInfoCallback{
		void onGetUserInfoSuccess(HttpUserDetailResult result);

		void onGetUserInfoFail(int code);
	}
	//注销登录接口
	public interface UserLogoutCallback{
		void onLogoutSuccess();
		void onLogoutFail();
	}
	//刷新用户接口
	public interface RefushUserInforCallback{
		void onRefushUserInfor(HttpUserDetailResult result);
	}
	//保存用户相关信息回调
	public interface SaveExtraUserInforCallback{
		/**
		 * Called right after the base-info refetch is requested.
		 */
		void onSaveSuccess(HttpUserExtraInforResult result);
	}
	public interface ExtraUserInforCallback{
		/**
		 * Called with the extra-info result after it has been saved locally.
		 */
		void onExtraInfor(HttpUserExtraInforResult result);
	}
	public interface UploadImageCallback{
		void onUploadImage(HttpUserDetailResult result);
	}
}
