/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding. The key and the IV are
 * both built from the UTF-8 bytes of fixed 16-character constants, and the cipher text travels as
 * Base64 with no line breaks. Both directions return their input unchanged whenever anything
 * fails, so a caller cannot tell a failure from a real result.
 */
package com.brilavio.driverschool.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 类描述：AES-128-CBC
 */
public class HttpAesUtil {
    /**
     * Must stay exactly 16 bytes in UTF-8 for AES-128. The IV below must also be 16 bytes, which
     * is the CBC block size.
     */
    private static final String SECRET_KEY = "AES_KEY_16_BYTES"; //密钥
    private static final String INIT_VECTOR = "9e1e8b2830b6ed27"; //向量
    private static final String ALGORITHM = "AES";   //AES加密
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding"; //AES/CBC/PKCS5Padding  填充方式

    /**
     * 解密，失败时返回原数据
     */
    public static String decrypt(String data) {
        IvParameterSpec iv = new IvParameterSpec(INIT_VECTOR.getBytes(StandardCharsets.UTF_8));
        SecretKeySpec skeySpec = new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8), ALGORITHM);
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            // A string that is not valid Base64 can make decode throw. The catch below then
            // returns data as it was passed in.
            byte[] encrypted = Base64.decode(data, Base64.NO_WRAP);
            // Base64 skips the characters it does not know, so a plain value such as a Chinese name
            // decodes to nothing, which is no cipher text: it comes back as it is.
            if (encrypted.length == 0) return data;
            byte[] original = cipher.doFinal(encrypted);
            return new String(original, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return data;
    }

    /**
     * 加密，失败时返回原数据
     */
    public static String encrypt(String data) {
        IvParameterSpec iv = new IvParameterSpec(INIT_VECTOR.getBytes(StandardCharsets.UTF_8));
        SecretKeySpec skeySpec = new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8), ALGORITHM);
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            // Padding rounds the input up to whole blocks. A 5-byte input gives 16 bytes of cipher
            // text, which become 24 Base64 characters.
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return data;
    }
}
