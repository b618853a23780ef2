/*
 * Wraps four asynchronous account requests (registering a user, checking whether a phone number
 * exists, sending an SMS code and checking that code) and forwards each result to its own callback
 * field. Each callback is set through its setter and read only when the response arrives, so it
 * may be set after the request starts, and an unset callback means that result is dropped. On
 * success each handler casts the map's "data" entry to that request's result type; on failure it
 * passes the map's "code" entry to requestfail as an int. The four callbacks are independent, so
 * one manager can serve all flows.
 */
package com.melbelor.airdetetor.utils;

import com.google.gson.Gson;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.net.UserRequest;
import com.melbelor.airdetetor.utils.httpresult.HttpBooleanResult;
import com.melbelor.airdetetor.utils.httpresult.HttpRegistNewUserResult;
import com.melbelor.airdetetor.utils.httpresult.HttpSendSMSResult;

import java.util.Map;

/**
 * 注册manager
 *
 */
public class RegistManager
{
    RegisterCallback registerCallback;
    RequestSMSCallback requestSMSCallback;
    CheckSMSCallback checkSMSCallback;
    PhoneExsistCallback phoneExsistCallback;
    public void registNewUser(String phone, String password, String sms_code)
    {
        UserRequest.registNewUser(phone, password, sms_code, new OnMyResult()
        {
            @Override
            public void onResult(boolean success, String failInfo, Map<String, Object> map)
            {
                if (success)
                {
                    if (registerCallback != null)
                    {
                        // The data entry is read only when a callback is set, and only its success
                        // flag is passed on.
                        HttpRegistNewUserResult result = (HttpRegistNewUserResult) map.get("data");
                        registerCallback.onRegisted(result.isSuccess());
                    }
                } else
                {
                    if (registerCallback != null)
                        registerCallback.requestfail((Integer) map.get("code"));
                }
            }
        });
    }

    public void phoneExsist(String phone)
    {
        UserRequest.phoneExsist(phone, new OnMyResult()
        {
            @Override
            public void onResult(boolean success, String failInfo, Map<String, Object> map)
            {
                if (success)
                {

                    // Here the data entry is cast before the callback check, so it is read even
                    // when no callback is set.
                    HttpBooleanResult bool = (HttpBooleanResult) map.get("data");
                    if (phoneExsistCallback != null)
                    {
                        phoneExsistCallback.onPhoneExsist(bool.isSuccess());
                    }
                } else
                {
                    if (phoneExsistCallback != null)
                        phoneExsistCallback.requestfail((Integer) map.get("code"));
                }
            }
        });
    }

    public void requestHttpVerifyCode(String phone)
    {
        UserRequest.requestSendSMS(phone, new OnMyResult()
        {
            @Override
            public void onResult(boolean success, String failInfo, Map<String, Object> map)
            {
                if (success)
                {
                    HttpSendSMSResult result = (HttpSendSMSResult) map.get("data");
                    // The whole result is logged as JSON before dispatch, and this flow forwards
                    // the full result object rather than a flag.
                    HttpAaynClient.HttpLogInfor(new Gson().toJson(result));
                    if (requestSMSCallback != null)
                    {
                        requestSMSCallback.onSMSrequested(result);
                    }
                } else
                {
                    if (requestSMSCallback != null)
                        requestSMSCallback.requestfail((Integer) map.get("code"));
                }
            }
        });
    }

    public void verifyCodeHttpCheck(String phone, String sms_code, String method)
    {
        UserRequest.checkSMS(phone, sms_code, method, new OnMyResult()
        {

            @Override
            public void onResult(boolean success, String failInfo, Map<String, Object> map)
            {
                // The data entry is cast before the success check, on both branches, though only
                // the success branch uses it.
                HttpBooleanResult bool = (HttpBooleanResult) map.get("data");
                if (success)
                {
                    if (checkSMSCallback != null)
                        checkSMSCallback.onChecked(bool.isSuccess());
                } else
                {
                    if (checkSMSCallback != null)
                        checkSMSCallback.requestfail((Integer) map.get("code"));
                }
            }
        });
    }

    /**
     * Each callback interface pairs a success method with requestfail, which receives the failure
     * code from the response map.
     */
    public interface RegisterCallback
    {
        public void onRegisted(boolean is_success);

        public void requestfail(int code);
    }

    public interface PhoneExsistCallback
    {
        public void onPhoneExsist(boolean is_exsist);

        public void requestfail(int code);
    }

    public interface RequestSMSCallback
    {
        public void onSMSrequested(HttpSendSMSResult httpSendSMSResult);

        public void requestfail(int code);
    }

    /**
     * onChecked gets the success flag of a completed check, while requestfail is called only when
     * the request itself reports failure.
     */
    public interface CheckSMSCallback
    {
        public void onChecked(boolean is_right_code);

        public void requestfail(int code);
    }

    /**
     * Replaces any earlier callback; passing null makes later register results go nowhere.
     */
    public void setRegisterCallback(RegisterCallback registerCallback)
    {
        this.registerCallback = registerCallback;
    }

    public void setRequestSMSCallback(RequestSMSCallback requestSMSCallback)
    {
        this.requestSMSCallback = requestSMSCallback;
    }

    public void setCheckSMSCallback(CheckSMSCallback checkSMSCallback)
    {
        this.checkSMSCallback = checkSMSCallback;
    }

    public void setPhoneExsistCallback(PhoneExsistCallback phoneExsistCallback)
    {
        this.phoneExsistCallback = phoneExsistCallback;
    }
}
