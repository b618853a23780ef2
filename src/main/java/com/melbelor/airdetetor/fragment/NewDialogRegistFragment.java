/*
 * Registration form with phone, SMS code, nickname and password fields. Pressing the code button
 * checks the phone format and asks RegistManager whether the phone exists. RegistManager's four
 * callbacks, set in initRegistManager, carry the flow on through the SMS request, the code check
 * and the registration. Pressing the register button checks the code, nickname and password
 * formats locally, then sends the code check with the key held in smsResult. LoginManager supplies
 * the format rules, each failure posts an error runnable on the handler, and a 60-count
 * CountdownTimer drives CountdownTextCallback.
 */
package com.melbelor.airdetetor.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.utils.CountdownTimer;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.LoginManager;
import com.melbelor.airdetetor.utils.RegistManager;
import com.melbelor.airdetetor.utils.httpresult.HttpSendSMSResult;

public class NewDialogRegistFragment extends Fragment implements View.OnClickListener
{
    View rootView;
    
    private EditText phoneEditText;
    private EditText verifyCodeEditText;
    private EditText nicknameEditText;
    private EditText passwordEditText;
    
    Button requestCodeButton;
    Button registerButton;
    /**
     * Starts false; it is raised only through markInProgress or setInProgress and is never cleared
     * here.
     */
    private boolean inProgress = false;
    public boolean isInProgress()
    {
        return inProgress;
    }
    public void setInProgress(boolean inProgress)
    {
        this.inProgress = inProgress;
    }
    
    //text watcher
    private TextWatcher inputWatcher = new RegistInputWatcher(this);
    //Handler
    Handler handler = new Handler();
    Runnable phoneErrorRunnable = new RegistFirstFieldErrorRunnable(this);
    Runnable codeErrorRunnable = new RegistSecondFieldErrorRunnable(this);
    Runnable passwordErrorRunnable = new RegistThirdFieldErrorRunnable(this);
    Runnable nicknameErrorRunnable = new RegistResetBackgroundRunnable(this);
    RegistManager registManager;
    /**
     * Its getKey() value is sent with the code check in onClick, so it must be assigned before the
     * register button is pressed.
     */
    HttpSendSMSResult smsResult;
    //countdown
    CountdownTimer countdownTimer;
    private void initCountdown() {
        // Recreated on every onCreateView, so each new view gets a fresh 60-count timer.
        countdownTimer = new CountdownTimer(60);
        countdownTimer.setCountDownCallback(new CountdownTextCallback(this));
    }
   
    private LoginManager loginManager;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
    
  
    
    private void bindTextWatchers() {
        phoneEditText.addTextChangedListener(inputWatcher);
        passwordEditText.addTextChangedListener(inputWatcher);
        nicknameEditText.addTextChangedListener(inputWatcher);
        verifyCodeEditText.addTextChangedListener(inputWatcher);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_new_dialog_register, container, false);
        // bindViews must run before bindTextWatchers, because the watchers are attached to the
        // EditText fields it assigns.
        bindViews(rootView);
        initCountdown();
        initLoginManager();
        initRegistManager();
        bindTextWatchers();
        return rootView;
    }
    
    private void bindViews(View view)
    {
        phoneEditText = (EditText) view.findViewById(R.id.ifRegistPhone);
        verifyCodeEditText = (EditText) view.findViewById(R.id.etRegistCode);
        requestCodeButton = (Button) view.findViewById(R.id.btRegisterGetCode);
        requestCodeButton.setOnClickListener(this);
        nicknameEditText = (EditText) view.findViewById(R.id.ifRegistNickname);
        passwordEditText = (EditText) view.findViewById(R.id.ifRegistPassword);
        registerButton = (Button) view.findViewById(R.id.btRegistRegister);
        registerButton.setOnClickListener(this);
        // The register button starts non-clickable; a successful SMS reply (RegistSmsCallback)
        // makes it clickable.
        registerButton.setClickable(false);
    }
    
    private void initLoginManager() {
        loginManager = new LoginManager();
    }
    
    private boolean checkPhoneFormat(final String phone) {
        // 0 means the phone format is valid; any other result posts phoneErrorRunnable and returns
        // false.
        int checkResult = loginManager.usernameFormateCheck(phone, getActivity());
        boolean result;
        switch (checkResult) {
            case 0:
               
                result = true;
                break;
            default:
                handler.post(phoneErrorRunnable);
                
                result = false;
                break;
                
        }
        return result;
    }
    
    private boolean checkVerifyCodeFormat(final String code) {
        // The code format is checked locally here; whether the code is correct is decided later by
        // requestVerifyCheck.
        int checkResult = loginManager.verifyCodeFormateCheck(code, getActivity());
        boolean result;
        switch (checkResult) {
            case 0:
               
                result = true;
                break;
            default:
                handler.post(codeErrorRunnable);
                
                result = false;
                break;
                
        }
        return result;
    }
    
    private boolean checkPasswordFormat(final String password) {
        // Same convention: 0 passes, and any other code posts passwordErrorRunnable.
        int checkResult = loginManager.passwordFormateCheck(password, getActivity());
        boolean result;
        switch (checkResult) {
            case 0:
                
                result = true;
                break;
            default:
                handler.post(passwordErrorRunnable);
                
                result = false;
                break;
                
        }
        return result;
    }
    
    private boolean checkNicknameFormat(final String nickname) {
        // A nickname result other than 0 fails the same way as the other checks.
        int checkResult = loginManager.nicknameFormateCheck(nickname, getActivity());
        boolean result;
        switch (checkResult) {
            case 0:
                
                result = true;
                break;
            default:
                handler.post(passwordErrorRunnable);
                
                result = false;
                break;
                
        }
        return result;
    }
    
    /**
     * Uses the application context, so the toast can be shown even when getActivity() would return
     * null.
     */
    final void showToast(String tip){
        Toast.makeText(MyAPP.getInstance(), tip, Toast.LENGTH_SHORT).show();
    }
    
    private void initRegistManager(){
        registManager = new RegistManager();
        registManager.setPhoneExsistCallback(new RegistPhoneCheckCallback(this));
        registManager.setRequestSMSCallback(new RegistSmsCallback(this));
        registManager.setCheckSMSCallback(new RegistSmsCheckCallback(this));
        registManager.setRegisterCallback(new RegistResultCallback(this));
    }
    
    
    private void requestVerifyCheck(String phone, String code, String key){
        HttpAaynClient.HttpLogInfor("processHttpCheckCode");
        registManager.verifyCodeHttpCheck(phone, code, key);
    }
    
    final void registerUser(String phone, String password, String nickname){
        HttpAaynClient.HttpLogInfor("processRegistNewUser");
        registManager.registNewUser(phone, password, nickname);
    }
    
    final String getPhone(){
        return phoneEditText.getText().toString();
    }
    
    private String getVerifyCode(){
        return verifyCodeEditText.getText().toString();
    }
    
    final String getNickname(){
        return nicknameEditText.getText().toString();
    }
    
    final String getPassword(){
        return passwordEditText.getText().toString();
    }

    final void markInProgress(){
        setInProgress(true);
    }

    @Override
    public void onClick(View v)
    {
        int from = v.getId();
        // The phone is read once, before the switch, and both branches use that value.
        String phone = getPhone();
        switch (from){
            case R.id.btRegisterGetCode:
                // Made non-clickable before the check so that repeated taps cannot send duplicate
                // requests; it becomes clickable again here only when the format fails, and on the
                // success path it stays non-clickable.
                requestCodeButton.setClickable(false);
                if (checkPhoneFormat(phone)) {
                    registManager.phoneExsist(phone);
                }else {
                    
                    requestCodeButton.setClickable(true);
                }
                break;
            case R.id.btRegistRegister:
                String code = getVerifyCode();
                HttpAaynClient.HttpLogInfor("bt regist onClick");
                if (checkVerifyCodeFormat(code)) {
                
                    // The nickname and password are checked only after the code passes, and &&
                    // stops at the first failure.
                    if (checkNicknameFormat(getNickname()) && checkPasswordFormat(getPassword())) {
                        // The code, the phone read at click time and the SMS key go to
                        // RegistManager; the reply arrives at RegistSmsCheckCallback.
                        requestVerifyCheck(phone, code, smsResult.getKey());
                    }else {
                        handler.post(passwordErrorRunnable);
                        
                    }
                }else {
                    handler.post(codeErrorRunnable);
                }
                break;
        }
    }

    
    //动作回调接口
    RegistAutoLoginCallback registerListener;
    public void setRegisterListener(RegistAutoLoginCallback registerListener)
    {
        this.registerListener = registerListener;
    }
    
}
