/*
 * Listener that CtLoginLauncher calls when the telecom login replies with result 80201.
 */
package com.sytarex.callback;

/**
 * 授权过期回调
 */
public interface ExpireCallback {

    void onExpired();
}
