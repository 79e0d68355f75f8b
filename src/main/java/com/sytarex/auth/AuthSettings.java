/*
 * Read-only holder for the layout type, theme style and login button text that configure the auth
 * page.
 */
package com.sytarex.auth;

public class AuthSettings {

    private int layout;
    private int style;
    private String loginButtonText;

    public int getLayout() {
        return layout;
    }

    public int getStyle() {
        return style;
    }

    public String getLoginButtonText() {
        return loginButtonText;
    }
}
