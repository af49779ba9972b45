/*
 * Serializable login result holding a token, a certification flag, a push registration ID and a
 * user tag.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

public class Login implements Serializable {

    private String registrationID; // 极光id
    public boolean certificated;

    private String userTag;

    public String token;// 登录令牌

    public String getRegistrationID() {
        return registrationID;
    }

    public String getUserTag() {
        return userTag;
    }

    public void setRegistrationID(String registrationID) {
        this.registrationID = registrationID;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

    /**
     * Prints only the token; certificated, registrationID and userTag are left out of the output.
     */
    @Override
    public String toString() {
        return "Login{" +
                "token='" + token + '\'' +
                '}';
    }
}
