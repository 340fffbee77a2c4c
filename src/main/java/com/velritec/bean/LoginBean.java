package com.velritec.bean;

/**
 * The account a login hands to the FG server: openid and nickname from the channel, code for a
 * phone login.
 */
public class LoginBean {
    private String openid;
    private String nickname;
    private String headico;
    private String code;
    private String unionid;
    private String qq_accessToken;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadico() {
        return headico;
    }

    /**
     * headico, unionid and qq_accessToken have no setters, so a bean built only through this class
     * leaves them null.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getQq_accessToken() {
        return qq_accessToken;
    }
}
