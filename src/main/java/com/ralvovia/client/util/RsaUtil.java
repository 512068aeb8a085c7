/*
 * Thin layer over JCA RSA. It parses Base64 keys into a PublicKey (X.509) or a PrivateKey
 * (PKCS#8), and encrypts or decrypts single blocks with RSA/ECB/PKCS1Padding. Errors while parsing
 * a key become RalvoviaException, while the cipher methods pass the JCA checked exceptions on to
 * their callers. RalvoviaManager uses the same public key both to encrypt and to decrypt.
 */
package com.ralvovia.client.util;

import com.ralvovia.client.exception.RalvoviaException;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 密钥算法RSA
 */
public class RsaUtil {

    private static final String algorithm = "RSA";
    private static final String transformation = "RSA/ECB/PKCS1Padding";
    
    /**
     * Any error, including bad Base64 or bytes of another key type, comes out as a
     * RalvoviaException that wraps the cause.
     */
    public static PublicKey getPublicKey(String key) {
        try {
            byte[] decodeKey = Base64Util.decode(key);
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(decodeKey);
            KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
            
            return keyFactory.generatePublic(x509KeySpec);
        } catch (Exception e) {
            throw new RalvoviaException(e);
        }
    }

    /**
     * Same as getPublicKey, but expects PKCS#8 encoded private key bytes.
     */
    public static PrivateKey getPrivateKey(String key) {
        try {
            byte[] decodeKey = Base64Util.decode(key);
            PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(decodeKey);
            KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
            return keyFactory.generatePrivate(pkcs8KeySpec);
        } catch (Exception e) {
            throw new RalvoviaException(e);
        }
    }
    
    /**
     * ECB here means one RSA block. doFinal throws IllegalBlockSizeException when data is longer
     * than the modulus size minus 11 padding bytes, while a 24-byte 3DES key fits well within
     * that.
     */
    public static byte[] encrypt(Key key, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // A Cipher holds state, so a new one made on each call keeps these static methods usable
        // from several threads.
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] enByte = cipher.doFinal(data);
        return enByte;
    }
    
    /**
     * Decrypting with a public key undoes an encryption done with the matching private key.
     */
    public static byte[] decrypt(Key key, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] deByte = cipher.doFinal(data);
        return deByte;
    }
}
