// Stand-in for the China Mobile SSO SDK's TokenListener (com.cmic.sso.sdk.auth).
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(int requestCode, JSONObject result);
}
