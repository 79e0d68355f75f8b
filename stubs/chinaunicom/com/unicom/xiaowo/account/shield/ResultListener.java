// Stand-in for the China Unicom account SDK's ResultListener (com.unicom.xiaowo.account.shield): receives
// a JSON result.
package com.unicom.xiaowo.account.shield;

public interface ResultListener {
    void onResult(String result);
}
