/*
 * Runs the registration form with phone, SMS code, nickname and password fields, where each button
 * and field hands this fragment to its own listener or watcher object. Those objects call back
 * into the package-private methods here to validate input, reset error highlights, start the
 * resend countdown and send requests through HttpAaynClient, each request with a response handler
 * that is also given this fragment. The fields countdownSeconds, countdownHandler, countdownTask
 * and verifyToken are shared with those helpers. The views exist only after onCreateView, so every
 * method that touches a field must run after it.
 */
package com.melbelor.airdetetor.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.net.HttpHandler;
import com.melbelor.airdetetor.utils.HttpAaynClient;

public class Login2Fragment extends Fragment {
	private EditText phoneEdit;
	private EditText codeEdit;
	private EditText nicknameEdit;
	private EditText passwordEdit;
	private View rootView;
	
	/**
	 * Host callback, set through setListener and possibly null; notifyListener calls its
	 * onStepFinish.
	 */
	ForgetFragmentCallback listener;
	
	Button sendCodeButton;
	Button registerButton;
	
	/**
	 * Only read in this class, where it is passed to checkSMS together with the phone and code, so
	 * it is null until something else assigns it.
	 */
	String verifyToken;
	
	private final int maxRetries=3;	
	public Login2Fragment() {
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.fragment_login2, container, false);
		// Must run before the view is returned, because every other method dereferences the fields
		// that bindViews fills.
		bindViews();
		return rootView;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
	}
	
	private void bindViews() {
		this.phoneEdit=(EditText) rootView.findViewById(R.id.phone_text);
		this.codeEdit=(EditText) rootView.findViewById(R.id.smscode_text);
		this.nicknameEdit=(EditText) rootView.findViewById(R.id.nickname_text);
		this.passwordEdit=(EditText) rootView.findViewById(R.id.password_text);
		
		this.sendCodeButton=(Button) rootView.findViewById(R.id.send_code);
		this.registerButton=(Button) rootView.findViewById(R.id.register_button);
		
		// Called after the lookups because both methods attach to the widgets just assigned.
		addTextWatchers();
		bindListeners();
	}
	
	private void bindListeners() {
		this.sendCodeButton.setOnClickListener(new Login2SendCodeClickListener(this));
		this.registerButton.setOnClickListener(new Login2SubmitClickListener(this));
	}

	//短信验证处理
    int countdownSeconds=60;
    /**
     * Created during field initialisation, so the handler is bound to the looper of the thread
     * that constructs the fragment.
     */
    Handler countdownHandler=new CountdownHandler(this);

     Runnable countdownTask=new Login2CountdownTask(this);
     
     /**
      * The send button is made unclickable before the check goes out. The phone, code and
      * verifyToken are each passed to HttpLogInfor before checkSMS receives them with a
      * Login2VerifyHandler bound to this fragment.
      */
     void verifySmsCode(){
     		this.sendCodeButton.setClickable(false);
     		HttpAaynClient.HttpLogInfor(getPhone());
     		HttpAaynClient.HttpLogInfor(getCode());
     		HttpAaynClient.HttpLogInfor(this.verifyToken);
     		HttpAaynClient.checkSMS(getPhone(), getCode(), this.verifyToken, new Login2VerifyHandler(this));
     }
	
	private void addTextWatchers(){

		this.phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
		this.codeEdit.addTextChangedListener(new CodeTextWatcher(this));
		this.nicknameEdit.addTextChangedListener(new NicknameTextWatcher(this));
		this.passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
		
	}
	
	/**
	 * Sets the phone, nickname and SMS-code rows back to white. Only those three rows have ids
	 * here, so password errors are drawn on the nickname row.
	 */
	void resetErrorBackgrounds(){
		RelativeLayout phoneRelativeLayout =(RelativeLayout) rootView.findViewById(R.id.phone_rl);
		RelativeLayout nicknameRelativeLayout =(RelativeLayout) rootView.findViewById(R.id.nickname_rl);
		RelativeLayout smsCodeRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.smscode_rl);
		
		phoneRelativeLayout.setBackgroundResource(android.R.color.white);
		nicknameRelativeLayout.setBackgroundResource(android.R.color.white);
		smsCodeRelativeLayout.setBackgroundResource(android.R.color.white);
	
	}
	
	/**
	 * Sends only when connected and does not validate the form, so callers are expected to run
	 * validateRegisterForm first.
	 */
	void submitRegistration(){
		if(checkNetwork()){
			HttpAaynClient.register(getPhone(), getPassword(), getNickname(), new RegisterResponseHandler(this));
		}
		
	}
	/**
	 * On no connection this shows a short toast and returns false, which lets each caller skip its
	 * request with a single check.
	 */
	public boolean checkNetwork(){
		//判断网络
		if (!HttpHandler.isNetworkConnected(getActivity())) { 
			Toast.makeText(getActivity(), "请检查网络状态！",Toast.LENGTH_SHORT).show();
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * The countdown is posted only when countdownSeconds is 60. For example, a tap while it reads
	 * 42 skips the post and only repeats the phoneExist request.
	 */
	void requestSmsCode(){
		if(checkNetwork()){
			if(this.countdownSeconds==60){
				sendCodeButton.setClickable(false);
				countdownHandler.post(countdownTask);
				
			}
			HttpAaynClient.phoneExist(getPhone(), new PhoneCheckResponseHandler(this));
		}
	}
	
	/**
	 * Requests a code for the current phone text, without validating it, once the network check
	 * passes.
	 */
	void sendSmsCode(){
		if(checkNetwork()){
			HttpAaynClient.sendSMS(getPhone(),new Login2SendSmsHandler(this));
		}
	}
	
	/**
	 * A null listener makes this a no-op, so the fragment works without a host callback.
	 */
	void notifyListener(){
		//通知监听器当前步骤完成
		if(listener==null){
			return;
		}else{
			listener.onStepFinish();
		}
	}
	
	/**
	 * Empty input gets the empty-number toast. Otherwise the number must start with 1 and have
	 * exactly 11 characters: "23456789012" fails the prefix test and "1234" fails the length test,
	 * each with the format toast. "10000000000" passes and clears the phone row.
	 */
	boolean validatePhone(){
		RelativeLayout phoneRelativeLayout =(RelativeLayout) rootView.findViewById(R.id.phone_rl);
		String phone=this.phoneEdit.getText().toString();
		if (phone.equals("")||phone==null||phone.length()!=11||!phone.startsWith("1")) {

			boolean cc = false;
			if (phone.equals(cc)) {
				cc=true;	
			}
			if (phone.length() == 0|cc) {
				phoneEdit.requestFocus();
				phoneRelativeLayout.setBackgroundResource(R.drawable.edittext_error);
				Toast.makeText(getActivity(), "手机号不能为空哦!", Toast.LENGTH_SHORT)
						.show();
				return false;
			} else {
				if (!phone.startsWith("1")) {
					phoneEdit.requestFocus();
					phoneRelativeLayout.setBackgroundResource(R.drawable.edittext_error);
					Toast.makeText(getActivity(), "手机格式不正确，亲请仔细核实哦!",
							Toast.LENGTH_SHORT).show();
					return false;
				} else if (phone.length() != 11) {
					phoneEdit.requestFocus();
					phoneRelativeLayout.setBackgroundResource(R.drawable.edittext_error);
					Toast.makeText(getActivity(), "手机格式不正确，亲请仔细核实哦!",
							Toast.LENGTH_SHORT).show();
					return false;
				}

			}

		}
		phoneRelativeLayout.setBackgroundResource(android.R.color.white);
		return true;
	}
	
	//检查注册表单
	boolean validateRegisterForm(){

		// Checks run in order phone, code, nickname, password and stop at the first failure, so
		// only one toast appears per attempt.
		if(!validatePhone()){return false;}
		RelativeLayout smsCodeRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.smscode_rl);
		if (this.codeEdit.getText().toString().length()==0) {
			Toast.makeText(getActivity(), "请输入验证码!",Toast.LENGTH_SHORT).show();
			smsCodeRelativeLayout.setBackgroundResource(R.drawable.edittext_error);
			return false;
		}
		RelativeLayout nicknameRelativeLayout =(RelativeLayout) rootView.findViewById(R.id.nickname_rl);
		String nickname = this.nicknameEdit.getText().toString();
		if (nickname.equals("")||nickname==null) {
			Toast.makeText(getActivity(), "请输入昵称!",Toast.LENGTH_SHORT).show();
			nicknameRelativeLayout.setBackgroundResource(R.drawable.edittext_error);
			return false;
		}
		// The length bounds are inclusive: 5 characters fails, 6 through 12 pass, and 13 fails.
		String passord = this.passwordEdit.getText().toString();
		if (passord.equals("")||passord==null) {
			Toast.makeText(getActivity(), "密码不能为空哦!",Toast.LENGTH_SHORT).show();
			nicknameRelativeLayout.setBackgroundResource(R.drawable.edittext_error);
			return false;
		}else if(passord.length()<6||passord.length()>12){
			Toast.makeText(getActivity(), "密码格式不正确，亲请仔细核实哦!",Toast.LENGTH_SHORT).show();
			nicknameRelativeLayout.setBackgroundResource(R.drawable.edittext_error);
			return false;
		}
		nicknameRelativeLayout.setBackgroundResource(android.R.color.white);
		return true;
	}
	
	/**
	 * Reads the field's current text on every call, so values always reflect what is on screen at
	 * call time.
	 */
	String getPhone(){
		return this.phoneEdit.getText().toString();
	}
	private String getCode(){
		return this.codeEdit.getText().toString();
	}
	private String getNickname(){
		return this.nicknameEdit.getText().toString();
	}
	String getPassword(){
		return this.passwordEdit.getText().toString();
	}
	
	/**
	 * Replaces any earlier listener; passing null turns notifications off.
	 */
	public void setListener(ForgetFragmentCallback listener) {
		this.listener = listener;
	}




}
