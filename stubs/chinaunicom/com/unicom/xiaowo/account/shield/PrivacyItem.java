// Stand-in for the China Unicom account SDK's PrivacyItem (com.unicom.xiaowo.account.shield): a privacy
// link of the auth page. Plain stand-in; no page is shown.
package com.unicom.xiaowo.account.shield;

/**
 * Each setter drops its value, while the SDK's item keeps them for its privacy link.
 */
public class PrivacyItem {

    public void setTitlle(String title) {
    }

    public void setLink(String link) {
    }

    public void setColor(int color) {
    }
}
