/*
 * Handles the client-side encryption and the local files. A request is wrapped by encrypting its
 * JSON with a 3DES key made for that call and encrypting the key itself with the RSA public key;
 * the response is decrypted with the same 3DES key. account.ini, config.ini and ralvovia.ini live
 * under Gdx local storage on Android and are plain relative paths elsewhere. loadConfigProps fills
 * the shared ralvoviaProps and may swap publicKey, so Ralvovia.init calls it before any request is
 * wrapped.
 */
package com.ralvovia.client;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;
import com.ralvovia.client.domain.RalvoviaData;
import com.ralvovia.client.exception.RalvoviaException;
import com.ralvovia.client.util.Base64Util;
import com.ralvovia.client.util.OsUtil;
import com.ralvovia.client.util.RsaUtil;
import com.ralvovia.client.util.TripleDesUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.util.Properties;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RalvoviaManager {

    private static final String accountFile = "account.ini";
    
    private static final String ralvoviaFile = "ralvovia.ini";
    
    /**
     * Null until loadConfigProps runs. Ralvovia.init and saveConfigProps both read it.
     */
    public static Properties ralvoviaProps;
    
    /**
     * Base64 X.509 form of the built-in server key, used when ralvovia.ini has no publicKey entry.
     */
    private static final String serverPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDLK0zyDnNKrpPMscrh1B/XKqnF5digA8aUarweTzUQWp8vIHEPssmIqh4hW9FdjLwKcy+iIIeZ+rh8bU/f1yD3f4wkQgx21iKIazMoIqcYIQ54Io2aitSZdGMQizxOpaKa3v5Kujx5bIzR0Qam0pUSPV0N9b9gk88Mhjl3Ki/cJQIDAQAB";
    
    /** 服务器公钥，ralvovia.ini的publicKey可以替换 */
    public static PublicKey publicKey = RsaUtil.getPublicKey(serverPublicKey);
    
    /**
     * Returns the email entry of config.ini. If the file is missing the properties stay empty and
     * the result is null, but if reading fails the result is the empty string.
     */
    public static String readAccountFromConfig(){
        String av = "";
        Properties props = new Properties();
        FileHandle c;
        if(OsUtil.isAndroid()){
            c = Gdx.files.local("config.ini");
        }else{
            c = new FileHandle("config.ini");
        }
        if(c.exists()){
            try {
                InputStream in = c.read();
                try {
                    props.load(in);
                } finally {
                    StreamUtils.closeQuietly(in);
                }
            } catch (IOException e) {
                return av;
            }
        }
        // Properties.get returns null when the key is absent.
        av = (String) props.get("email");
        return av;
    }
    
    // 用3DES加密数据，并用RSA公钥加密3DES密钥
    public static RalvoviaData wrap(String jsonStr, String desKey){
        // With a null desKey the JSON goes into c as plain text and d stays unset. Otherwise c
        // holds Base64 of the 3DES ciphertext (left unset when jsonStr is null) and d holds Base64
        // of the RSA-encrypted key bytes.
        RalvoviaData data = new RalvoviaData();
        if(null == desKey){
            data.setC(jsonStr);
        }else{
            if(null != jsonStr){
                try {
                    // desKey.getBytes uses the default charset; keys from TripleDesUtil.genKey are
                    // 24 hex characters, so they become the 24 bytes DESede uses.
                    data.setC(Base64Util.encode(TripleDesUtil.encrypt(desKey.getBytes(), jsonStr)));
                } catch (Exception e) {
                    throw new RalvoviaException("通讯错误");
                }
            }
            
            // If RSA encryption fails, the error is only printed and d is set to null, so the
            // request is still sent.
            String d = null;
            try {
                d = Base64Util.encode(RsaUtil.encrypt(publicKey, desKey.getBytes()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            data.setD(d);
        }
        return data;
    }
    
    // 使用3DES解码
    public static String decipherByDes(String content, byte[] desKey) {
        // Null content gives null without needing a key. Content with a null key raises
        // RalvoviaException, and so does any Base64 or cipher failure.
        String desString = null;
        if(null == content){
            return desString;
        }else if(null == desKey){
            throw new RalvoviaException("ClientCommManager.error03");
        }
        try {
            desString = TripleDesUtil.decrypt(desKey, Base64Util.decode(content));
        } catch (Exception e) {
            e.printStackTrace();
            throw new RalvoviaException("解密出现异常");
        }
        
        return desString;
    }
    
    /**
     * Decodes the Base64 text, RSA-decrypts it with the public key and reads the result as UTF-8.
     * Null input gives null; any failure becomes RalvoviaException.
     */
    public static String decipherByRsa(String content){
        try {
            if(null == content){
                return null;
            }else{
                byte[] decodeStr = RsaUtil.decrypt(publicKey, Base64Util.decode(content));
                return new String(decodeStr, "utf-8");
            }
            
        } catch (Exception e) {
            e.printStackTrace();
            throw new RalvoviaException("ClientCommManager.error02");
        }
    }
    
    /**
     * Returns the whole text of account.ini, or null when the file does not exist.
     */
    public static String readLocalUserAccount(){
        FileHandle accf;
        if(OsUtil.isAndroid()){
            accf = Gdx.files.local(accountFile);
        }else{
            accf = new FileHandle(accountFile);
        }
        if(accf.exists()){
            return accf.readString();
        }else{
            return null;
        }
    }
    
    /**
     * 生成本地用户账号密码串，results为true时写入本地文件
     */
    public static String genLocalUserAccount(String email, String password, boolean results) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
        StringBuilder av = new StringBuilder();
        // The imei comes from Ralvovia, so init must have run first; otherwise StringBuilder
        // appends the text "null".
        av.append(email).append("|").append(password).append("|").append(Ralvovia.getImei());
        // PKCS#1 padding limits the plaintext to the key's modulus size in bytes minus 11, so a
        // long email and password make encrypt throw.
        String accountValue = Base64Util.encode(RsaUtil.encrypt(publicKey, av.toString().getBytes("utf-8")));
        if(results){
            FileHandle accFile;
            if(OsUtil.isAndroid()){
                accFile = Gdx.files.local(accountFile);
            }else{
                accFile = new FileHandle(accountFile);
            }
            // false overwrites any earlier account.ini instead of appending to it.
            accFile.writeString(accountValue, false);
        }
        return accountValue;
    }
    
    public static void loadConfigProps() throws IOException{
        // A fresh Properties drops values from any earlier load. If the file is missing it stays
        // empty and publicKey falls back to the built-in key.
        ralvoviaProps = new Properties();
        
        FileHandle dfFile;
        if(OsUtil.isAndroid()){
            dfFile = Gdx.files.local(ralvoviaFile);
        }else{
            dfFile = new FileHandle(ralvoviaFile);
        }
        if(dfFile.exists()){
            InputStream in = dfFile.read();
            try {
                ralvoviaProps.load(in);
            } finally {
                StreamUtils.closeQuietly(in);
            }
        }
        publicKey = RsaUtil.getPublicKey(ralvoviaProps.getProperty("publicKey", serverPublicKey));
    }
    
    /**
     * Overwrites ralvovia.ini with the current ralvoviaProps, so loadConfigProps must have run
     * first; before that ralvoviaProps is null.
     */
    public static void saveConfigProps() throws IOException{
        FileHandle dfFile;
        if(OsUtil.isAndroid()){
            dfFile = Gdx.files.local(ralvoviaFile);
        }else{
            dfFile = new FileHandle(ralvoviaFile);
        }
        OutputStream out = dfFile.write(false);
        try {
            ralvoviaProps.store(out, "user config");
        } finally {
            StreamUtils.closeQuietly(out);
        }
    }
    
}
