// Stand-in for the China Unicom account SDK's LoginPageConfig (com.unicom.xiaowo.account.shield): the
// layouts and view ids of the SDK's auth pages. Plain stand-in; no page is shown.
package com.unicom.xiaowo.account.shield;

import android.view.View;

import java.util.List;

public class LoginPageConfig {

    /**
     * Each setter drops its arguments, so the built config holds no layout, view id or privacy
     * list. The SDK's builder keeps them.
     */
    public static class Builder {
        public Builder setDialogTheme(boolean dialog, int width, int height, int offsetX, int offsetY, boolean bottom) {
            return this;
        }

        public Builder setAuthActivityLayoutId(int layoutId) {
            return this;
        }

        public Builder setAuthActivityViewIds(int navBack, int number, int provider, int submit, int loading,
                                              int switchLogin, int checkbox, int agreement) {
            return this;
        }

        public Builder setWebviewActivityLayoutId(int layoutId) {
            return this;
        }

        public Builder setWebviewActivityViewIds(int navBack, int webView) {
            return this;
        }

        public Builder setExtendView(int viewId, View.OnClickListener listener) {
            return this;
        }

        public Builder setPrivacyList(List<PrivacyItem> items) {
            return this;
        }

        public LoginPageConfig build() {
            return new LoginPageConfig();
        }
    }
}
