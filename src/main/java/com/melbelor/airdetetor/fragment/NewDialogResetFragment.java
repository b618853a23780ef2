/*
 * Two-step password reset: step one takes a phone and an account and requests a verification code,
 * and step two takes the code and a new password. Every button shares one ResetClickListener, and
 * LoginManager's four callbacks handle the phone check, the code request, the code check and the
 * reset. A failed format check posts an error runnable on ResetHandler and sets hasPendingError;
 * showPendingError later posts the clearing runnable once. phoneNumber and verifyCode keep values
 * between the two steps, and a 60-count CountdownTimer drives ResendCountdownCallback.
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
import android.widget.Toast;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.utils.CountdownTimer;
import com.melbelor.airdetetor.utils.LoginManager;

public class NewDialogResetFragment extends Fragment
{
    View rootView;
    
    LinearLayout stepOneLayout;
    
    private EditText phoneEditText;
    private EditText accountEditText;

    Button requestCodeButton;
    private Button verifyButton;
    
    LinearLayout stepTwoLayout;
    
    private EditText verifyCodeEditText;
    private EditText newPasswordEditText;
    private Button resetButton;

    LoginManager loginManager;
    //input error
    private boolean hasPendingError = false;
    //clickListener
    View.OnClickListener clickListener = new ResetClickListener(this);
    //Handler
    Handler handler = new ResetHandler(this);
    Runnable phoneErrorRunnable = new ResetFirstFieldRunnable(this);
    Runnable codeErrorRunnable = new ResetSecondFieldRunnable(this);
    Runnable accountErrorRunnable = new ResetFirstPanelRunnable(this);
    Runnable passwordErrorRunnable = new ResetSecondPanelRunnable(this);
    Runnable pendingErrorRunnable = new ClearAllPanelsRunnable(this);
    
    CountdownTimer countdownTimer;
    //reset需要保存的值
    String phoneNumber;
    String verifyCode;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Both are set up in onCreate, before any view exists, so the callbacks are in place when
        // the first button can be pressed.
        initCountdown();
        initLoginManager();
    }
    
   
    
    private void initLoginManager()
    {
        loginManager = new LoginManager();
        loginManager.setPhoneExsistCallback(new ResetPhoneCheckCallback(this));
        loginManager.setRequestVerifyCodeCallback(new VerifyCodeRequestCallback(this));
        loginManager.setVerifyCheckCallback(new VerifyCodeCheckCallback(this));
        loginManager.setResetPasswordCallback(new PasswordResetCallback2(this));
    }
    
    
    /**
     * The flag is cleared before posting, so a second call with no new failure does nothing.
     */
    final void showPendingError() {
        if (hasPendingError) {
            hasPendingError = false;
            handler.post(pendingErrorRunnable);
        }
    }
    
    void showToast(String tip){
        Toast.makeText(getActivity(), tip, Toast.LENGTH_SHORT).show();
    }
    

    private void bindTextWatchers()
    {
        //text watcher
        phoneEditText.addTextChangedListener(new ResetPhoneWatcher(this));
        accountEditText.addTextChangedListener(new ResetAccountWatcher(this));
        verifyCodeEditText.addTextChangedListener(new ResetCodeWatcher(this));
        newPasswordEditText.addTextChangedListener(new ResetPasswordWatcher(this));
    }


    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.onSaveInstanceState(savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_new_dialog_reset, container, false);
        bindViews(rootView);
        bindClickListeners(clickListener);
        bindTextWatchers();
        return rootView;
    }

    private void initCountdown()
    {
        // Any running timer is stopped before it is replaced, so two timers never drive the
        // callback at once.
        if (countdownTimer != null)
        {
            countdownTimer.stopCount();
        }
        countdownTimer = new CountdownTimer(60);
        countdownTimer.setCountDownCallback(new ResendCountdownCallback(this));
    }

    private void bindViews(View view)
    {
        stepOneLayout = (LinearLayout) view.findViewById(R.id.llPassChk1);
        
        phoneEditText = (EditText) view.findViewById(R.id.etPChkPhoneNumber);
        accountEditText = (EditText) view.findViewById(R.id.etPChkAccount);
        verifyButton = (Button) view.findViewById(R.id.btPassChkNext);
        requestCodeButton = (Button) view.findViewById(R.id.btPassChkSend);
        
        stepTwoLayout = (LinearLayout) view.findViewById(R.id.llPassChk2);
        verifyCodeEditText = (EditText) view.findViewById(R.id.etPChkVCode);
        newPasswordEditText = (EditText) view.findViewById(R.id.etPChkNewPW);
        resetButton = (Button) view.findViewById(R.id.btPChkFinish);
    }

    private void bindClickListeners(View.OnClickListener l)
    {
        verifyButton.setOnClickListener(l);
        requestCodeButton.setOnClickListener(l);
        resetButton.setOnClickListener(l);
        
        
        // Every view inflation resets the panels to step one, with step two hidden.
        stepOneLayout.setVisibility(LinearLayout.VISIBLE);
        stepTwoLayout.setVisibility(LinearLayout.GONE);
    }

    
    final String getPhone(){
        return phoneEditText.getText().toString();
    }
    
    final String getVerifyCode(){
        return verifyCodeEditText.getText().toString();
    }
    
    final String getNewPassword(){
        return newPasswordEditText.getText().toString();
    }
    
    final String getAccount(){
        return accountEditText.getText().toString();
    }
    
    /**
     * These checks are package-private so that the listener and callback classes can call them;
     * each failure both posts its runnable and sets hasPendingError.
     */
    final boolean checkPhoneFormat(final String phone) {
        int checkResult = loginManager.usernameFormateCheck(phone, getActivity());
        boolean result;
        switch (checkResult) {
            case 0:
               
                result = true;
                break;
            default:
                handler.post(phoneErrorRunnable);
                hasPendingError = true;
                result = false;
                break;
                
        }
        return result;
    }
    
    final boolean checkAccountFormat(final String account) {
        // The account is validated with the same username rule as the phone, so a value that fails
        // the phone check also fails here.
        int checkResult = loginManager.usernameFormateCheck(account, getActivity());
        boolean result;
        switch (checkResult) {
            case 0:
               
                result = true;
                break;
            default:
                handler.post(accountErrorRunnable);
                hasPendingError = true;
                result = false;
                break;
                
        }
        return result;
    }
    
    final boolean checkVerifyCodeFormat(final String code) {
        // A result of 0 passes; any other code posts codeErrorRunnable and sets hasPendingError.
        int checkResult = loginManager.verifyCodeFormateCheck(code, getActivity());
        boolean result;
        switch (checkResult) {
            case 0:
                
                result = true;
                break;
            default:
                handler.post(codeErrorRunnable);
                hasPendingError = true;
                result = false;
                break;
                
        }
        return result;
    }

    //动作回调接口
    OnResetDataListener resetListener;
    public void setResetListener(OnResetDataListener resetListener)
    {
        this.resetListener = resetListener;
    }
    
}
