// Stand-in for the China Mobile SSO SDK's BackPressedListener (com.cmic.sso.sdk.auth).
package com.cmic.sso.sdk.auth;

public interface BackPressedListener {
    void onBackPressed();
}
