/*
 * Login form: the phone or username and the password are checked locally through LoginManager's
 * format rules, then LoginManager is asked whether the phone exists. The replies go to
 * LoginPhoneCheckCallback and LoginResultCallback, which are set in onCreate and hold this
 * fragment. The package-private helpers login, getPhone, getPassword, markLoginInProgress and
 * fetchUserInfo are not called within the class and are reachable from those same-package classes.
 * A failed format check posts a runnable that flags the field, and the outcome is reported to the
 * host through LoginDialogCallback.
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

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.utils.LoginManager;
import com.melbelor.airdetetor.utils.UserInforManager;

public class NewDialogLoginFragment extends Fragment
{
    View rootView;
    
    private EditText phoneEditText;
    private EditText passwordEditText;
    private Button loginButton;
    
    /**
     * Starts false; it is raised only through markLoginInProgress or setLoginInProgress and is
     * never cleared here.
     */
    private boolean loginInProgress = false;
    public boolean isLoginInProgress()
    {
        return loginInProgress;
    }
    public void setLoginInProgress(boolean loginInProgress)
    {
        this.loginInProgress = loginInProgress;
    }
    //text watcher
    private TextWatcher inputWatcher = new LoginInputWatcher(this);

    //Handler
    Handler handler = new Handler();
    /**
     * These are posted to a handler created with the no-argument constructor, which binds it to
     * the looper of the thread that constructs the fragment.
     */
    Runnable phoneErrorRunnable = new LoginFirstFieldErrorRunnable(this);
    Runnable passwordErrorRunnable = new LoginSecondFieldErrorRunnable(this);
    Runnable loginErrorRunnable = new LoginResetBackgroundRunnable(this);

    LoginManager loginManager;
    //user infor
    private UserInforManager userInforManager;
    
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The manager exists before the view does, so format checks and callbacks are ready by the
        // time the login button can be pressed.
        initLoginManager();
    }
    
    private void bindTextWatchers() {
        phoneEditText.addTextChangedListener(inputWatcher);
        passwordEditText.addTextChangedListener(inputWatcher);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_new_dialog_login, container, false);
        bindViews(rootView);
        bindClickListeners();
        bindTextWatchers();
        return rootView;
    }
    
    private void bindViews(View view)
    {
        phoneEditText = (EditText) view.findViewById(R.id.etLoginPhoneOrUsername);
        passwordEditText = (EditText) view.findViewById(R.id.etLoginPassword);
        loginButton = (Button) view.findViewById(R.id.btLoginLogin);
        
        // All three controls are re-enabled each time the view is inflated, whatever state an
        // earlier view was left in.
        phoneEditText.setEnabled(true);
        passwordEditText.setEnabled(true);
        loginButton.setEnabled(true);
    }
    
    private void initLoginManager() {
        loginManager = new LoginManager();
        loginManager.setPhoneExsistCallback(new LoginPhoneCheckCallback(this));
        loginManager.setLoginCallback(new LoginResultCallback(this));
    }
    
    final void login(String phone, String password) {
        loginManager.userLogin(phone, password);
    }
    
    private void bindClickListeners() {
        loginButton.setOnClickListener(new LoginClickListener(this));
    }
    
    public void attemptLogin()
    {
        // The && short-circuits, so the password is checked only after the phone passes, and at
        // most one error runnable is posted per attempt.
        if (checkPhoneFormat(getPhone()) && checkPasswordFormat(getPassword())) {
            // The existence check's reply goes to the callback registered with
            // setPhoneExsistCallback in initLoginManager.
            loginManager.phoneExsist(getPhone());
        }else {
            if (loginListener != null) {
                loginListener.onLoginFailed();
            }
            return;
        }
        // This runs only when both formats are valid, so on the failure path listeners receive
        // "failed" alone.
        if (loginListener != null) {
            loginListener.onLoginStart();
        }
    }
    
    public void setPhone(String phone) {
        phoneEditText.setText(phone);
    }
    
    public void setPassword(String password) {
        passwordEditText.setText(password);
    }
    
    private boolean checkPhoneFormat(final String phone) {
        // A check result of 0 means valid; any other code, whatever its value, is treated as a
        // phone error.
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
    
    private boolean checkPasswordFormat(final String password) {
        // Same convention as checkPhoneFormat: 0 is valid and any other result posts the password
        // error.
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
    
    final void markLoginInProgress(){
        setLoginInProgress(true);
    }
    
    final String getPhone(){
        return phoneEditText.getText().toString();
    }
    
    final String getPassword(){
        return passwordEditText.getText().toString();
    }
    
    /**
     * UserInforManager is a shared instance, so setting the key and the callback before the
     * request directs this reply to ExtraInfoLoginCallback, replacing any callback set earlier.
     */
    final void fetchUserInfo(String userKey, String userId){
        userInforManager = UserInforManager.getInstance();
        userInforManager.setUserKey(userKey);
        userInforManager.setExtraUserInforCallback(new ExtraInfoLoginCallback(this));
        userInforManager.getHttpUserBaseInfo(userId);
    }
    
    //回调接口
    LoginDialogCallback loginListener;
    public void setLoginListener(LoginDialogCallback loginListener){
        this.loginListener = loginListener;
    }
}
