// Stand-in for the China Mobile SSO SDK's LoginClickListener (com.cmic.sso.sdk.auth).
package com.cmic.sso.sdk.auth;

import android.content.Context;

import org.json.JSONObject;

public interface LoginClickListener {
    void onLoginClickStart(Context context, JSONObject result);

    void onLoginClickComplete(Context context, JSONObject result);
}
