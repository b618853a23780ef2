/*
 * Runs a login form with account and password fields and a submit button, whose watchers and
 * listeners are separate classes holding this fragment. validateAccount and validatePassword each
 * highlight the failing field's row, request focus or show a toast, and return false.
 * resetInputBackgrounds puts both rows back to white. checkPhoneRegistered notifies the optional
 * callback's onCancel and then asks the server whether the account exists, with
 * PhoneExistResponseHandler handling the reply. enableInputs turns the form back on and calls
 * onSubmit. Every helper reads views bound in onCreateView.
 */
package com.melbelor.airdetetor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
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

public class Login1Fragment extends Fragment {

    View rootView;
    EditText accountInput, passwordInput;
    Button loginButton;
    TextWatcher accountWatcher = new AccountTextWatcher(this);
    TextWatcher passwordWatcher = new PasswordTextWatcher(this);
    /**
     * Optional: each use is null-checked, so the fragment works without one.
     */
    LoginFragmentCallback loginCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_login, container, false);
        initViews();
        // Must run after initViews, because it attaches listeners to the fields that initViews
        // assigns.
        bindListeners();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private void initViews(){
        accountInput = (EditText)rootView.findViewById(R.id.login2_path);
        passwordInput = (EditText)rootView.findViewById(R.id.login2_password);
        loginButton  = (Button)rootView.findViewById(R.id.login2_next);
        setFocusListeners();

        accountInput.setEnabled(true);
        passwordInput.setEnabled(true);
        loginButton.setEnabled(true);
    }

    private void bindListeners(){
        accountInput.addTextChangedListener(accountWatcher);
        passwordInput.addTextChangedListener(passwordWatcher);
        loginButton.setOnClickListener(new LoginSubmitClickListener(this));
    }

    /**
     * Returns true when HttpHandler reports a connection. Otherwise it shows a short toast and
     * returns false.
     */
    public boolean checkNetwork(){
        if(HttpHandler.isNetworkConnected(getActivity())){
            return true;
        }else{
            Toast.makeText(getActivity(), "\u8bf7\u68c0\u67e5\u7f51\u7edc\u72b6\u6001\uff01", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    final void resetInputBackgrounds(){
        ((RelativeLayout)rootView.findViewById(R.id.item_path)).setBackgroundResource(android.R.color.white);
        ((RelativeLayout)rootView.findViewById(R.id.item_password)).setBackgroundResource(android.R.color.white);
    }

    final String getAccount(){
        return accountInput.getText().toString();
    }

    final String getPassword(){
        return passwordInput.getText().toString();
    }

    private void setFocusListeners(){
        passwordInput.setOnFocusChangeListener(new LoginFocusChangeListener(this));
        accountInput.setOnKeyListener(new LoginEnterKeyListener(this));
    }

    /**
     * Accepts only text exactly 11 characters long that starts with "1", and no digit check is
     * made. A 10-character value fails the length rule, and empty text gets its own toast. On
     * success the row background is reset to white.
     */
    final boolean validateAccount(){
        String userName = accountInput.getText().toString();
        RelativeLayout item = ((RelativeLayout)rootView.findViewById(R.id.item_path));
        if(userName.equals("") || userName == null || userName.length() != 11 || !userName.startsWith("1")){
            boolean empty = userName.equals(null);
            if (empty | userName.length() == 0) {
                accountInput.requestFocus();
                item.setBackgroundResource(R.drawable.edit_text_selector_green);
                Toast.makeText(getActivity(), "\u5e10\u53f7\u4e0d\u80fd\u4e3a\u7a7a\u54e6!", Toast.LENGTH_SHORT).show();
                return false;
            }else if(!userName.startsWith("1") |  userName.length() !=11){
                accountInput.requestFocus();
                item.setBackgroundResource(R.drawable.edit_text_selector_green);
                Toast.makeText(getActivity(), "\u5e10\u53f7\u4e0d\u6b63\u786e!", Toast.LENGTH_SHORT).show();
                return false;
            }
        }else{
            item.setBackgroundResource(android.R.color.white);
        }
        return true;
    }

    /**
     * Accepts lengths 6 to 12 inclusive: 5 fails, 12 passes, 13 fails. Empty text gets its own
     * toast, while too short and too long share one message.
     */
    final boolean validatePassword(){
        String pas = passwordInput.getText().toString();
        RelativeLayout item = ((RelativeLayout)rootView.findViewById(R.id.item_password));
        if(pas == null || pas.equals("")){
            item.setBackgroundResource(R.drawable.edit_text_selector_green);
            Toast.makeText(getActivity(), "\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a\u54e6\uff01", Toast.LENGTH_SHORT).show();
            return false;
        }else if(pas.length() < 6){
            item.setBackgroundResource(R.drawable.edit_text_selector_green);
            Toast.makeText(getActivity(), "\u5bc6\u7801\u4e0d\u5339\u914d\uff01", Toast.LENGTH_SHORT).show();
            return false;
        }else if(pas.length() > 12){
            item.setBackgroundResource(R.drawable.edit_text_selector_green);
            Toast.makeText(getActivity(), "\u5bc6\u7801\u4e0d\u5339\u914d\uff01", Toast.LENGTH_SHORT).show();
            return false;
        }else {
            item.setBackgroundResource(android.R.color.white);
        }
        return true;
    }

    /**
     * Does not validate by itself. It sends the raw account text as typed.
     */
    public void checkPhoneRegistered(){
        if(loginCallback !=null){
            loginCallback.onCancel();
        }
        HttpAaynClient.phoneExist(getAccount(), new PhoneExistResponseHandler(this));
    }

    /**
     * Re-enables all three controls before notifying the callback, so the form is usable when
     * onSubmit runs.
     */
    final void enableInputs(){
        accountInput.setEnabled(true);
        passwordInput.setEnabled(true);
        loginButton.setEnabled(true);
        if(loginCallback != null)loginCallback.onSubmit();
    }

    public void setLoginCallback(LoginFragmentCallback callback){
        this.loginCallback = callback;
    }
}
