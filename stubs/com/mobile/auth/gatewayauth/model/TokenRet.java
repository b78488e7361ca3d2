// Stand-in for the one-click phone-number login SDK's result model (com.mobile.auth.gatewayauth.model.TokenRet).
// The SDK is a carrier sign-in service that is not served and cannot be reached here; see PhoneNumberAuthHelper.
package com.mobile.auth.gatewayauth.model;

import com.google.gson.Gson;

public class TokenRet {
    private String code;
    private String msg;
    private String token;

    public String getCode() { return code; }

    public String getMsg() { return msg; }

    public String getToken() { return token; }

    public static TokenRet fromJson(String json) {
        return new Gson().fromJson(json, TokenRet.class);
    }
}
