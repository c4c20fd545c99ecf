package com.youku.lib.vo;

/**
 * The server's answer to a login, and to a user-info request.
 */
public class LoginResult {
    public String status;
    public int code;
    public Results results;

    public static class Results {
        public String username;
        public String userid;
        public boolean is_vip;
        public String avatar_url;
    }
}
