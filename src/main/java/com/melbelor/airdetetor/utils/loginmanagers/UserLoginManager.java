/*
 * Manages user sign-in for the app: phone-number and password login, QQ and WeChat third-party
 * login, automatic re-login, logout, password reset, registration and saving of profile changes.
 * Each login path ends in a server call whose result fills the shared UserInfor instance, is saved
 * locally, and records a login channel (1 password, 2 QQ, 3 WeChat, 0 after logout).
 * checkAutoLogin reads that channel and the stored credentials or tokens, and autoLogin must
 * follow it because it reuses the channel and credentials loaded there. Results reach callers
 * through callback interfaces set on the single instance, and the format checks leave their reason
 * in errorCode for callers to read.
 */
package com.melbelor.airdetetor.utils.loginmanagers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.QQuserInfor;
import com.melbelor.airdetetor.info.UserInfor;
import com.melbelor.airdetetor.info.WeChatUserInfor;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.net.UserRequest;
import com.melbelor.airdetetor.utils.DeviceUtil;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.httpresult.HttpBooleanResult;
import com.melbelor.airdetetor.utils.httpresult.HttpNewLoginResult;
import com.melbelor.airdetetor.utils.httpresult.HttpRegistNewUserResult;
import com.melbelor.airdetetor.utils.httpresult.HttpSendSMSResult;
import com.melbelor.airdetetor.utils.httpresult.HttpThirdLoginResult;
import com.melbelor.airdetetor.utils.httpresult.HttpUserExtraInforResult;
import com.melbelor.airdetetor.utils.httpresult.WeChatAuthLoginInfor;
import com.melbelor.airdetetor.utils.httpresult.WeChatErrorResult;
import com.melbelor.airdetetor.utils.loginmanagers.authInformation.DefaultAuthAsscess;
import com.melbelor.airdetetor.utils.loginmanagers.authInformation.QQAuthAsscess;
import com.melbelor.airdetetor.utils.loginmanagers.authInformation.WeChatAuthAsscess;
import com.melbelor.airdetetor.utils.loginmanagers.basemanagers.BaseUserLoginManager;
import com.tencent.connect.a_2;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.b;
import com.tencent.tauth.c;
import com.tencent.tauth.d;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Single shared login manager; its stored tokens, credentials and callbacks live on one instance,
 * so setting a callback replaces the one any earlier caller set.
 */
@SuppressLint("HandlerLeak")
public class UserLoginManager extends BaseUserLoginManager {
	/**
	 * App ids and the WeChat secret handed to the QQ and WeChat SDK setup and to the WeChat
	 * access-token exchange.
	 */
	private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
	private static final String WX_APP_ID = "YOUR_WX_APP_ID";
	private static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
	/**
	 * Thread count for the scheduled pool built in the constructor.
	 */
	private final int CORE_NUM = 4;
	// 平台id
	private final int PARTY_ID_QQ = 1;
	/**
	 * These ids are sent as strings ("1", "2") to the server's third-party login and differ from
	 * the saved login channel numbers, where QQ is 2 and WeChat is 3.
	 */
	private final int PARTY_ID_WX = 2;
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static UserLoginManager INSTANCE = null;
	private int resultCode;
	/**
	 * Set by the format checks when they fail, then read through getErrorCode by the caller that
	 * ran the check, so a check must run right before its code is read.
	 */
	private int errorCode;
	private IWXAPI mIWXAPI;
	// 跟腾讯服务器连接的对象
	private c qqAPI;
	private ExecutorService mExecutorService;
	/**
	 * Cached by checkAutoLogin so that autoLogin can pick the same branch without reading the
	 * channel again.
	 */
	private int loginChannel;
	private String userKey, userID;
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			int what = msg.what;
		}
	};
	/**
	 * Phone number and password for channel 1, filled from local storage by standerLoginInit or
	 * built fresh in standerLogin.
	 */
	DefaultAuthAsscess mDefaultAuthAsscess;
	/**
	 * Once passed through saveQQAuthAsscess or saveWXAuthAsscess, these token objects hold their
	 * expiry as an absolute time in milliseconds rather than a duration.
	 */
	QQAuthAsscess mQQAuthAsscess;
	WeChatAuthAsscess mWeChatAuthAsscess;
	WeChatUserInfor mWeChatUserInfor;
	QQuserInfor mQQUserInfor;
	// 登录错误类型
	public static final int LOGIN_SUCCESS = 0, // 登录成功
			ERROR = 20, ERROR_ACCOUNT_NULL = 1, // 账户空
			ERROR_ACCOUNT_FORMATE = 2, // 账户格式
			ERROR_PASSWORD_NULL = 3, // 用户密码空
			ERROR_PASSWORD_FORMATE = 4, ERROR_NICKNAME_NULL = 5, ERROR_NICKNAME_FORMATE = 6, ERROR_CONFIRCODE_NULL = 7, ERROR_CONFIRCODE_FORMATE = 8, NET_ERROR_AUTHASSCESS_OUTTIME = 9,
					NET_ERROR_FAIL_GETINFOR = 10,
					LOCAL_ERROR_AUTHASSCESS_FAIL = 11,
					SERVICE_CONNECT_FAIL = 12, USER_NOT_EXSIST = 13, PASSWORD_WRONG = 14, ERROR_RESETPASSWORD_REQUESTSMS_FAIL = 15, ERROR_RESETPASSWORD_CHECKSMS_FAIL = 16, ERROR_REGISTER_CHECKSMS_FAIL = 17, ERROR_RESETPASSWORD_SMSFORMATE_WROND = 18, ERROR_USER_HASREGISTED = 19, ERROR_REGIST_REQUESTSMS_FAIL = 20, ERROR_QQASSCESS_FAIL = 21, ERROR_WXASSCESS_FAIL = 22, ERROR_QQ_USERINFOR_FAIL = 23, ERROR_WX_USERINFOR_FAIL = 24;
	/**
	 * Gates every logInfor and logError call; when false, nothing from this class is logged.
	 */
	boolean logenable = true;
	UserLoginCallback mUserLoginCallback;
	UserLogoutCallback mUserLogoutCallback;

	/**
	 * Receives the outcome of every login path; onThirdLoginStart fires before the QQ or WeChat
	 * user info is fetched, and errorCode values are the constants above or a server type.
	 */
	public interface UserLoginCallback {
		public void onThirdLoginStart();

		public void onUserLoginCannel();

		public void onUserLoginSuccess(UserInfor mUserInfor);

		public void onUserLoginFail(int errorCode, String errorDescrip);
	}

	/**
	 * Gets the server's success flag once the logout request answers; the local channel is already
	 * cleared by then.
	 */
	public interface UserLogoutCallback {
		public void onUserLogout(boolean sucess);
	}

	private UserInfor mStanderUserInfor, mUserInfor;
	Gson mGson = new Gson();

	/**
	 * Lazily creates the instance on first use; every later call returns the same object.
	 */
	public static UserLoginManager getInstance() {
		if (INSTANCE == null)
			INSTANCE = new UserLoginManager();
		return INSTANCE;
	}

	/**
	 * Holds the UserInfor instance at construction time so logout can read its user id and key
	 * later.
	 */
	private UserLoginManager() {
		mUserInfor = UserInfor.getInstance();
		mExecutorService = Executors.newScheduledThreadPool(CORE_NUM);
	}

	/**
	 * Loads the saved phone/password pair for channel 1 into mDefaultAuthAsscess, ready for
	 * standerAuthCheck and autoLogin.
	 */
	private void standerLoginInit() {
		logInfor("standerLoginInit");
		mDefaultAuthAsscess = getLocalStanderAuthAsscess();
	}

	/**
	 * Serialises the profile with fastjson and stores it under the same key that the login paths
	 * use for the server's user data.
	 */
	final boolean saveStanderUserInfor(UserInfor mUserInfor) {
		logInfor("saveStanderUserInfor");
		String standerUserInforStr = JSON.toJSONString(mUserInfor);
		boolean fillUseAuthStanderAsscess = saveUserInforLocal("STANDER_USER_INFOR_FLAG", standerUserInforStr);
		return fillUseAuthStanderAsscess;
	}

	/**
	 * Reads back what saveStanderUserInfor stored and parses it into a UserInfor.
	 */
	private UserInfor getLocalStanderUserInfor() {
		logInfor("getLocalStanderUserInfor");
		String standerUserInforStr = getLocalUserInfor("STANDER_USER_INFOR_FLAG");
		UserInfor mUserInfor = JSON.parseObject(standerUserInforStr, UserInfor.class);
		return mUserInfor;
	}

	/**
	 * Stores the phone/password pair as JSON so that standerLoginInit can load it on a later
	 * start.
	 */
	final boolean saveStanderAuthAsscess(DefaultAuthAsscess mDefaultAuthAsscess) {
		logInfor("saveStanderAuthAsscess");
		String standerAuthAsscessStr = JSON.toJSONString(mDefaultAuthAsscess);
		boolean fillUseAuthStanderAsscess = saveAuthAsscessLocal("STANDER_AUTH_INFOR_FLAG", standerAuthAsscessStr);
		return fillUseAuthStanderAsscess;
	}

	/**
	 * Reads the pair saved by saveStanderAuthAsscess; standerAuthCheck treats a null result as no
	 * stored login.
	 */
	private DefaultAuthAsscess getLocalStanderAuthAsscess() {
		String standerAuthAsscessStr = getLocalAuthAsscess("STANDER_AUTH_INFOR_FLAG");
		logInfor("getLocalStanderAuthAsscess");
		DefaultAuthAsscess mAuthAsscess = JSON.parseObject(standerAuthAsscessStr, DefaultAuthAsscess.class);
		return mAuthAsscess;
	}

	/**
	 * True only when a stored pair exists and both the username and password are non-empty; the
	 * stored values are not checked against the format rules again.
	 */
	private boolean standerAuthCheck(DefaultAuthAsscess standerAuthAsscess) {
		logInfor("standerAuthCheck");
		boolean standerAuthCheck = false;
		if (standerAuthAsscess == null)
			logError("standerAuthCheck false null");
		else {
			if (strIsNull(standerAuthAsscess.getUsername()))
				logError("standerAuthCheck false name null");
			else if (strIsNull(standerAuthAsscess.getPassword()))
				logError("standerAuthCheck false password null");
			else
				standerAuthCheck = true;
		}
		return standerAuthCheck;
	}

	/**
	 * Builds the QQ API object from the app id and loads any saved QQ token; every QQ call below
	 * needs this to have run first.
	 */
	private void qqloginInit() {
		logInfor("qqloginInit");
		qqAPI = c.a(QQ_APP_ID, MyAPP.b());
		mQQAuthAsscess = getLocalQQAuthAsscess();
	}

	/**
	 * The switch has no cases, so every input, null included, maps to
	 * NET_ERROR_AUTHASSCESS_OUTTIME.
	 */
	final int checkTencensErrorCode(d errorCodeResult) {
		if (null != errorCodeResult)
			switch (errorCodeResult.a) {
			}
		return NET_ERROR_AUTHASSCESS_OUTTIME;
	}

	/**
	 * Starts a fresh QQ authorisation from the given activity; on success the token is saved and
	 * the user info fetch follows, while errors go to onUserLoginFail.
	 */
	private void askNewQQAuthAsscess(Activity mActivity) {
		logInfor("askNewAuthAsscess");
		qqAPI.a(mActivity, "all", new b() {
			@Override
			public void onComplete(Object arg0) {
				// The SDK hands back a plain object, so it is turned into JSON with Gson and
				// parsed again as QQAuthAsscess.
				String newAuthAsscess = objectToJsonStr(arg0);
				mQQAuthAsscess = mGson.fromJson(newAuthAsscess, QQAuthAsscess.class);
				logInfor("ask new qq auth asscess success");
				// Saving rewrites the token's expiry to an absolute time in place, and
				// askQQuserInforFromTencen depends on that form when it works out the remaining
				// seconds.
				saveQQAuthAsscess(mQQAuthAsscess);
				askQQuserInforFromTencen(mQQAuthAsscess);
			}

			@Override
			public void onError(d errorCodeResult) {
				logError(errorCodeResult.b);
				if (mUserLoginCallback != null)
					mUserLoginCallback.onUserLoginFail(checkTencensErrorCode(errorCodeResult), errorCodeResult.b);
			}

			@Override
			public void onCancel() {
				// A cancel is only logged; no callback fires, so the caller gets neither success
				// nor failure.
				logError("userCancel");
			}
		});
	}

	/** 从QQ登录页面的返回结果中取出授权信息 **/
	public void getQQAuthAsscessFromActivityResult(int requestCode, int resultCode, Intent data) {
		// 11101: QQ登录请求码, -1: 结果成功
		if (requestCode == 11101) {
			if (resultCode == -1 && data != null) {
				// Needs qqAPI to be set by qqloginInit already; the listener repeats the handling
				// in askNewQQAuthAsscess, saving the token and then fetching the user info.
				qqAPI.a(data, new b() {
					@Override
					public void onComplete(Object arg0) {
						String newAuthAsscess = objectToJsonStr(arg0);
						mQQAuthAsscess = mGson.fromJson(newAuthAsscess, QQAuthAsscess.class);
						logInfor("ask new qq auth asscess success");
						saveQQAuthAsscess(mQQAuthAsscess);
						askQQuserInforFromTencen(mQQAuthAsscess);
					}

					@Override
					public void onError(d errorCodeResult) {
						logError(errorCodeResult.b);
						if (mUserLoginCallback != null)
							mUserLoginCallback.onUserLoginFail(checkTencensErrorCode(errorCodeResult), errorCodeResult.b);
					}

					@Override
					public void onCancel() {
						logError("userCancel");
					}
				});
			}
		}
	}

	/**
	 * Second QQ step: passes the saved token and openid to qqAPI, then asks for the QQ profile
	 * and, on success, exchanges it for an app login in qqExangeUserInfor.
	 */
	final void askQQuserInforFromTencen(QQAuthAsscess mQqAuthAsscess) {
		logInfor("askQQuserInforFromTencen");
		if (mUserLoginCallback != null) {
			mUserLoginCallback.onThirdLoginStart();
		}
		a_2 mQQUserInforAsyncApi = new a_2(MyAPP.b().getApplicationContext(), qqAPI.b());
		// Turns the absolute expiry back into seconds left as a string; a deadline 7,200,000 ms
		// ahead gives (7,200,000)/1000 = "7200".
		qqAPI.a(mQqAuthAsscess.getNameValuePairs().getAccess_token(), (mQqAuthAsscess.getNameValuePairs().getExpires_in() - System.currentTimeMillis()) / 1000 + "");
		qqAPI.a(mQqAuthAsscess.getNameValuePairs().getOpenid());
		// Only onComplete moves the flow forward; a cancel does nothing and an error reports
		// ERROR_QQ_USERINFOR_FAIL.
		mQQUserInforAsyncApi.a(new b() {
			@Override
			public void onComplete(Object arg0) {
				String userInfor = objectToJsonStr(arg0);
				logInfor("get qq user infor success :" + userInfor);
				// The profile is kept in a field and saved locally before the server exchange, so
				// it survives even if that exchange fails.
				mQQUserInfor = mGson.fromJson(userInfor, QQuserInfor.class);
				saveQQUserInfor(mQQUserInfor);
				qqExangeUserInfor(mQqAuthAsscess, mQQUserInfor);
			}

			@Override
			public void onError(d errorCodeResult) {
				if (mUserLoginCallback != null)
					mUserLoginCallback.onUserLoginFail(ERROR_QQ_USERINFOR_FAIL, errorCodeResult.b);
			}

			@Override
			public void onCancel() {

			}
		});
	}

	/**
	 * Stores the QQ profile as fastjson text under the QQ user key.
	 */
	final boolean saveQQUserInfor(QQuserInfor mQQUserInfor) {
		String qqUserInforStr = JSON.toJSONString(mQQUserInfor);
		logInfor("saveQQUserInfor " + qqUserInforStr);
		boolean saveQQUserInfor = saveUserInforLocal("QQ_USER_INFOR_FLAG", qqUserInforStr);
		return saveQQUserInfor;
	}

	private QQuserInfor getLocalQQUserInfor() {
		logInfor("getLocalQQUserInfor");
		String qqUserInforStr = getLocalUserInfor("QQ_USER_INFOR_FLAG");
		QQuserInfor mQQUserInfor = JSON.parseObject(qqUserInforStr, QQuserInfor.class);
		return mQQUserInfor;
	}

	/**
	 * Converts expires_in from seconds to an absolute deadline in place before saving; for example
	 * 7200 with the clock at 1,000,000 ms becomes 7,200,000 + 1,000,000 = 8,200,000, so the object
	 * itself is changed for later readers too.
	 */
	final boolean saveQQAuthAsscess(QQAuthAsscess mQqAuthAsscess) {
		long expires_in = mQqAuthAsscess.getNameValuePairs().getExpires_in();
		long systemCurrentTimeMillis = System.currentTimeMillis();
		mQqAuthAsscess.getNameValuePairs().setExpires_in(expires_in * 1000 + systemCurrentTimeMillis);
		String qqAuthAsscessStr = JSON.toJSONString(mQqAuthAsscess);
		logInfor("saveQQAuthAsscess");
		boolean fillQQAuthAsscessSave = saveAuthAsscessLocal("QQ_AUTH_INFOR_FLAG", qqAuthAsscessStr);
		return fillQQAuthAsscessSave;
	}

	/**
	 * Loads the token saved by saveQQAuthAsscess, with its expiry already absolute.
	 */
	private QQAuthAsscess getLocalQQAuthAsscess() {
		logInfor("getLocalQQAuthAsscess");
		String qqAuthAsscessStr = getLocalAuthAsscess("QQ_AUTH_INFOR_FLAG");
		QQAuthAsscess qqAuthAsscess = JSON.parseObject(qqAuthAsscessStr, QQAuthAsscess.class);
		return qqAuthAsscess;
	}

	/**
	 * True only when a token exists, its access token and openid are non-empty and its absolute
	 * expiry is still at least one second ahead.
	 */
	private boolean qqAuthCheck(QQAuthAsscess qqAuthAsscess) {
		logInfor("qqAuthCheck");
		boolean qqAuthCheck = false;
		if (qqAuthAsscess == null)
			logError("qqAuthCheck qqAuthAsscess is null");
		else {
			if (strIsNull(qqAuthAsscess.getNameValuePairs().getAccess_token()))
				logError("qqAuthCheck qqAuthAsscess accesstoken null");
			else if (strIsNull(qqAuthAsscess.getNameValuePairs().getOpenid()))
				logError("qqAuthCheck qqAuthAsscess open id null");
			else if (!qqExpiresAvilable(qqAuthAsscess.getNameValuePairs().getExpires_in()))
				logError("qqAuthCheck qqAuthAsscess expires is 0");
			else
				qqAuthCheck = true;
		}
		return qqAuthCheck;
	}

	/**
	 * Integer division drops partial seconds, so a deadline 999 ms away gives 0 and counts as
	 * expired, while 1000 ms away gives 1 and passes.
	 */
	private boolean qqExpiresAvilable(long expiresTime) {
		long expiresLongTime = (expiresTime - System.currentTimeMillis()) / 1000;
		if (expiresLongTime > 0)
			return true;
		else
			return false;
	}

	/**
	 * Creates and registers the WeChat API for the app id, then loads any saved WeChat token;
	 * wxLogin and wxRequestAuthAsscessFromActivity need this first.
	 */
	private void wxloginInit() {
		logInfor("wxloginInit");
		mIWXAPI = WXAPIFactory.createWXAPI(MyAPP.b().getApplicationContext(), WX_APP_ID, true);
		mIWXAPI.registerApp(WX_APP_ID);
		mWeChatAuthAsscess = getLocalWXAuthAsscess();
	}

	/**
	 * Asks the WeChat app for a user-info-scope authorisation; the reply comes back through
	 * wxAuthAsscessReceiver rather than through a return value.
	 */
	public void wxRequestAuthAsscessFromActivity() {
		logInfor("wxRequestAuthAsscess");
		SendAuth.Req mReq = new SendAuth.Req();
		mReq.scope = "snsapi_userinfo";
		mReq.state = "WX_LOGIN_FLAG";
		mIWXAPI.sendReq(mReq);
	}

	/**
	 * Entry point for the WeChat authorisation reply: a success code moves on to the
	 * code-for-token exchange, a cancel and every other outcome end the login through the
	 * callback.
	 */
	public void wxAuthAsscessReceiver(WeChatAuthLoginInfor mWeChatAuthLoginInfor) {
		if (mWeChatAuthLoginInfor != null) {
			switch (mWeChatAuthLoginInfor.getErrCode()) {
			// 授权成功
			case 0:
				newAuthAsscesssRequestFromWeb(mWeChatAuthLoginInfor);
				break;
			// 用户取消
			case -2:
				if (mUserLoginCallback != null)
					mUserLoginCallback.onUserLoginCannel();
				break;
			default:
				if (mUserLoginCallback != null)
					mUserLoginCallback.onUserLoginFail(LOCAL_ERROR_AUTHASSCESS_FAIL, "调用手机客户端登录授权失败！");
				logError("errcode_unknown");
				break;
			}
		} else {
			if (mUserLoginCallback != null)
				mUserLoginCallback.onUserLoginFail(LOCAL_ERROR_AUTHASSCESS_FAIL, "调用手机客户端登录授权失败！");
		}
	}

	/**
	 * The switch has no cases, so every input returns NET_ERROR_AUTHASSCESS_OUTTIME.
	 */
	public int checkWeChatErrorCode(WeChatErrorResult errorCodeResult) {
		if (null != errorCodeResult)
			switch (errorCodeResult.getErrcode()) {
			}
		return NET_ERROR_AUTHASSCESS_OUTTIME;
	}

	/**
	 * Exchanges the one-time authorisation code for an access token with the app id and secret,
	 * using the authorization_code grant.
	 */
	public void newAuthAsscesssRequestFromWeb(WeChatAuthLoginInfor mResp) {
		logInfor("newAuthAsscesssRequestFromWeb");
		if (mResp != null)
			UserRequest.wxAccessTokenCode(WX_APP_ID, WX_APP_SECRET, mResp.getCode(), "authorization_code", new OnMyResult() {

				@Override
				public void onResult(boolean success, String errorMessage, Map<String, Object> result) {
					if (success) {
						// Saving first turns the expiry into an absolute time, and only then does
						// the object become the field that wechatUserInforRequest checks.
						WeChatAuthAsscess mAuthAsscess = (WeChatAuthAsscess) result.get("data");
						saveWXAuthAsscess(mAuthAsscess);
						mWeChatAuthAsscess = mAuthAsscess;
						wechatUserInforRequest(mAuthAsscess);
					} else {
						WeChatErrorResult mWeChatErrorResult = (WeChatErrorResult) result.get("data");
						if (mUserLoginCallback != null)
							mUserLoginCallback.onUserLoginFail(checkWeChatErrorCode(mWeChatErrorResult), "qq_login_error");
					}
				}
			});
		else {
			if (mUserLoginCallback != null)
				mUserLoginCallback.onUserLoginFail(LOCAL_ERROR_AUTHASSCESS_FAIL, "getasscess fail");
		}
	}

	/**
	 * Fetches the WeChat profile in Chinese for the given token and openid; success also needs the
	 * mWeChatAuthAsscess field set, and that field, not the argument, is passed on to the
	 * exchange.
	 */
	public void wechatUserInforRequest(WeChatAuthAsscess mResp) {
		logInfor("wechatUserInforRequest");
		if (mUserLoginCallback != null)
			mUserLoginCallback.onThirdLoginStart();
		UserRequest.wxUserInforRequest(mResp.getAccess_token(), mResp.getOpenid(), "zh_CN", new OnMyResult() {
			@Override
			public void onResult(boolean success, String errorMessage, Map<String, Object> result) {
				if (success && mWeChatAuthAsscess != null) {
					mWeChatUserInfor = (WeChatUserInfor) result.get("data");
					wxExangeUserInfor(mWeChatAuthAsscess, mWeChatUserInfor);
				} else {
					WeChatErrorResult mWeChatErrorResult = (WeChatErrorResult) result.get("data");
					if (mUserLoginCallback != null)
						mUserLoginCallback.onUserLoginFail(SERVICE_CONNECT_FAIL, "service fail");
				}
			}
		});
	}

	/**
	 * Third step for WeChat: sends the openid, party id "2", nickname and sex to the app server,
	 * and a positive answer becomes the logged-in user.
	 */
	final void wxExangeUserInfor(WeChatAuthAsscess mWeChatAuthAsscess, WeChatUserInfor mWeChatUserInfor) {
		logInfor("wxExangeUserInfor");
		if (mWeChatUserInfor == null) {
			if (mUserLoginCallback != null)
				mUserLoginCallback.onUserLoginFail(ERROR_WX_USERINFOR_FAIL, "获取微信用户信息失败");
		} else {
			// WeChat sex 1 becomes "M"; any other value, 0 included, becomes "F".
			String sex = mWeChatUserInfor.getSex() == 1 ? "M" : "F";
			UserRequest.thirdPartyLogin(mWeChatUserInfor.getOpenid(), PARTY_ID_WX + "", mWeChatUserInfor.getNickname(), sex, new OnMyResult() {

				@Override
				public void onResult(boolean success, String errorMessage, Map<String, Object> result) {
					if (success) {
						HttpThirdLoginResult mHttpLoginResult = (HttpThirdLoginResult) result.get("data");
						if (mHttpLoginResult == null) {
							if (mUserLoginCallback != null)
								mUserLoginCallback.onUserLoginFail(SERVICE_CONNECT_FAIL, "服务器返回错误");
						} else {
							logInfor("wxExangeUserInfor get user infor str:" + mGson.toJson(mHttpLoginResult));
							if (mHttpLoginResult.isSuccess()) {
								String userInforStr = mGson.toJson(mHttpLoginResult.getData());
								logInfor("wxExangeUserInfor save user infor str:" + userInforStr);
								// Server data fills the shared UserInfor first, and after that a
								// "default" avatar is replaced with the WeChat head image and an
								// empty nickname with the WeChat one.
								UserInfor.getInstance().createFromAllUserInfor(mHttpLoginResult.getData());
								if (UserInfor.getInstance().getBig_image().contains("default"))
									UserInfor.getInstance().setBig_image(mWeChatUserInfor.getHeadimgurl());
								if (strIsNull(UserInfor.getInstance().getNickname()))
									UserInfor.getInstance().setNickname(mWeChatUserInfor.getNickname());
								// userInforStr was made from the server data before those
								// replacements, so the saved copy keeps the server's values.
								saveUserInforLocal("STANDER_USER_INFOR_FLAG", userInforStr);
								// Channel 3 tells checkAutoLogin on the next start to check the
								// WeChat token.
								saveLoginChannel(3);
								MyAPP.b().f = true;
								MyAPP.b().f = true;
								MyAPP.b().e = mHttpLoginResult.getKey();
								MyAPP.b().d = UserInfor.getInstance();
								if (mUserLoginCallback != null) {
									mUserLoginCallback.onUserLoginSuccess(UserInfor.getInstance());
									// The device data upload runs only when a login callback is
									// set, since it sits inside that check.
									upLoadPhoneData(UserInfor.getInstance());
								}
							} else {
								logError("wxExangeUserInfor user login error :" + mHttpLoginResult.getType() + "   msg:" + mHttpLoginResult.getInfo());
								if (mUserLoginCallback != null)
									mUserLoginCallback.onUserLoginFail(mHttpLoginResult.getType(), mHttpLoginResult.getInfo());
							}
						}
					} else {
						if (mUserLoginCallback != null)
							mUserLoginCallback.onUserLoginFail(SERVICE_CONNECT_FAIL, "服务器返回错误");
					}
				}
			});
		}
	}

	private boolean saveWXUserInfor(QQuserInfor mResp) {
		logInfor("saveWXUserInfor");
		String qqUserInforStr = JSON.toJSONString(mResp);
		boolean saveQQUserInfor = saveUserInforLocal("QQ_USER_INFOR_FLAG", qqUserInforStr);
		return saveQQUserInfor;
	}

	private WeChatUserInfor getLocalWXUserInfor() {
		logInfor("getLocalWXUserInfor");
		String wxUserInforStr = getLocalUserInfor("WX_USER_INFOR_FLAG");
		WeChatUserInfor mResp = JSON.parseObject(wxUserInforStr, WeChatUserInfor.class);
		return mResp;
	}

	/**
	 * Same conversion as for QQ: the expires_in seconds become now plus seconds × 1000, written
	 * into the object in place before saving.
	 */
	final boolean saveWXAuthAsscess(WeChatAuthAsscess mResp) {
		mResp.setExpires_in(mResp.getExpires_in() * 1000 + System.currentTimeMillis());
		String wxAuthAsscessStr = JSON.toJSONString(mResp);
		logInfor("saveWXAuthAsscess  " + mResp);
		boolean fillQQAuthAsscessSave = saveAuthAsscessLocal("WX_AUTH_INFOR_FLAG", wxAuthAsscessStr);
		return fillQQAuthAsscessSave;
	}

	/**
	 * Loads the WeChat token saved by saveWXAuthAsscess, with its expiry in absolute milliseconds.
	 */
	private WeChatAuthAsscess getLocalWXAuthAsscess() {
		String WXAuthAsscessStr = getLocalAuthAsscess("WX_AUTH_INFOR_FLAG");
		logInfor("getLocalWXAuthAsscess");
		logInfor("getLocalWXAuthAsscess current time" + System.currentTimeMillis());
		WeChatAuthAsscess mAuthAsscess = JSON.parseObject(WXAuthAsscessStr, WeChatAuthAsscess.class);
		return mAuthAsscess;
	}

	/**
	 * True only for a present token with non-empty access token and openid and an expiry at least
	 * one second ahead; a null token gives false without logging.
	 */
	private boolean wxAuthCheck(WeChatAuthAsscess wxAuthAsscess) {
		boolean wxUseAble = false;
		if (wxAuthAsscess != null) {
			String accessToken = wxAuthAsscess.getAccess_token();
			String openid = wxAuthAsscess.getOpenid();
			long expires_in = wxAuthAsscess.getExpires_in();
			if (strIsNull(accessToken))
				logInfor("wxAuthCheck false  token is null");
			else if (strIsNull(openid))
				logInfor("wxAuthCheck false  openid is null");
			else if (!wxExpireDate(expires_in))
				logInfor("wxAuthCheck false  time is " + expires_in);
			else {
				logInfor("wxAuthCheck true");
				wxUseAble = true;
			}
		}
		return wxUseAble;
	}

	/**
	 * Same whole-second rule as qqExpiresAvilable: anything under 1000 ms left counts as expired.
	 */
	private boolean wxExpireDate(long expires_in) {
		long expiresLongTime = (expires_in - System.currentTimeMillis()) / 1000;
		if (expiresLongTime > 0)
			return true;
		else
			return false;
	}

	/**
	 * Third step for QQ: sends the openid from the token, party id "1", the QQ nickname and sex to
	 * the app server, and applies the result the same way as the WeChat path.
	 */
	final void qqExangeUserInfor(QQAuthAsscess mQqAuthAsscess, QQuserInfor qqUserInfor) {
		if (qqUserInfor == null) {
			if (mUserLoginCallback != null)
				mUserLoginCallback.onUserLoginFail(ERROR_QQ_USERINFOR_FAIL, "get qq user infor fail");
		} else {
			String sex = null;
			try {
				// Gender "男" gives "M" and any other value "F"; if anything in the chain is null
				// the catch falls back to "M".
				sex = (qqUserInfor.getNameValuePairs().getGender().equals("男") ? "M" : "F");
			} catch (Exception e) {
				Log.e("UserLoginManager", "qquserinfor is null");
				sex = "M";
			}
			UserRequest.thirdPartyLogin(mQqAuthAsscess.getNameValuePairs().getOpenid(), PARTY_ID_QQ + "",
					qqUserInfor.getNameValuePairs().getNickname(), sex, new OnMyResult() {

						@Override
						public void onResult(boolean success, String errorMessage, Map<String, Object> result) {
							HttpThirdLoginResult mHttpLoginResult = (HttpThirdLoginResult) result.get("data");
							logInfor("qqExangeUserInfor :" + mGson.toJson(mHttpLoginResult));
							// The cast result is read before success is checked, so a failed call
							// with a missing result still ends in SERVICE_CONNECT_FAIL.
							if (success && mHttpLoginResult != null) {
								if (mHttpLoginResult.isSuccess()) {
									String userInforStr = mGson.toJson(mHttpLoginResult.getData());
									logInfor("qqExangeUserInfor success save user infor str:" + userInforStr);
									// Saves the field token again as it stands; its expiry was
									// already made absolute, so it is not converted a second time.
									saveAuthAsscessLocal("QQ_AUTH_INFOR_FLAG", JSON.toJSONString(mQQAuthAsscess));
									UserInfor.getInstance().createFromAllUserInfor(mHttpLoginResult.getData());
									if (UserInfor.getInstance().getBig_image().contains("default"))
										UserInfor.getInstance().setBig_image(qqUserInfor.getNameValuePairs().getFigureurl_qq_2());
									if (strIsNull(UserInfor.getInstance().getNickname()))
										UserInfor.getInstance().setNickname(qqUserInfor.getNameValuePairs().getNickname());
									saveUserInforLocal("STANDER_USER_INFOR_FLAG", userInforStr);
									// Channel 2 makes the next checkAutoLogin check the QQ token.
									saveLoginChannel(2);
									MyAPP.b().f = true;
									MyAPP.b().e = mHttpLoginResult.getKey();
									logInfor("qqExangeUserInfor  save user infor key");
									MyAPP.b().d = UserInfor.getInstance();
									if (mUserLoginCallback != null) {
										mUserLoginCallback.onUserLoginSuccess(UserInfor.getInstance());
										upLoadPhoneData(UserInfor.getInstance());
									}
								} else {
									logError("qqExangeUserInfor user login error :" + mHttpLoginResult.getType() + "   msg:" + mHttpLoginResult.getInfo());
									if (mUserLoginCallback != null)
										mUserLoginCallback.onUserLoginFail(mHttpLoginResult.getType(), mHttpLoginResult.getInfo());
								}
							} else {
								if (mUserLoginCallback != null)
									mUserLoginCallback.onUserLoginFail(SERVICE_CONNECT_FAIL, "服务器返回错误");
							}
						}
					});
		}
	}

	public int getResultCode() {
		logInfor("getResultCode");
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		logInfor("setResultCode");
		this.resultCode = resultCode;
	}

	public int getErrorCode() {
		logInfor("getErrorCode");
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		logInfor("setErrorCode");
		this.errorCode = errorCode;
	}

	/**
	 * Gson bridge for the SDK's result objects, which are then parsed back into this app's types.
	 */
	final String objectToJsonStr(Object object) {
		logInfor("saveStanderUserInfor");
		String result2jsonStr = mGson.toJson(object);
		return result2jsonStr;
	}

	/**
	 * Delegates to the base class, which holds the channel written by saveLoginChannel.
	 */
	@Override
	public int getLoginChannel() {
		logInfor("saveStanderUserInfor");
		return super.getLoginChannel();
	}

	/**
	 * True for null or the empty string; a string of spaces counts as non-empty.
	 */
	final boolean strIsNull(String str) {
		logInfor("strNullCheck");
		if (null == str || str.equals(""))
			return true;
		else
			return false;
	}

	private boolean timeIsZero(long expires_in) {
		logInfor("timeZeroCheck");
		if (expires_in <= 0)
			return true;
		else
			return false;
	}

	/**
	 * Reads the saved channel, loads that channel's stored credentials or token and reports
	 * whether they are usable; a channel of 0 or any unknown value matches no case and returns
	 * false.
	 */
	public boolean checkAutoLogin() {
		logInfor("checkAutoLogin");
		loginChannel = getLoginChannel();
		boolean autoCheckFlag = false;
		// 1: 账号登录, 2: QQ登录, 3: 微信登录
		switch (loginChannel) {
		case 2:
			qqloginInit();
			autoCheckFlag = qqAuthCheck(mQQAuthAsscess);
			break;
		case 1:
			standerLoginInit();
			autoCheckFlag = standerAuthCheck(mDefaultAuthAsscess);
			break;
		case 3:
			wxloginInit();
			autoCheckFlag = wxAuthCheck(mWeChatAuthAsscess);
			break;
		}
		return autoCheckFlag;
	}

	/**
	 * Must come after checkAutoLogin: it switches on the cached loginChannel, and channel 1 reads
	 * mDefaultAuthAsscess, which only standerLoginInit fills.
	 */
	public void autoLogin() {
		logInfor("autoLogin" + loginChannel);
		switch (loginChannel) {
		case 2:
			// No activity is passed; qqLogin checks the stored token again and only reaches the
			// branch that needs an activity when that check fails.
			qqLogin(null);
			break;
		case 1:
			standerLogin(mDefaultAuthAsscess.getUsername(), mDefaultAuthAsscess.getPassword());
			break;
		case 3:
			wxLogin();
			break;
		}
	}

	/**
	 * Validates the phone number and then the password; the && stops at the first failure, so
	 * errorCode holds only that first reason.
	 */
	public void standerLogin(final String username, final String password) {
		logInfor("standerLogin username:" + username);
		if (nameFormatCheck(username) && passwordFormatCheck(password)) {
			// Kept before the request so that the success handler can save exactly the pair that
			// worked.
			mDefaultAuthAsscess = new DefaultAuthAsscess(username, password);
			UserRequest.newUserLoginMethod(username, password, new OnMyResult() {

				@Override
				public void onResult(boolean success, String errorMessage, Map<String, Object> result) {
					if (success) {
						HttpNewLoginResult mLoginResult = (HttpNewLoginResult) result.get("data");
						if (mLoginResult != null && mLoginResult.isSuccess()) {
							String userInforStr = mGson.toJson(mLoginResult.getData());
							logInfor("save user infor str:" + userInforStr);
							// Credentials are saved only after the server accepts them, so
							// autoLogin never replays a pair the server turned down.
							saveStanderAuthAsscess(mDefaultAuthAsscess);
							UserInfor.getInstance().createFromAllUserInfor(mLoginResult.getData());
							UserInfor.getInstance().setKey(mLoginResult.getKey());
							appUserInforFill(UserInfor.getInstance());
							saveUserInforLocal("STANDER_USER_INFOR_FLAG", userInforStr);
							saveLoginChannel(1);
							MyAPP.b().f = true;
							if (mUserLoginCallback != null) {
								mUserLoginCallback.onUserLoginSuccess(UserInfor.getInstance());
								upLoadPhoneData(UserInfor.getInstance());
							}
						} else {
							if (mUserLoginCallback != null && mLoginResult != null) {
								// Server type -2 maps to USER_NOT_EXSIST, -1 to PASSWORD_WRONG and
								// 0 to SERVICE_CONNECT_FAIL; any other type leaves errorCode at
								// its earlier value.
								switch (mLoginResult.getType()) {
								case -2:
									setErrorCode(USER_NOT_EXSIST);
									break;
								case -1:
									setErrorCode(PASSWORD_WRONG);
									break;
								case 0:
									setErrorCode(SERVICE_CONNECT_FAIL);
									break;
								}
								mUserLoginCallback.onUserLoginFail(getErrorCode(), mLoginResult.getInfo());
							} else if (mUserLoginCallback != null)
								mUserLoginCallback.onUserLoginFail(SERVICE_CONNECT_FAIL, "login result fail");
						}
					} else {
						if (mUserLoginCallback != null) {
							setErrorCode(SERVICE_CONNECT_FAIL);
							mUserLoginCallback.onUserLoginFail(SERVICE_CONNECT_FAIL, "服务器连接失败");
						}
					}
				}
			});
		} else {
			// errorCode here was set by whichever format check failed.
			logError("formate is error return");
			if (mUserLoginCallback != null)
				mUserLoginCallback.onUserLoginFail(getErrorCode(), "登录失败！");
		}
	}

	/**
	 * Posts device id, system version and the user id to the server; the reply is ignored.
	 */
	final void upLoadPhoneData(UserInfor mUserInfor) {
		UserRequest.upLoadPhoneData(DeviceUtil.getDeviceId(MyAPP.b()), MyAPP.b().c, MyAPP.b().k(), mUserInfor.getUser_id() + "", DeviceUtil.getSystemVerson(),
				null, new OnMyResult() {

					@Override
					public void onResult(boolean success, String errorMessage, Map<String, Object> result) {
					}
				});
	}

	/**
	 * Re-initialises QQ, then reuses a valid saved token to go straight to the profile fetch, or
	 * starts a new authorisation from the activity.
	 */
	public void qqLogin(Activity mActivity) {
		logInfor("qqLogin");
		qqloginInit();
		if (qqAuthCheck(mQQAuthAsscess))
			askQQuserInforFromTencen(mQQAuthAsscess);
		else
			askNewQQAuthAsscess(mActivity);
	}

	/**
	 * Re-initialises WeChat; without the WeChat app it shows a toast and reports a cancel, with a
	 * stale or missing token it asks for new authorisation, and otherwise it goes straight to the
	 * profile fetch.
	 */
	public void wxLogin() {
		logInfor("wxLogin");
		wxloginInit();
		if (!mIWXAPI.isWXAppInstalled()) {
			Toast.makeText(MyAPP.b(), "您还没有安装微信", Toast.LENGTH_SHORT).show();
			if (mUserLoginCallback != null)
				mUserLoginCallback.onUserLoginCannel();
		} else if (!wxAuthCheck(mWeChatAuthAsscess))
			wxRequestAuthAsscessFromActivity();
		else
			wechatUserInforRequest(mWeChatAuthAsscess);
	}

	public void userLogout() {
		logInfor("new userlogin maanager userLogout");
		// The channel is cleared before the server answers, so the next checkAutoLogin returns
		// false even if the logout request fails.
		saveLoginChannel(0);
		UserRequest.logout(mUserInfor.getUser_id() + "", mUserInfor.getKey(), new OnMyResult() {
			@Override
			public void onResult(boolean success, String errorMessage, Map<String, Object> result) {
				if (mUserLogoutCallback != null)
					mUserLogoutCallback.onUserLogout(success);
			}
		});
	}

	/**
	 * A valid account is 11 characters, starts with '1' and is all ASCII digits; for example
	 * "12345678901" passes, "1234567890" fails on length and "02345678901" fails on the first
	 * character.
	 */
	private boolean nameFormatCheck(String name) {
		logInfor("nameFormatCheck");
		boolean nameFormatCheck = false;
		if (strIsNull(name)) {
			logError("nameFormatCheck  is null ");
			setErrorCode(ERROR_ACCOUNT_NULL);
		} else {
			if (!name.startsWith("1")) {
				logError("nameFormatCheck  format  not numbers");
				setErrorCode(ERROR_ACCOUNT_FORMATE);
			} else if (!strIsNumFormate(name)) {
				logError("nameFormatCheck  format  not numbers");
				setErrorCode(ERROR_ACCOUNT_FORMATE);
			} else {
				if (strLengthCheck(11, 11, name))
					nameFormatCheck = true;
				else {
					logError("nameFormatCheck  lenght  not 11 ");
					setErrorCode(ERROR_ACCOUNT_FORMATE);
				}
			}
		}
		return nameFormatCheck;
	}

	/**
	 * Accepts any characters as long as there are 6 to 12 of them; null or empty sets
	 * ERROR_PASSWORD_NULL, and a wrong length sets ERROR_PASSWORD_FORMATE.
	 */
	private boolean passwordFormatCheck(String password) {
		logInfor("passwordFormatCheck");
		boolean passwordFormatCheck = false;
		if (strIsNull(password)) {
			logError("password null");
			setErrorCode(ERROR_PASSWORD_NULL);
		} else {
			if (strLengthCheck(6, 12, password))
				passwordFormatCheck = true;
			else {
				logError("password format lenght betwen 6 12 ");
				setErrorCode(ERROR_PASSWORD_FORMATE);
			}
		}
		return passwordFormatCheck;
	}

	/**
	 * A nickname needs 1 to 10 characters of any kind.
	 */
	public boolean nickNameFormateCheck(String nickName) {
		logInfor("nickNameFormateCheck");
		boolean nickNameFormateCheck = false;
		if (strIsNull(nickName)) {
			setErrorCode(ERROR_NICKNAME_NULL);
		} else {
			if (strLengthCheck(1, 10, nickName))
				nickNameFormateCheck = true;
			else
				setErrorCode(ERROR_NICKNAME_FORMATE);
		}
		return nickNameFormateCheck;
	}

	/**
	 * A code must be 4 to 6 ASCII digits; "12345" passes, while "123" and "12a4" fail.
	 */
	public boolean verifycodeFormateCheck(String confirmCode) {
		logInfor("verifycodeFormateCheck");
		boolean formateflag = false;
		if (strIsNull(confirmCode)) {
			setErrorCode(ERROR_CONFIRCODE_NULL);
		} else {
			if (strIsNumFormate(confirmCode) && strLengthCheck(4, 6, confirmCode))
				formateflag = true;
			else {
				setErrorCode(ERROR_CONFIRCODE_FORMATE);
			}
		}
		return formateflag;
	}

	/**
	 * Inclusive length range; a negative start is raised to 0, an end below start always fails and
	 * null fails.
	 */
	private boolean strLengthCheck(int start, int end, String string) {
		boolean booleanStrFormateCheck = false;
		if (string != null) {
			if (start < 0)
				start = 0;
			if (end >= start)
				if (string.length() >= start && string.length() <= end)
					booleanStrFormateCheck = true;
		}
		return booleanStrFormateCheck;
	}

	private boolean charIsAlphabet(char mChar) {
		boolean isAlphabet = false;
		if ((mChar >= 'a' && mChar <= 'z') || (mChar >= 'A' && mChar <= 'Z'))
			isAlphabet = true;
		return isAlphabet;
	}

	private boolean strIsAlphabetFormate(String string) {
		boolean isAlphabetFormate = false;
		if (string != null) {
			isAlphabetFormate = true;
			char[] charArray = string.toCharArray();
			for (char mChar : charArray) {
				if (!charIsAlphabet(mChar)) {
					isAlphabetFormate = false;
					break;
				}
			}
		}
		return isAlphabetFormate;
	}

	/**
	 * An empty string passes, since the loop finds no bad character, so callers pair this with a
	 * length or emptiness check.
	 */
	private boolean strIsNumFormate(String string) {
		boolean isNumFormate = false;
		if (string != null) {
			isNumFormate = true;
			char[] charArray = string.toCharArray();
			for (char mChar : charArray) {
				if (!charIsNumber(mChar)) {
					isNumFormate = false;
					break;
				}
			}
		}
		return isNumFormate;
	}

	private boolean charIsNumber(char mChar) {
		boolean isNum = false;
		if ((mChar >= '0' && mChar <= '9'))
			isNum = true;
		return isNum;
	}

	/**
	 * Both log helpers write under the "UserLoginManager" tag.
	 */
	final void logInfor(String string) {
		if (logenable)
			Log.i("UserLoginManager", string);
	}

	final void logError(String string) {
		if (logenable)
			Log.e("UserLoginManager", string);
	}

	public void setUserLoginCallback(UserLoginCallback userLoginCallback) {
		this.mUserLoginCallback = userLoginCallback;
	}

	public void setUserLogoutCallback(UserLogoutCallback userLogoutCallback) {
		this.mUserLogoutCallback = userLogoutCallback;
	}

	/**
	 * Starts the password-reset flow: checks the phone format, then asks whether the account
	 * exists, then requests an SMS, reporting every failure through the reset callback.
	 */
	public void userVerifyCodeRequest(final String username) {
		logInfor("userVerifyCodeRequest  :" + username);
		if (!nameFormatCheck(username)) {
			if (mUserResetPasswordCallback != null)
				mUserResetPasswordCallback.onResetPasswordFailure(getErrorCode());
		} else {
			userCheckExsist(username);
		}
	}

	private void userCheckExsist(final String username) {
		logInfor("userCheckExsist  :" + username);
		UserRequest.phoneExsist(username, new OnMyResult() {

			@Override
			public void onResult(boolean success, String errorMessage, Map<String, Object> result) {
				if (success) {
					HttpBooleanResult userExsist = (HttpBooleanResult) result.get("data");
					userExsistProcessor(username, userExsist);
				} else {
					if (mUserResetPasswordCallback != null)
						mUserResetPasswordCallback.onResetPasswordFailure(SERVICE_CONNECT_FAIL);
				}
			}
		});
	}

	final void userExsistProcessor(final String username, HttpBooleanResult userExsist) {
		logInfor("userExsistProcessor  :" + username);
		// Here isSuccess() is read as the account existing; only then is an SMS sent, otherwise
		// USER_NOT_EXSIST is reported.
		if (userExsist.isSuccess()) {
			getSMSverfyCode(username);
		} else {
			if (mUserResetPasswordCallback != null)
				mUserResetPasswordCallback.onResetPasswordFailure(USER_NOT_EXSIST);
		}
	}

	private void getSMSverfyCode(final String username) {
		logInfor("getSMSverfyCode  :" + username);
		UserRequest.requestSendSMS(username, new OnMyResult() {

			@Override
			public void onResult(boolean success, String errorMessage, Map<String, Object> result) {
				if (success) {
					HttpSendSMSResult smsMessage = (HttpSendSMSResult) result.get("data");
					smsMessageProcessor(smsMessage);
				} else {
					if (mUserResetPasswordCallback != null)
						mUserResetPasswordCallback.onResetPasswordFailure(SERVICE_CONNECT_FAIL);
				}
			}
		});
	}

	/**
	 * The key from the SMS reply goes to the caller, who must pass it back to
	 * userDoCheckVerifyCode with the code the user typed.
	 */
	final void smsMessageProcessor(HttpSendSMSResult smsMessage) {
		logInfor("smsMessageProcessor  :");
		if (smsMessage.isSuccess()) {
			if (mUserResetPasswordCallback != null)
				mUserResetPasswordCallback.onRequestSMSsuccess(smsMessage.getKey());
		} else {
			if (mUserResetPasswordCallback != null)
				mUserResetPasswordCallback.onResetPasswordFailure(ERROR_RESETPASSWORD_REQUESTSMS_FAIL);
		}
	}

	/**
	 * Second reset step: checks the code's format locally, then asks the server to match code,
	 * phone and key.
	 */
	public void userDoCheckVerifyCode(final String username, final String verifyCode, final String key) {
		if (!verifycodeFormateCheck(verifyCode)) {
			if (mUserResetPasswordCallback != null)
				mUserResetPasswordCallback.onResetPasswordFailure(getErrorCode());
		} else {
			verifyCodeCheckRequest(username, verifyCode, key);
		}
	}

	private void verifyCodeCheckRequest(String username, String verifyCode, String newKey) {
		HttpAaynClient.HttpLogInfor("verifyCodeCheckRequest");
		UserRequest.checkSMS(username, verifyCode, newKey, new OnMyResult() {

			@Override
			public void onResult(boolean success, String errorMessage, Map<String, Object> result) {
				if (success) {
					HttpBooleanResult resetPasswordCheckSMS = (HttpBooleanResult) result.get("data");
					logInfor("smsMessageProcessor  :");
					if (resetPasswordCheckSMS.isSuccess()) {
						if (mUserResetPasswordCallback != null)
							mUserResetPasswordCallback.onSMSCheckSuccess();
					} else {
						if (mUserResetPasswordCallback != null)
							mUserResetPasswordCallback.onResetPasswordFailure(ERROR_RESETPASSWORD_CHECKSMS_FAIL);
					}
				} else {
					if (mUserResetPasswordCallback != null)
						mUserResetPasswordCallback.onResetPasswordFailure(SERVICE_CONNECT_FAIL);
				}
			}
		});
	}

	/**
	 * Last reset step, meant to run after onSMSCheckSuccess; only the new password's format is
	 * checked here, and any server success flag counts as done.
	 */
	public void userResetPassword(String username, String password) {
		if (!passwordFormatCheck(password)) {
			if (mUserResetPasswordCallback != null)
				mUserResetPasswordCallback.onResetPasswordFailure(getErrorCode());
		} else
			UserRequest.resetPassword(username, password, new OnMyResult() {

				@Override
				public void onResult(boolean success, String errorMessage, Map<String, Object> result) {
					if (success) {
						if (mUserResetPasswordCallback != null)
							mUserResetPasswordCallback.onResetPasswordSuccess();
					} else {
						if (mUserResetPasswordCallback != null)
							mUserResetPasswordCallback.onResetPasswordFailure(SERVICE_CONNECT_FAIL);
					}
				}
			});
	}

	UserResetPasswordCallback mUserResetPasswordCallback;

	/**
	 * Reset flow callbacks, in order: SMS sent with its key, code accepted, password changed, or
	 * failure with one of the error constants.
	 */
	public interface UserResetPasswordCallback {
		public void onRequestSMSsuccess(String key);

		public void onSMSCheckSuccess();

		public void onResetPasswordSuccess();

		public void onResetPasswordFailure(int code);
	}

	public void setUserResetPasswordCallback(UserResetPasswordCallback userResetPasswordCallback) {
		this.mUserResetPasswordCallback = userResetPasswordCallback;
	}

	/**
	 * Starts registration; same shape as the reset flow, except that the account must not exist
	 * yet.
	 */
	public void userRegistVerifyCodeRequest(final String username) {
		logInfor("userVerifyCodeRequest  :" + username);
		if (!nameFormatCheck(username)) {
			if (mUserRegistNewAccountCallback != null)
				mUserRegistNewAccountCallback.onRegistFailure(getErrorCode());
		} else {
			userRegistCheckExsist(username);
		}
	}

	private void userRegistCheckExsist(final String username) {
		logInfor("userCheckExsist  :" + username);
		UserRequest.phoneExsist(username, new OnMyResult() {

			@Override
			public void onResult(boolean success, String errorMessage, Map<String, Object> result) {
				if (success) {
					HttpBooleanResult userExsist = (HttpBooleanResult) result.get("data");
					userRegistExsistProcessor(username, userExsist);
				} else {
					if (mUserRegistNewAccountCallback != null)
						mUserRegistNewAccountCallback.onRegistFailure(SERVICE_CONNECT_FAIL);
				}
			}
		});
	}

	final void userRegistExsistProcessor(final String username, HttpBooleanResult userExsist) {
		logInfor("userExsistProcessor  :" + username);
		// The reverse of the reset check: a false isSuccess() means the number is free, so the SMS
		// is sent; a true one reports ERROR_USER_HASREGISTED.
		if (!userExsist.isSuccess()) {
			getRegistSMSverfyCode(username);
		} else {
			if (mUserRegistNewAccountCallback != null)
				mUserRegistNewAccountCallback.onRegistFailure(ERROR_USER_HASREGISTED);
		}
	}

	private void getRegistSMSverfyCode(final String username) {
		logInfor("getSMSverfyCode  :" + username);
		UserRequest.requestSendSMS(username, new OnMyResult() {

			@Override
			public void onResult(boolean success, String errorMessage, Map<String, Object> result) {
				if (success) {
					HttpSendSMSResult smsMessage = (HttpSendSMSResult) result.get("data");
					smsRegistMessageProcessor(smsMessage);
				} else {
					if (mUserRegistNewAccountCallback != null)
						mUserRegistNewAccountCallback.onRegistFailure(SERVICE_CONNECT_FAIL);
				}
			}
		});
	}

	/**
	 * The key passed to onRequestSMSsuccess must come back through userRegistDoCheckVerifyCode.
	 */
	final void smsRegistMessageProcessor(HttpSendSMSResult smsMessage) {
		logInfor("smsMessageProcessor  :");
		if (smsMessage.isSuccess()) {
			if (mUserRegistNewAccountCallback != null)
				mUserRegistNewAccountCallback.onRequestSMSsuccess(smsMessage.getKey());
		} else {
			if (mUserRegistNewAccountCallback != null)
				mUserRegistNewAccountCallback.onRegistFailure(ERROR_REGIST_REQUESTSMS_FAIL);
		}
	}

	/**
	 * Checks the code's format, then asks the server to verify code, phone and key for
	 * registration.
	 */
	public void userRegistDoCheckVerifyCode(final String username, final String verifyCode, final String key) {
		if (!verifycodeFormateCheck(verifyCode)) {
			if (mUserRegistNewAccountCallback != null)
				mUserRegistNewAccountCallback.onRegistFailure(getErrorCode());
		} else {
			verifyRegistCodeCheckRequest(username, verifyCode, key);
		}
	}

	private void verifyRegistCodeCheckRequest(String username, String verifyCode, String newKey) {
		UserRequest.checkSMS(username, verifyCode, newKey, new OnMyResult() {

			@Override
			public void onResult(boolean success, String errorMessage, Map<String, Object> result) {
				if (success) {
					HttpBooleanResult resetPasswordCheckSMS = (HttpBooleanResult) result.get("data");
					logInfor("smsMessageProcessor  :");
					if (resetPasswordCheckSMS.isSuccess()) {
						if (mUserRegistNewAccountCallback != null)
							mUserRegistNewAccountCallback.onSMSCheckSuccess();
					} else {
						if (mUserRegistNewAccountCallback != null)
							mUserRegistNewAccountCallback.onRegistFailure(ERROR_REGISTER_CHECKSMS_FAIL);
					}
				} else {
					if (mUserRegistNewAccountCallback != null)
						mUserRegistNewAccountCallback.onRegistFailure(SERVICE_CONNECT_FAIL);
				}
			}
		});
	}

	/**
	 * Checks phone, password and nickname in that order and stops at the first failure, whose
	 * reason is in errorCode.
	 */
	public void userRegistNewUser(final String username, final String password, String nickname) {
		if (!nameFormatCheck(username)) {
			if (mUserRegistNewAccountCallback != null)
				mUserRegistNewAccountCallback.onRegistFailure(getErrorCode());
		} else {
			if (!passwordFormatCheck(password)) {
				if (mUserRegistNewAccountCallback != null)
					mUserRegistNewAccountCallback.onRegistFailure(getErrorCode());
			} else {
				if (!nickNameFormateCheck(nickname)) {
					if (mUserRegistNewAccountCallback != null)
						mUserRegistNewAccountCallback.onRegistFailure(getErrorCode());
				} else
					UserRequest.registNewUser(username, password, nickname, new OnMyResult() {
						@Override
						public void onResult(boolean success, String errorMessage, Map<String, Object> result) {
							if (success) {
								HttpRegistNewUserResult registResult = (HttpRegistNewUserResult) result.get("data");
								// A rejected registration is reported as SERVICE_CONNECT_FAIL, the
								// same as a network failure.
								if (registResult.isSuccess()) {
									if (mUserRegistNewAccountCallback != null)
										mUserRegistNewAccountCallback.onRegistSuccess(username, password);
								} else {
									if (mUserRegistNewAccountCallback != null)
										mUserRegistNewAccountCallback.onRegistFailure(SERVICE_CONNECT_FAIL);
								}
							} else {
								if (mUserRegistNewAccountCallback != null)
									mUserRegistNewAccountCallback.onRegistFailure(SERVICE_CONNECT_FAIL);
							}
						}
					});
			}
		}
	}

	UserRegistNewAccountCallback mUserRegistNewAccountCallback;

	/**
	 * Registration callbacks; onRegistSuccess returns the username and password so the caller can
	 * log in with them.
	 */
	public interface UserRegistNewAccountCallback {
		public void onRequestSMSsuccess(String key);

		public void onSMSCheckSuccess();

		public void onRegistSuccess(String username, String password);

		public void onRegistFailure(int code);
	}

	public void setUserRegistNewAccountCallback(UserRegistNewAccountCallback userRegistNewAccountCallback) {
		this.mUserRegistNewAccountCallback = userRegistNewAccountCallback;
	}

	/**
	 * Copies the login key into the app object so later requests can use it.
	 */
	final void appUserInforFill(UserInfor mShowUserInfor) {
		MyAPP.b().e = mShowUserInfor.getKey();
	}

	/**
	 * Saves the edited profile locally first, then uploads it with the optional file; on success
	 * the server's extra fields are merged into UserInfor and saved again, and on failure the
	 * first local save stays in place.
	 */
	public void userInforSave(final UserInfor mSaveUserInfor, File file) {
		saveStanderUserInfor(mSaveUserInfor);
		UserRequest.saveUserExtensionInfor(mSaveUserInfor, file, new OnMyResult() {
			@Override
			public void onResult(boolean success, String errorMessage, Map<String, Object> result) {
				HttpUserExtraInforResult mHttpUserExtraInforResult = (HttpUserExtraInforResult) result.get("data");
				if (success) {
					UserInfor.getInstance().fillExtreaInfor(mHttpUserExtraInforResult);
					saveStanderUserInfor(UserInfor.getInstance());
					if (mUserSaveInforCallback != null) {
						mUserSaveInforCallback.onSaveInforResult(true);
					}
				} else {
					if (mUserSaveInforCallback != null) {
						mUserSaveInforCallback.onSaveInforResult(false);
					}
				}
			}
		});
	}

	/**
	 * Reports only whether the profile upload succeeded.
	 */
	public interface UserSaveInforCallback {
		public void onSaveInforResult(boolean result);
	}

	UserSaveInforCallback mUserSaveInforCallback;

	public void setUserSaveInforCallback(UserSaveInforCallback mUserSaveInforCallback) {
		this.mUserSaveInforCallback = mUserSaveInforCallback;
	}

}
