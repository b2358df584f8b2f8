package com.calbera.taras.encryption;

import android.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES {

    /**
     * CHARACTER_ENCODING
     */
    private final String CHARACTER_ENCODING = "UTF-8";

    /**
     * Cipher Transformation
     */
    private final String CIPHER_TRANSFORMATION = "AES/CBC/PKCS7Padding";

    /**
     * AES Encryption Algorithm
     */
    private final String AES_ENCRYPTION_ALGORITHM = "AES";

    /**
     * <p>
     * Method to Decrypt
     * </p>
     *
     * @param dataToDecrypt
     * @param myEncryptionKey
     * @param encryptionIV
     * @return byte[]
     * @throws javax.crypto.NoSuchPaddingException
     * @throws java.security.NoSuchAlgorithmException
     * @throws java.security.InvalidAlgorithmParameterException
     * @throws java.security.InvalidKeyException
     * @throws javax.crypto.BadPaddingException
     * @throws javax.crypto.IllegalBlockSizeException
     */
    public byte[] decrypt(byte[] dataToDecrypt, byte[] myEncryptionKey,
                          byte[] encryptionIV) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException,
            BadPaddingException {
        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
        SecretKeySpec key = new SecretKeySpec(myEncryptionKey,
                AES_ENCRYPTION_ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(encryptionIV));

        return cipher.doFinal(dataToDecrypt);

    }

    /**
     * <p>
     * Method to Encrypt
     * </p>
     *
     * @param dataToEncrypt
     * @param myEncryptionKey
     * @param encryptionIV
     * @return byte[]
     * @throws javax.crypto.NoSuchPaddingException
     * @throws java.security.NoSuchAlgorithmException
     * @throws java.security.InvalidAlgorithmParameterException
     * @throws java.security.InvalidKeyException
     * @throws javax.crypto.BadPaddingException
     * @throws javax.crypto.IllegalBlockSizeException
     */
    public byte[] encrypt(byte[] dataToEncrypt, byte[] myEncryptionKey,
                          byte[] encryptionIV) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException,
            BadPaddingException {
        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
        SecretKeySpec key = new SecretKeySpec(myEncryptionKey,
                AES_ENCRYPTION_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(encryptionIV));

        return cipher.doFinal(dataToEncrypt);

    }

    /**
     * Builds a 16-byte key from the UTF-8 bytes of the given string,
     * truncated or zero-padded as needed.
     *
     * @return byte[]
     */
    private byte[] getKeyBytes(String key) throws UnsupportedEncodingException {
        byte[] keyBytes = new byte[16];
        byte[] parameterKeyBytes = key.getBytes(CHARACTER_ENCODING);
        System.arraycopy(parameterKeyBytes, 0, keyBytes, 0,
                Math.min(parameterKeyBytes.length, keyBytes.length));
        return keyBytes;
    }

    /**
     * <p>
     * Method to encrypt input String
     * </p>
     *
     * @param inputString
     * @param key
     * @return encrypted String
     * @throws java.io.UnsupportedEncodingException
     * @throws java.security.InvalidKeyException
     * @throws java.security.NoSuchAlgorithmException
     * @throws javax.crypto.NoSuchPaddingException
     * @throws java.security.InvalidAlgorithmParameterException
     * @throws javax.crypto.IllegalBlockSizeException
     * @throws javax.crypto.BadPaddingException
     */
    public String encrypt(String inputString, String key) throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException,
            BadPaddingException {
        byte[] dataToEncrypt = inputString.getBytes(CHARACTER_ENCODING);
        byte[] encryptionKeyBytes = getKeyBytes(key);
        byte[] encryptionIVBytes = getKeyBytes(key);
        byte[] encryptedBytes = encrypt(dataToEncrypt, encryptionKeyBytes,
                encryptionIVBytes);
        return Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
    }

    /**
     * <p>
     * Method to decrypt input byte[]
     * </p>
     *
     * @param encryptedData
     * @param key
     * @return String
     * @throws java.security.KeyException
     * @throws java.security.GeneralSecurityException
     * @throws java.io.IOException
     * @throws java.security.InvalidAlgorithmParameterException
     * @throws javax.crypto.IllegalBlockSizeException
     * @throws javax.crypto.BadPaddingException
     */
    public String decrypt(String encryptedData, String key) throws KeyException, GeneralSecurityException,
            GeneralSecurityException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException, IOException {
        byte[] encryptedBytes = Base64.decode(encryptedData, Base64.DEFAULT);
        byte[] encryptionKeyBytes = getKeyBytes(key);
        byte[] encryptionIVBytes = getKeyBytes(key);
        byte[] decrypedBytes = decrypt(encryptedBytes, encryptionKeyBytes,
                encryptionIVBytes);
        return new String(decrypedBytes, CHARACTER_ENCODING);
    }

}
