/*
 * Validates account input and wraps the account web requests, handing each asynchronous reply to a
 * listener the caller sets beforehand. The format checks return an int code, where 0 means
 * accepted, and show a short Toast for rejected input. Most network methods pass an OnMyResult to
 * UserRequest, cast values.get("data") to the expected result type, and call the matching callback
 * field when it is non-null. Login also stores the server key in MyAPP. Auto-login credentials go
 * to and from SharedPreferencesTool, and WeChat and QQ sign-in hand off to the Tencent SDKs.
 */
package com.melbelor.airdetetor.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.UserInfor;
import com.melbelor.airdetetor.net.HttpHandler;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.net.UserRequest;
import com.melbelor.airdetetor.utils.httpresult.HttpBooleanResult;
import com.melbelor.airdetetor.utils.httpresult.HttpLoginResult;
import com.melbelor.airdetetor.utils.httpresult.HttpRegistNewUserResult;
import com.melbelor.airdetetor.utils.httpresult.HttpResetPassword;
import com.melbelor.airdetetor.utils.httpresult.HttpSendSMSResult;
import com.melbelor.airdetetor.utils.httpresult.HttpUserDetailResult;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.Map;

public class LoginManager {

	/**
	 * Codes a format check can return. 0 means the input passed, and each other value names the
	 * reason it was rejected.
	 */
	public static final int USERNAME_FORMATE_CORRECT = 0;
	public static final int USERNAME_FORMATE_LENGH_CONCORRECT = 1;
	public static final int USERNAME_FORMATE_FORMATE_CONCORRECT = 2;
	public static final int USERNAME_FORMATE_NULL = 3;

	public static final int PASSWORD_FORMATE_CORRECT = 0;
	public static final int PASSWORD_FORMATE_LENGH_CONCORRECT = 1;
	public static final int PASSWORD_FORMATE_FORMATE_CONCORRECT = 2;
	public static final int PASSWORD_FORMATE_NULL = 3;

	public static final int VERIFY_FORMATE_CORRECT = 0;
	public static final int VERIFY_FORMATE_LENGH_CONCORRECT = 1;
	public static final int VERIFY_FORMATE_FORMATE_CONCORRECT = 2;
	public static final int VERIFY_FORMATE_NULL = 3;

	public static final int RESET_CORRECT = 0;
	public static final int RESET_DIFFERENT_CONCORRECT = 1;
	public static final int RESET_NULL_CONCORRECT = 2;
	
	public static final int NICKNAME_FORMATE_CORRECT = 0;
	public static final int NICKNAME_FORMATE_LENGH_CONCORRECT = 1;
	public static final int NICKNAME_FORMATE_FORMATE_CONCORRECT = 2;
	public static final int NICKNAME_FORMATE_NULL = 3;

	private static LoginManager instance;

	private static UserInfor loginUserInfor;

	/**
	 * Tencent session object, replaced on every qqOauthRequest call.
	 */
	private Tencent mTencent;

	/**
	 * Created once and shared by every QQ login started from this manager.
	 */
	private BaseUiListener mBaseUiListener = new BaseUiListener();

	/**
	 * Asks HttpHandler about connectivity through the activity's application context.
	 */
	public boolean netCheck(Activity act) {

		return HttpHandler.isNetworkConnected(act.getApplicationContext());
	}

	/**
	 * Accepts nicknames of 4 to 10 characters. "abc" returns NICKNAME_FORMATE_LENGH_CONCORRECT
	 * with a Toast, "abcd" returns 0, and "" returns NICKNAME_FORMATE_NULL. No content rule is
	 * applied, so NICKNAME_FORMATE_FORMATE_CONCORRECT is never returned here.
	 */
	public int nicknameFormateCheck(String number, Context context) {

		int formateCode = 0;

		if (number.equals("") || number == null) {
			formateCode = NICKNAME_FORMATE_NULL;
			Toast.makeText(context, "密码不能为空！", Toast.LENGTH_SHORT).show();
		} else if (number.length() > 10 || number.length() < 4) {
			formateCode = NICKNAME_FORMATE_LENGH_CONCORRECT;
			Toast.makeText(context, "昵称长度大于4个字符", Toast.LENGTH_SHORT).show();
		}
		return formateCode;
	}

	/**
	 * Accepts only 11-character strings that start with "1". "1" followed by ten digits returns 0,
	 * and "" returns USERNAME_FORMATE_NULL. A 10-character "1..." or any string starting with "2"
	 * returns USERNAME_FORMATE_FORMATE_CONCORRECT, so length errors are reported under the format
	 * code.
	 */
	public int usernameFormateCheck(String number, Context context) {

		int code = USERNAME_FORMATE_CORRECT;

		if (number.equals("") || number == null || number.length() != 11
				|| !number.startsWith("1")) {

			// For a non-null String, equals(null) is false, so flag is true exactly when the
			// string is empty.
			boolean flag = number.equals(null);
			flag = flag | (number.length() == 0);

			if ((number.length() == 0) | flag) {
				code = USERNAME_FORMATE_NULL;
				Toast.makeText(context, "手机号不能为空哦!", Toast.LENGTH_SHORT).show();
			} else if (!number.startsWith("1") || number.length() != 11) {
				Toast.makeText(context, "手机格式不正确!", Toast.LENGTH_SHORT).show();
				code = USERNAME_FORMATE_FORMATE_CONCORRECT;
			}
		}
		return code;
	}

	/**
	 * Accepts 6 to 12 characters of any kind. "abc12" (5 characters) returns
	 * PASSWORD_FORMATE_LENGH_CONCORRECT, "abc123" returns 0, and "" returns PASSWORD_FORMATE_NULL.
	 */
	public int passwordFormateCheck(String password, Context context) {

		int code = PASSWORD_FORMATE_CORRECT;

		if (password.equals("") || password == null) {
			Toast.makeText(context, "密码不能为空哦！", Toast.LENGTH_SHORT).show();
			code = PASSWORD_FORMATE_NULL;
		} else if ((password.length() < 6) | (password.length() > 12)) {
			code = PASSWORD_FORMATE_LENGH_CONCORRECT;
			Toast.makeText(context, "密码长度6~12位！", Toast.LENGTH_SHORT).show();
		}
		return code;
	}

	/**
	 * Requests an SMS code for phoneNumber. On success, the parsed HttpSendSMSResult is logged as
	 * JSON and passed to requestVerifyCodeCallback. Otherwise onRequestCodeFail runs. With no
	 * callback set, the reply is dropped.
	 */
	public void requestHttpVerifyCode(String phoneNumber) {

		UserRequest.requestSendSMS(phoneNumber, new OnMyResult() {

			@SuppressWarnings("unchecked")
			@Override
			public void onResult(boolean success, String msg,
					Map<String, Object> values) {

				if (success) {
					HttpSendSMSResult smsResult = (HttpSendSMSResult) values
							.get("data");
					Gson gson = new Gson();
					HttpAaynClient.HttpLogInfor(gson.toJson(smsResult));
					if (requestVerifyCodeCallback != null) {
						requestVerifyCodeCallback
								.onRequestCodeSuccess(smsResult);
					}
				} else {
					if (requestVerifyCodeCallback != null) {
						requestVerifyCodeCallback.onRequestCodeFail();
					}
				}
			}
		});
	}

	/**
	 * A failed request and a server answer of isSuccess() false both end in onCheckedFail, so the
	 * listener cannot tell them apart.
	 */
	public void verifyCodeHttpCheck(String phoneNumber, String key,
			String verifyCode) {

		UserRequest.checkSMS(phoneNumber, key, verifyCode,
				new OnMyResult() {

					@SuppressWarnings("unchecked")
					@Override
					public void onResult(boolean success, String msg,
							Map<String, Object> values) {

						if (success) {
							HttpBooleanResult booleanResult = (HttpBooleanResult) values
									.get("data");

							if (booleanResult.isSuccess()) {
								if (verifyCheckCallback != null) {
									verifyCheckCallback.onCheckedSuccess();
								}
							} else {

								if (verifyCheckCallback != null) {
									verifyCheckCallback.onCheckedFail();
								}
							}
						} else {
							if (verifyCheckCallback != null) {
								verifyCheckCallback.onCheckedFail();
							}
						}
					}
				});
	}

	/**
	 * Accepts codes of exactly 4 or 6 characters without checking for digits. "" returns
	 * VERIFY_FORMATE_NULL, "12345" returns VERIFY_FORMATE_LENGH_CONCORRECT, and "1234" or "123456"
	 * returns 0.
	 */
	public int verifyCodeFormateCheck(String code, Context context) {

		int result = VERIFY_FORMATE_CORRECT;

		if (code.length() == 0) {
			result = VERIFY_FORMATE_NULL;
			Toast.makeText(context, "请输入验证码！", Toast.LENGTH_SHORT).show();
		} else if (code.length() != 6 && code.length() != 4) {
			result = VERIFY_FORMATE_LENGH_CONCORRECT;
			Toast.makeText(context, "验证码格式不正确！", Toast.LENGTH_SHORT).show();
		}
		return result;
	}

	/**
	 * Reports the server's isSuccess() answer through phoneExsistCallback. When the request itself
	 * fails, no callback runs at all.
	 */
	public void phoneExsist(String phoneNumber) {

		UserRequest.phoneExsist(phoneNumber,
				new OnMyResult() {

					@SuppressWarnings("unchecked")
					@Override
					public void onResult(boolean success, String msg,
							Map<String, Object> values) {
						if (success) {
							HttpBooleanResult booleanResult = (HttpBooleanResult) values
									.get("data");
							if (phoneExsistCallback != null) {
								phoneExsistCallback
										.onPhoneExsist(booleanResult
												.isSuccess());
							}
						}
					}
				});
	}

	ResetPasswordCallback resetPasswordCallback;

	/**
	 * On success, the key is stored in MyAPP.userKey before onLoginSuccess is called, so code
	 * running inside that callback can already read it. On failure, the "code" entry of values is
	 * unboxed as an Integer and passed to onLoginFailer.
	 */
	public void userLogin(String username, String password) {

		UserRequest.userLogin(username, password,
				new OnMyResult() {

					@SuppressWarnings("unchecked")
					@Override
					public void onResult(boolean success, String msg,
							Map<String, Object> values) {

						if (success) {
							HttpLoginResult loginResult = (HttpLoginResult) values
									.get("data");
							MyAPP.getInstance().userKey = loginResult.getKey();
							if (loginCallback != null) {
								loginCallback.onLoginSuccess(loginResult
										.getKey());
							}
						} else {

							if (loginCallback != null) {
								loginCallback.onLoginFailer((Integer) values
										.get("code"));
							}
						}
					}
				});
	}

	/**
	 * Only the request's success flag reaches the listener. The parsed HttpResetPassword is not
	 * passed on.
	 */
	public void resetPassword(String phoneNumber, String password) {

		UserRequest.resetPassword(phoneNumber, password,
				new OnMyResult() {

					@SuppressWarnings("unchecked")
					@Override
					public void onResult(boolean success, String msg,
							Map<String, Object> values) {

						if (success) {
							HttpResetPassword resetPassword = (HttpResetPassword) values
									.get("data");
							if (resetPasswordCallback != null) {
								resetPasswordCallback.onResetSuccess();
							}
						} else {

							if (resetPasswordCallback != null) {
								resetPasswordCallback.onResetFail();
							}
						}
					}
				});
	}

	RegisterNewUserCallback registerNewUserCallback;

	/**
	 * Sends the credentials plus key to UserRequest. The listener learns only success or failure,
	 * with no detail.
	 */
	public void registNewUser(String username, String password, String key) {

		UserRequest.registNewUser(username, password, key,
				new OnMyResult() {

					@SuppressWarnings("unchecked")
					@Override
					public void onResult(boolean success, String msg,
							Map<String, Object> values) {

						HttpRegistNewUserResult registNewUserResult = (HttpRegistNewUserResult) values
								.get("data");
						if (success) {

							if (registerNewUserCallback != null) {
								registerNewUserCallback.onRegistSuccess();
							}
						} else {

							if (registerNewUserCallback != null) {
								registerNewUserCallback.onRegistFail();
							}
						}
					}
				});
	}

	/**
	 * Each request method reads its callback field when the reply arrives, not when the request is
	 * sent. A setter called in between therefore redirects a reply still in flight.
	 */
	LoginCallback loginCallback;
	PhoneExsistCallback phoneExsistCallback;
	private GetUserInfoCallback getUserInfoCallback;
	VerifyCheckCallback verifyCheckCallback;
	RequestVerifyCodeCallback requestVerifyCodeCallback;

	/**
	 * onLoginSuccess receives the server key, and onLoginFailer receives the "code" value from the
	 * failure reply.
	 */
	public interface LoginCallback {
		public void onLoginSuccess(String key);

		public void onLoginFailer(int erroCode);
	}

	public interface PhoneExsistCallback {
		public void onPhoneExsist(boolean exsist);
	}

	public interface GetUserInfoCallback {
		public void onGetUserInfoSuccess(HttpUserDetailResult result);

		public void onGetUserInfoFail(int erroCode);
	}

	public interface VerifyCheckCallback {
		public void onCheckedSuccess();

		public void onCheckedFail();
	}

	public interface ResetPasswordCallback {
		public void onResetSuccess();

		public void onResetFail();
	}

	public interface RegisterNewUserCallback {
		public void onRegistSuccess();

		public void onRegistFail();
	}

	public interface RequestVerifyCodeCallback {
		public void onRequestCodeSuccess(HttpSendSMSResult smsResult);

		public void onRequestCodeFail();
	}

	/**
	 * Sends a logout request for userName and key. The reply is ignored and no listener is told.
	 */
	public void userLogout(String userName, String key) {

		UserRequest.logout(userName, key,
				new OnMyResult() {

					@SuppressWarnings("unchecked")
					@Override
					public void onResult(boolean success, String msg,
							Map<String, Object> values) {
					}
				});
	}

	public void setLoginCallback(LoginCallback loginCallback) {
		this.loginCallback = loginCallback;
	}

	public void setPhoneExsistCallback(PhoneExsistCallback phoneExsistCallback) {
		this.phoneExsistCallback = phoneExsistCallback;
	}

	public void setGetUserInfoCallback(GetUserInfoCallback getUserInfoCallback) {
		this.getUserInfoCallback = getUserInfoCallback;
	}

	public void setVerifyCheckCallback(VerifyCheckCallback verifyCheckCallback) {
		this.verifyCheckCallback = verifyCheckCallback;
	}

	public void setResetPasswordCallback(
			ResetPasswordCallback resetPasswordCallback) {
		this.resetPasswordCallback = resetPasswordCallback;
	}

	public void setRegisterNewUserCallback(
			RegisterNewUserCallback registerNewUserCallback) {
		this.registerNewUserCallback = registerNewUserCallback;
	}

	public void setRequestVerifyCodeCallback(
			RequestVerifyCodeCallback requestVerifyCodeCallback) {
		this.requestVerifyCodeCallback = requestVerifyCodeCallback;
	}

	/**
	 * Loads the saved username and password into this manager and returns true only when both are
	 * non-empty. It expects a two-element array from SharedPreferencesTool. getLoginUsername and
	 * getLoginPassword return only what the latest call here loaded.
	 */
	public boolean checkAutoLogin() {
		boolean flag = false;
		Context context = MyAPP.getInstance().getApplicationContext();
		String[] infors = SharedPreferencesTool.getInstance().checkAutoLogin(
				context);

		// The fields are set before the emptiness test, so the getters reflect the saved values
		// even when this returns false.
		setLoginUsername(infors[0]);
		setLoginPassword(infors[1]);

		HttpAaynClient.HttpLogInfor("username: " + infors[0]);

		if (infors != null && (!infors[0].equals(""))
				&& (!infors[1].equals(""))) {
			flag = true;
		}
		return flag;
	}

	public String getLoginPassword() {
		return loginPassword;
	}

	private void setLoginPassword(String loginPassword) {
		this.loginPassword = loginPassword;
	}

	public String getLoginUsername() {
		return loginUsername;
	}

	private void setLoginUsername(String loginUsername) {
		this.loginUsername = loginUsername;
	}

	private String loginUsername;
	private String loginPassword;

	/**
	 * Persists the credentials that checkAutoLogin reads back.
	 */
	public void saveAutoLogin(String username, String password) {

		Context context = MyAPP.getInstance().getApplicationContext();
		SharedPreferencesTool.getInstance().setAutoLogin(username, password,
				context);
	}

	/**
	 * Starts WeChat authorization with the snsapi_userinfo scope. Nothing in this class receives
	 * the reply.
	 */
	public void weChatOauthRequest(Activity mActivity) {
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "wechat_sdk_demo_test";
		IWXAPI api = WXAPIFactory.createWXAPI(mActivity,
				"YOUR_WECHAT_APP_ID");
		api.sendReq(req);
	}

	/**
	 * Creates a fresh Tencent instance on each call, so a previous mTencent is discarded.
	 */
	public void qqOauthRequest(Activity mActivity) {
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",
				mActivity);
		// only start a new login when there is no valid session
		if (!mTencent.isSessionValid()) {
			mTencent.login(mActivity, "all", mBaseUiListener);
		}
	}

	/**
	 * Cancel and error are ignored, and a completed login is only logged.
	 */
	class BaseUiListener implements IUiListener {

		@Override
		public void onCancel() {
		}

		@Override
		public void onComplete(Object response) {
			Gson gson = new Gson();
			Log.i("tenceInfor", " ----  " + response.toString());
		}

		@Override
		public void onError(UiError e) {
		}

	}
}
