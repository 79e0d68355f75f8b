// Stand-in for the China Telecom account SDK's AuthViewConfig (cn.com.chinatelecom.account.sdk): the look
// of the SDK's auth pages. Plain stand-in; no page is shown.
package cn.com.chinatelecom.account.sdk;

public class AuthViewConfig {

    /**
     * Every setter drops its arguments and build() returns an empty config. The SDK's builder
     * keeps each value to style its auth and privacy pages.
     */
    public static class Builder {
        public Builder setPageLayoutType(int type) {
            return this;
        }

        public Builder setPageThemeType(int type) {
            return this;
        }

        public Builder setDialogBoxClickDismiss(boolean dismiss) {
            return this;
        }

        public Builder setPrivacyParentView(int viewId, int marginBottom) {
            return this;
        }

        public Builder setPrivacyTextView(int viewId, String text, int color, int size) {
            return this;
        }

        public Builder setCtAccountPrivacyProtocolLink(int start, int end, int color) {
            return this;
        }

        public Builder setCustomPrivacyProtocolLink(int start, int end, int color, String url, String title) {
            return this;
        }

        public Builder setDialogView(int viewId, int background, int width, int height) {
            return this;
        }

        public Builder setDialogPrivacyText(int viewId, String text, int color, int size) {
            return this;
        }

        public Builder setDialogCtAccountPrivacyProtocolLink(int start, int end, int color) {
            return this;
        }

        public Builder setDialogCustomPrivacyProtocolLink(int start, int end, int color, String url, String title) {
            return this;
        }

        public Builder setPrivacyCheckBox(int viewId, int checkedDrawable, int uncheckedDrawable) {
            return this;
        }

        public Builder setPrivacyWebviewActivity(int navLayoutId, int navTitleId) {
            return this;
        }

        public AuthViewConfig build() {
            return new AuthViewConfig();
        }
    }
}
