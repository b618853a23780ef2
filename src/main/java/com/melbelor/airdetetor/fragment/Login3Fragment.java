/*
 * Runs a two-step password reset. The first step takes a phone number and SMS code, and the second
 * takes a new password plus a confirmation, with only the phone layout visible at first. All three
 * buttons share one click listener, and the countdown state and verifyToken are shared with the
 * handler, task and response-handler objects that each get this fragment. Validation methods show
 * a toast and mark the offending row, and the network methods call HttpAaynClient with handlers
 * bound to this fragment. The host listener gets onStepStart before the reset request and
 * onStepFinish through notifyListener.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.net.HttpHandler;
import com.melbelor.airdetetor.utils.HttpAaynClient;

public class Login3Fragment extends Fragment{
    private final int stepPhone=1;
    private final int stepCode=2;
    private final int stepPassword=5;
    /**
     * This is the message code requestSmsCode sends to countdownHandler to start the countdown.
     */
    private final int msgTick=3;
    private final int msgDone=4;

	private EditText phoneEdit;
	private EditText codeEdit;
	Button sendCodeButton;
	private Button nextButton;
	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;
	private Button resetButton;
	View rootView;
	/**
	 * Only read here, as the token argument to checkSMS.
	 */
	String verifyToken;
	LinearLayout phoneStepLayout;
	LinearLayout resetStepLayout;
	RegisterFragmentCallback listener;
	
	public Login3Fragment() {
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_login3, container, false);
		// The views must be bound first, because the listener and watcher setup dereferences those
		// fields.
		bindViews();
		bindListeners();
		addTextWatchers();
		return rootView;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);
		
	}
	
	private void bindViews() {
		this.phoneStepLayout =(LinearLayout) rootView.findViewById(R.id.step_forgot_phone);
		this.phoneEdit=(EditText) rootView.findViewById(R.id.forgot_phone_text);
		this.codeEdit=(EditText) rootView.findViewById(R.id.forgot_smscode_text);
		this.sendCodeButton=(Button) rootView.findViewById(2131558445);
		this.nextButton=(Button) rootView.findViewById(R.id.forgot_next_button);
		
		this.resetStepLayout =(LinearLayout) rootView.findViewById(R.id.step_forgot_password);
		this.newPasswordEdit = (EditText)rootView.findViewById(R.id.forgot_new_password_text);
		this.confirmPasswordEdit =(EditText) rootView.findViewById(R.id.comfirm_forgot_new_password_text);
		this.resetButton =(Button) rootView.findViewById(R.id.forgot_reset_password_button);
	}
	
	private void bindListeners() {
		// A single listener serves three buttons, so it has to tell them apart by the view it
		// receives.
		this.sendCodeButton.setOnClickListener(clickListener);
		this.nextButton.setOnClickListener(clickListener);
		this.resetButton.setOnClickListener(clickListener);

		// Each new view starts on the phone step with the password step hidden.
		this.phoneStepLayout.setVisibility(LinearLayout.VISIBLE);
		this.resetStepLayout.setVisibility(LinearLayout.GONE);
	}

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
	 * Uses the confirmation field as the password. The host is told the step has started before
	 * the asynchronous request, and ResetPasswordHandler receives the same phone and password that
	 * were sent.
	 */
	void  resetPassword() {
		//提交申请
		String phone = getPhone();
		String password= getConfirmPassword();
		if(listener!=null){
			listener.onStepStart();
		}
		
		HttpAaynClient.resetPassword(phone, password,new ResetPasswordHandler(this,phone,password));
		
	}

	
	
	//短信验证处理
    int countdownSeconds=60;
	Handler countdownHandler=new Login3Handler(this);

    Runnable countdownTask=new Login3CountdownTask(this);
    
    //监听
    View.OnClickListener clickListener=new Login3ClickListener(this);
    
    
	/**
	 * Unlike the registration form, this starts the countdown with a msgTick message rather than a
	 * posted runnable, and it makes no network check. The 60 test again keeps a running countdown
	 * from being restarted.
	 */
	void requestSmsCode() {
		if(countdownSeconds==60){
			sendCodeButton.setClickable(false);

			countdownHandler.sendEmptyMessage(msgTick);
			
		}
		HttpAaynClient.phoneExist(getPhone(), new PhoneExistHandler(this));
		
	}
	
	/**
	 * Disables sending while the code is checked, then logs the phone, code and token and sends
	 * all three to checkSMS.
	 */
	void verifySmsCode(){
			this.sendCodeButton.setClickable(false);
			HttpAaynClient.HttpLogInfor(getPhone());
			HttpAaynClient.HttpLogInfor(getCode());
			HttpAaynClient.HttpLogInfor(this.verifyToken);
			HttpAaynClient.checkSMS(getPhone(), getCode(), this.verifyToken, new Login3VerifyHandler(this));
	}
	
	/**
	 * Sends without a connectivity check; callers wanting the network toast must call checkNetwork
	 * first.
	 */
	void sendSmsCode(){
		HttpAaynClient.sendSMS(getPhone(),new Login3SendSmsHandler(this));
	}
	
	
	//输入检验
	private void addTextWatchers() {
		this.phoneEdit.addTextChangedListener(new PhoneTextWatcher2(this));
		this.codeEdit.addTextChangedListener(new CodeTextWatcher2(this));
		this.newPasswordEdit.addTextChangedListener(new NewPasswordTextWatcher(this));
		this.confirmPasswordEdit.addTextChangedListener(new ConfirmPasswordTextWatcher(this));
		
	}
	
	/**
	 * Clears all four rows at once, including both password rows.
	 */
	void resetErrorBackgrounds() {
		RelativeLayout phoneRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.phone_rl_fg);
		RelativeLayout smsCodeRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.smscode_rl_fg);
		RelativeLayout passwordRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.password_rl);
		RelativeLayout passwordRelativeLayout2 = (RelativeLayout) rootView.findViewById(R.id.password_rl2);
		
		phoneRelativeLayout.setBackgroundResource(android.R.color.white);
		smsCodeRelativeLayout.setBackgroundResource(android.R.color.white);
		passwordRelativeLayout.setBackgroundResource(android.R.color.white);
		passwordRelativeLayout2.setBackgroundResource(android.R.color.white);
		
	}
	
	/**
	 * Empty input fails first, with the empty toast. Otherwise a missing "1" prefix or a length
	 * other than 11 fails with the format toast, so "1234567890" (10 characters) is rejected.
	 */
	boolean validatePhone(){
		boolean flag=false;
		RelativeLayout phoneRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.phone_rl_fg);
		String phone=this.phoneEdit.getText().toString();
		if (phone.equals("")||phone==null||phone.length()!=11||!phone.startsWith("1")) {
			boolean cc = false;
			if (phone.equals(cc)) {
				cc=true;	
			}
			if (phone.length() == 0|cc) {
				phoneEdit.requestFocus();
				Toast.makeText(getActivity(), "手机号不能为空哦!", Toast.LENGTH_SHORT)
						.show();
				phoneRelativeLayout.setBackgroundResource(R.drawable.edittext_error);
				return flag;
			} 
			// The non-short-circuit | evaluates both conditions, which merges the prefix and
			// length failures into one branch with the same message.
			if(!phone.startsWith("1")|phone.length()!=11){
					phoneEdit.requestFocus();
					Toast.makeText(getActivity(), "手机格式不正确，亲请仔细核实哦!",
							Toast.LENGTH_SHORT).show();
					phoneRelativeLayout.setBackgroundResource(R.drawable.edittext_error);
					return flag;
			} 

		}
		phoneRelativeLayout.setBackgroundResource(android.R.color.white);
		flag=true;
		return flag;
		
	}
	
	/**
	 * A non-empty code clears the row. The code's content and length are left to the server check.
	 */
	boolean validateCode() {
		RelativeLayout smsCodeRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.smscode_rl_fg);
		if(this.codeEdit.getText().toString().length()==0){
			Toast.makeText(getActivity(), "请输入验证码!",Toast.LENGTH_SHORT).show();
			smsCodeRelativeLayout.setBackgroundResource(R.drawable.edittext_error);
			return false;
		}else{
			smsCodeRelativeLayout.setBackgroundResource(android.R.color.white);
			return true;
		}
		
	}
	
	/**
	 * Both passwords must be 6 to 12 characters and equal. For example, "abcdef" and "abcdeg" pass
	 * both length tests but fail the match, which marks the confirmation row.
	 */
	boolean validatePasswords() {
		boolean flag = false;
		RelativeLayout passwordRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.password_rl);
		
		String pass1 = this.newPasswordEdit.getText().toString();
		 String pass2 = this.confirmPasswordEdit.getText().toString();
		if (pass1.equals("")||pass1==null) {
			Toast.makeText(getActivity(), "密码不能为空!",Toast.LENGTH_SHORT).show();
			
			passwordRelativeLayout.setBackgroundResource(R.drawable.edittext_error);
			return flag;
		}else if(pass1.length()<6||pass1.length()>12){
				Toast.makeText(getActivity(), "密码在6-12位之间哦!",Toast.LENGTH_SHORT).show();
				
				passwordRelativeLayout.setBackgroundResource(R.drawable.edittext_error);
				return flag;
		}
		

		// The confirmation is examined only after the new password passes, so at most one row is
		// marked per call.
		RelativeLayout passwordRelativeLayout2 = (RelativeLayout) rootView.findViewById(R.id.password_rl2);
		if (pass2.equals("")||pass2==null) {
			Toast.makeText(getActivity(), "密码不能为空!",Toast.LENGTH_SHORT).show();
			passwordRelativeLayout2.setBackgroundResource(R.drawable.edittext_error);
			return false;
		}else if(pass2.length()<6||pass2.length()>12){
				Toast.makeText(getActivity(), "密码在6-12位之间哦!",Toast.LENGTH_SHORT).show();
				passwordRelativeLayout2.setBackgroundResource(R.drawable.edittext_error);
				return false;
			} else if(!pass1.equals(pass2)){
				Toast.makeText(getActivity(), "两次密码不一致哦!", Toast.LENGTH_SHORT).show();
				passwordRelativeLayout2.setBackgroundResource(R.drawable.edittext_error);
				return false;
		}
		flag=true;
		return flag;
	}
	
	//各输入项取值
	private String getPhone() {
		return this.phoneEdit.getText().toString();
	}
	
	private String getCode() {
		return this.codeEdit.getText().toString();
	}
	/**
	 * Supplies the password sent by resetPassword.
	 */
	private String getConfirmPassword() {
		return this.confirmPasswordEdit.getText().toString();
	}



	
  
    /**
     * Replaces any earlier listener; null disables both the start and finish notifications.
     */
    public void setListener(RegisterFragmentCallback listener) {
		this.listener = listener;
	}
	
	/**
	 * 通知监听器一步完成
	 * */
	void notifyListener(){
		// With no listener, finishing a step has no effect.
		if(listener==null){
			return;
		}else{
			listener.onStepFinish();
		}
	}


   
}
