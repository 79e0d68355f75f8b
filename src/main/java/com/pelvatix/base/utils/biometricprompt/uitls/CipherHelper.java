/*
 * Supplies an AES/CBC/PKCS7 Cipher in wrap mode, keyed by a secret key kept in the Android
 * keystore under a fixed alias and marked as needing user authentication. The constructor loads
 * the keystore once. The public createCipher calls the private overload, which gets the key
 * through GetKey (creating it on first use) and then inits the cipher. If the keystore reports the
 * key as permanently invalidated, the entry is deleted and one retry runs with a fresh key.
 * Callers see any failure only as a null return.
 */
package com.pelvatix.base.utils.biometricprompt.uitls;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import java.security.Key;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

/**
 * 加密封装
 */
public class CipherHelper {

    private static final String KEY_NAME = "com.pelvatix.huijiedan.fingerprint.CipherHelper";
    private static final String KEYSTORE_NAME = "AndroidKeyStore";
    private static final String KEY_ALGORITHM = KeyProperties.KEY_ALGORITHM_AES;
    private static final String BLOCK_MODE = KeyProperties.BLOCK_MODE_CBC;
    private static final String ENCRYPTION_PADDING = KeyProperties.ENCRYPTION_PADDING_PKCS7;
    private static final String TRANSFORMATION = KEY_ALGORITHM + "/" + BLOCK_MODE + "/" + ENCRYPTION_PADDING;
    private final KeyStore _keystore;

    public CipherHelper() throws Exception {
        _keystore = KeyStore.getInstance(KEYSTORE_NAME);
        // load(null) must run before any entry lookup; the Android keystore takes no input stream
        // or password.
        _keystore.load(null);
    }

    /***
     * 生成key
     */
    private void CreateKey() throws Exception {
        KeyGenerator keyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE_NAME);
        // The block mode and padding given here match TRANSFORMATION, so the Cipher built from
        // that string can be initialised with this key.
        keyGen.init(
                new KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(BLOCK_MODE)
                        .setEncryptionPaddings(ENCRYPTION_PADDING)
                        .setUserAuthenticationRequired(true)
                        .build());
        keyGen.generateKey();
    }

    /***
     * 获取key
     */
    private Key GetKey() throws Exception {
        // Creates the key when the alias is missing, which also covers the retry after
        // deleteEntry; the generator stores it under KEY_NAME, so getKey then finds it.
        if (!_keystore.isKeyEntry(KEY_NAME))
            CreateKey();
        return _keystore.getKey(KEY_NAME, null);
    }

    /***
     * 创建加密实例
     */
    public Cipher createCipher() {
        // Returns null when any step throws, so callers must check the result.
        Cipher cipher = null;
        try {
            cipher = createCipher(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cipher;
    }

    /***
     * 创建加密实例，key失效时删除后重试一次
     */
    private Cipher createCipher(boolean retry) throws Exception {
        Key key = GetKey();
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        try {
            cipher.init(Cipher.WRAP_MODE, key);
            return cipher;
        } catch (KeyPermanentlyInvalidatedException e) {
            // Removing the entry makes the next GetKey generate a new key; retry=false limits this
            // to one regeneration, and a second invalidation is thrown and becomes null in the
            // public createCipher.
            _keystore.deleteEntry(KEY_NAME);
            if (retry) {
                return createCipher(false);
            }
            throw new Exception("Could not create the cipher for fingerprint authentication.", e);
        }
    }
}
