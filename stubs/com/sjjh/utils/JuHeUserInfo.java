// Stand-in for the channel SDK's login answer (the SDK's sign-in is not rebuilt here): the getters the game calls.
package com.sjjh.utils;

public class JuHeUserInfo {
    private final String userId;
    private final String token;

    public JuHeUserInfo(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String getChannel_id() { return "0"; }
    public String getChannel_name() { return "stand-in"; }
    public String getChannel_userid() { return "ch_" + userId; }
    public String getCode() { return "0"; }
    public String getMsg() { return "login success"; }
    public String getJuhe_nickname() { return userId; }
    public String getJuhe_token() { return token; }
    public String getJuhe_userid() { return userId; }
    public String getJuhe_username() { return userId; }
}
