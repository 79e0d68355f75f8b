/*
 * Callback contract that reports an authorization result as an error code plus a data string.
 */
package com.sytarex.callback;

/**
 * 授权回调
 */
public interface AuthCallback {

    void onResult(String errorCode, String data);

}
