// Stand-in for the China Telecom account SDK's ResultListener (cn.com.chinatelecom.account.sdk): receives
// a JSON result.
package cn.com.chinatelecom.account.sdk;

public interface ResultListener {
    void onResult(String result);
}
