// Stand-in for the China Telecom account SDK's CtSetting (cn.com.chinatelecom.account.api): the timeouts
// of a request. Plain stand-in of a sign-in SDK.
package cn.com.chinatelecom.account.api;

public class CtSetting {

    /**
     * The timeouts are dropped here, while the SDK keeps them for its requests.
     */
    public CtSetting(int connTimeout, int readTimeout, int totalTimeout) {
    }
}
