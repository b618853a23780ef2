/*
 * First step of a password reset: the user enters a phone number and an SMS code, both checked on
 * the client and then by the server through HttpAaynClient. Server replies go to response-handler
 * objects that hold this activity, and progress steps and the resend countdown run through handler
 * and countdownRunnable. When a screen started from here returns RESULT_OK, this screen passes
 * that result on and finishes.
 */
package com.melbelor.airdetetor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.view.TopLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/******************************************
 * 忘记密码
 *****************************************/
public class ForgetActivity extends FragmentActivity {

	EditText phoneEdit , codeEdit;
	
	Button sendCodeButton , nextButton;
	
	TopLayout topLayout;
	
	/**
	 * countdown equal to MAX_COUNT (60) is treated by checkPhoneExists as no countdown in
	 * progress.
	 */
	final int MAX_COUNT = 60;
	
	int countdown = MAX_COUNT;
	
	//--------------------------操作进度--------------------------------

	private final int msgStepTwo = 0x2;

	
	private final int msgStepFive = 0x5;


	/**
	 * Sent with the phone and code in requestSmsCode; this class never assigns it.
	 */
	String sessionKey;
	
	private final int msgStepOne = 0x1;
	
	private final int msgStepThree = 0x3;
	
	private final int msgStepFour = 0x4;


	//---------------------------倒计时------------------------------------
	Handler handler = new ForgetCodeHandler(this);

	/**
	 * Countdown step object, given this activity so it can read and change countdown.
	 */
	Runnable countdownRunnable = new CountdownTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget);
		PushAgent.getInstance(MyAPP.getInstance().getApplicationContext()).onAppStart();
		initViews();
		// Watchers are added after initViews, which finds the two fields they attach to.
		addTextWatchers();
	}
	
	private void initViews(){
		topLayout = (TopLayout) findViewById(R.id.id_activity_forget_top_layout);
		topLayout.setTopLayoutListener(new ForgetTopLayoutListener(this));
		phoneEdit = (EditText) findViewById(R.id.id_activity_forget_input_phone);
		codeEdit = (EditText) findViewById(R.id.id_activity_forget_code);
		sendCodeButton = (Button) findViewById(R.id.id_activity_forget_send_sms);
		sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
		nextButton = (Button) findViewById(R.id.id_activity_forget_next);
		nextButton.setOnClickListener(new NextStepClickListener(this));
	}
	
	private void addTextWatchers(){
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
		codeEdit.addTextChangedListener(new CodeTextWatcher(this));
	}

	/*************************************************************
	 * 向服务器校验短信验证码
	 *************************************************************/
	final void requestSmsCode(){
		// 禁止多次点击
		sendCodeButton.setClickable(false);
		// Sends the current phone text, code text and sessionKey; the reply goes to
		// VerifyCodeResponseHandler.
		HttpAaynClient.checkSMS(getPhone(), getCode(), sessionKey, new VerifyCodeResponseHandler(ForgetActivity.this));
	}

	/**
	 * Resets both input rows to white, undoing the error border the validators set.
	 */
	final void clearErrorBackgrounds(){
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.id_activity_forget_phone_layout);
		layout.setBackgroundResource(android.R.color.white);
		layout = (RelativeLayout) findViewById(R.id.id_activity_forget_code_layout);
		layout.setBackgroundResource(android.R.color.white);
	}

	final void checkPhoneExists(){
		// Only when no countdown is running does it disable the send button and post msgStepThree;
		// the phone-exists request is sent either way.
		if(countdown == MAX_COUNT){
			sendCodeButton.setClickable(false);
			handler.sendEmptyMessage(msgStepThree);
		}
		HttpAaynClient.phoneExist(getPhone(), new PhoneExistResponseHandler(this));
	}

	/***************************************************************
	 * 通知服务器发送短信
	 **************************************************************/
	final void sendSmsCode(){
		// Logs the action name before asking the server to send the SMS.
		HttpAaynClient.HttpLogInfor("getBtIdentify");
		HttpAaynClient.sendSMS(getPhone(), new SendSmsResponseHandler(this));
	}

	/*****************************************************
	 * 该页面跳转至另外一个页面的结果
	 ****************************************************/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any RESULT_OK is forwarded with its data whatever the requestCode; other results leave
		// this screen open.
		if(resultCode == RESULT_OK){
			// 结束本页面
			setResult(RESULT_OK, data);
			finish();
		}
	}

	final String getPhone(){
		return phoneEdit.getText().toString();
	}

	private String getCode(){
		return codeEdit.getText().toString();
	}
	
	//---------------------------检查手机号---------------------------------
	final boolean validatePhone(){
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.id_activity_forget_phone_layout);
		String phone = phoneEdit.getText().toString();
		// Accepts only exactly 11 characters starting with "1"; other characters are not checked.
		// "" gets the empty-phone message, "2345678901" gets the format message, and "12345678901"
		// passes.
		if((phone.equals("") || phone == null || phone.length() != 11 || !phone.startsWith("1"))){
			boolean blankPhone = phone.length() == 0 | phone.equals(null);
			boolean lengthFault = phone.length()!= 11;
			boolean beginSymbolFault = !phone.startsWith("1");
			if(blankPhone | (beginSymbolFault | lengthFault)){
				// Focus moves to the phone field so the user can correct it right away.
				phoneEdit.requestFocus();
				if(blankPhone){
					Toast.makeText(ForgetActivity.this, "手机号不能为空哦!", Toast.LENGTH_SHORT).show();
					layout.setBackgroundResource(R.drawable.edit_error_border);
				}else{
					Toast.makeText(ForgetActivity.this, "手机格式不正确，亲请仔细核实哦!", Toast.LENGTH_SHORT).show();
					layout.setBackgroundResource(R.drawable.edit_error_border);
				}
				return false;
			}
		}else{
			// A valid number clears any earlier error border on the phone row.
			layout.setBackgroundResource(android.R.color.white);
		}
		return true;
	}
	
	/**
	 * Checks only that the code is not empty; length and digits are left to the server.
	 */
	final boolean validateCode(){
		boolean feedBack = true;
		RelativeLayout errorCodeLayout = (RelativeLayout) findViewById(R.id.id_activity_forget_code_layout);
		if(codeEdit.getText().toString().length() == 0){
			Toast.makeText(ForgetActivity.this, "请输入验证码!", Toast.LENGTH_SHORT).show();
			errorCodeLayout.setBackgroundResource(R.drawable.edit_error_border);
			feedBack = false;
		}else{
			errorCodeLayout.setBackgroundResource(android.R.color.white);
		}
		return feedBack;
	}
	
	private final String pageName = "ForgetActivity";

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Drops pending messages and posted runnables on handler so none run after the activity is
		// destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
}
