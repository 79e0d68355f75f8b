/*
 * Receives the login outcome; CtLoginLauncher passes code 000 and the SDK's data string on
 * success.
 */
package com.sytarex.callback;

/**
 * 登录结果回调
 */
public interface LoginCallback {

    void onResult(String errorCode, String data);
}
