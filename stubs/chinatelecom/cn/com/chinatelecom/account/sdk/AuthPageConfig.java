// Stand-in for the China Telecom account SDK's AuthPageConfig (cn.com.chinatelecom.account.sdk): the
// layouts and view ids of the SDK's auth pages. Plain stand-in; no page is shown.
package cn.com.chinatelecom.account.sdk;

import android.view.View;

public class AuthPageConfig {

    /**
     * Each setter drops its arguments, so the built config holds no layout or view id. The SDK's
     * builder keeps them for its pages.
     */
    public static class Builder {
        public Builder setAuthActivityLayoutId(int layoutId) {
            return this;
        }

        public Builder setAuthActivityViewIds(int navGoBack, int desensPhone, int brand, int loginButton, int loginLoading,
                                              int loginText, int otherLogin, int privacyCheckbox, int privacyText) {
            return this;
        }

        public Builder setPrivacyDialogLayoutId(int layoutId) {
            return this;
        }

        public Builder setPrivacyDialogViewIds(int privacyText, int cancel, int confirm) {
            return this;
        }

        public Builder setWebviewActivityLayoutId(int layoutId) {
            return this;
        }

        public Builder setWebviewActivityViewIds(int goBack, int progressBar, int webView) {
            return this;
        }

        public Builder setExtendView1(int viewId, View.OnClickListener listener) {
            return this;
        }

        public AuthPageConfig build() {
            return new AuthPageConfig();
        }
    }
}
