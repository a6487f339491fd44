package com.eltalix.vanke.model.config;

import net.gtr.framework.rx.model.BaseModel;

/**
 * The answer to a login: the session token that goes with every later request, and the user's
 * code (the push alias).
 */
public class LoginModel extends BaseModel {

    public String token;
    public String userCode;

    public String getToken() {
        return token;
    }

    public String getUserCode() {
        return userCode;
    }
}
