/*
 * Process-wide holder for the login flag read by CheckLoginAop; it reports logged out until
 * saveLoginStatus(true) is called.
 */
package com.weldatra.aspect.login;

public class CheckLoginManager {

    private boolean isLogin = false;

    public static CheckLoginManager getInstance() {
        return Holder.sManager;
    }

    /**
     * The instance is created when getInstance first touches Holder.
     */
    private static class Holder {
        private static CheckLoginManager sManager = new CheckLoginManager();
    }

    private CheckLoginManager() {

    }

    public boolean isLogin() {
        return isLogin;
    }

    public void saveLoginStatus(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
