/*
 * Stores strings in a private SharedPreferences file, with values AES-encrypted and
 * Base64-encoded. The constructor derives one key from the password with SHA-256, builds a fixed
 * IV and initializes three ciphers once: CBC ciphers to write and read values, and an ECB cipher
 * that also encrypts the preference keys when encryptValues is true. put and get both pass keys
 * through maybeEncryptKey, so a read looks up the same stored name that a write used.
 */
package council.belfast.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptedPreferences {

    // region Fields

    private final Cipher encryptCipher;
    private final Cipher decryptCipher;
    /**
     * ECB with a fixed key is deterministic, so a given plain key always turns into the same
     * stored key, and put and get agree on names.
     */
    private final Cipher ecbCipher;
    private final SharedPreferences preferences;
    private final boolean encryptValues;

    // endregion

    // region Constructors

    public EncryptedPreferences(Context appContext, String preferencesName, String password,
                                boolean encryptValues) {
        // Checked crypto and encoding failures are rethrown as the unchecked WrappedException, so
        // construction either ends with ready ciphers or throws.
        try {
            this.encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            this.decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            this.ecbCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            initCiphers(password);
            this.preferences = appContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
            this.encryptValues = encryptValues;
        } catch (GeneralSecurityException e) {
            throw new WrappedException(e);
        } catch (UnsupportedEncodingException e) {
            throw new WrappedException(e);
        }
    }

    // endregion

    // region Private Methods

    private static byte[] doCipher(Cipher cipher, byte[] bytes) {
        try {
            // doFinal returns the cipher to its initialized state, so the same instance serves
            // every call. Because the ciphers are shared fields, calls should not overlap across
            // threads.
            return cipher.doFinal(bytes);
        } catch (Exception e) {
            throw new WrappedException(e);
        }
    }

    private void putEncrypted(String key, String value) {
        String encryptedValue = encryptString(value, encryptCipher);
        // commit writes synchronously before returning.
        preferences.edit().putString(key, encryptedValue).commit();
    }

    private String maybeEncryptKey(String key) {
        return encryptValues ? encryptString(key, ecbCipher) : key;
    }

    protected String encryptString(String s, Cipher cipher) {
        byte[] utf8;
        try {
            utf8 = doCipher(cipher, s.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new WrappedException(e);
        }
        // NO_WRAP keeps the Base64 output on one line, and decryptString decodes with the same
        // flag.
        return Base64.encodeToString(utf8, Base64.NO_WRAP);
    }

    protected IvParameterSpec createIv() {
        // An AES block is 16 bytes, so the IV is the first 16 bytes of the constant string's
        // default-charset encoding; a source shorter than the block size would make arraycopy
        // throw.
        byte[] ivBytes = new byte[encryptCipher.getBlockSize()];
        System.arraycopy("fldsjfodasjifudslfjdsaofshaufihadsf".getBytes(), 0,
                ivBytes, 0, encryptCipher.getBlockSize());
        return new IvParameterSpec(ivBytes);
    }

    protected void initCiphers(String password)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException {
        IvParameterSpec ivSpec = createIv();
        SecretKeySpec key = createKey(password);
        // The encrypt and decrypt ciphers must share the key and IV so that reads recover what
        // writes stored; ECB takes no IV.
        encryptCipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
        decryptCipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
        ecbCipher.init(Cipher.ENCRYPT_MODE, key);
    }

    protected SecretKeySpec createKey(String password)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // SHA-256 gives 32 bytes, so any password yields a 256-bit AES key.
        byte[] keyBytes = sha256(password);
        return new SecretKeySpec(keyBytes, "AES/CBC/PKCS5Padding");
    }

    protected byte[] sha256(String s)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.reset();
        return digest.digest(s.getBytes("UTF-8"));
    }

    protected String decryptString(String s) {
        byte[] encrypted = Base64.decode(s, Base64.NO_WRAP);
        // A value that was not written with this key and IV fails in doFinal and surfaces as
        // WrappedException.
        byte[] decrypted = doCipher(decryptCipher, encrypted);
        try {
            return new String(decrypted, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new WrappedException(e);
        }
    }

    // endregion

    // region Public Methods

    public void put(String key, String value) {
        // A null value deletes the entry instead of storing it.
        if (value == null)
            preferences.edit().remove(maybeEncryptKey(key)).commit();
        else
            putEncrypted(maybeEncryptKey(key), value);
    }

    public String get(String key) {
        // A missing key returns an empty string, not null, which callers cannot tell apart from a
        // stored empty value.
        return preferences.contains(maybeEncryptKey(key)) ? decryptString(preferences.getString(
                maybeEncryptKey(key), "")) : "";
    }

    // endregion
}
