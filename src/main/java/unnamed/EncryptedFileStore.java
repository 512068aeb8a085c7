/*
 * Encrypts strings into files and decrypts them back, using DESede in ECB mode with PKCS5 padding
 * and a single static key. Writes encode the text as UTF-8 and overwrite the file. Reads decode
 * with the same charset and key. applyKeySeed changes that shared key in place, so the same
 * seeding must be in effect for a write and for any later read of that file.
 */
package unnamed;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.ralvovia.minininja.client.exception.UnexpectedException;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptedFileStore {
    /**
     * Copies bytes 5, 6 and 8 of the hash's default-charset bytes into key positions 8, 12 and 18.
     * A hash shorter than 12 bytes leaves the key unchanged.
     */
    public static void applyKeySeed(String hash) {
        // The length check keeps positions 8 to 18 in range and matches the 24-byte key that
        // three-key DESede takes.
        if (key.length != 24) {
            throw new UnexpectedException("密钥长度不是24");
        }
        if (hash.getBytes().length >= 12) {
            key[8] = hash.getBytes()[5];
            key[12] = hash.getBytes()[6];
            key[18] = hash.getBytes()[8];
        }
    }

    /**
     * 读取加密文件
     */
    public static String readEncrypted(String path) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        FileHandle fh;
        // On Android the path resolves inside app-local storage; on other platforms it is used as
        // given.
        if (Gdx.app.getType().equals(Application.ApplicationType.Android)) {
            fh = Gdx.files.local(path);
        } else {
            fh = new FileHandle(path);
        }

        if (fh.exists()) {
            byte[] key = EncryptedFileStore.key;
            byte[] inputData = fh.readBytes();

            SecretKeySpec deskey = new SecretKeySpec(key, "DESede");
            Cipher c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, deskey);
            // A key that differs from the one used at write time typically fails here with
            // BadPaddingException.
            byte[] outputData = c.doFinal(inputData);

            String decrypted = new String(outputData, "UTF-8");
            return decrypted;
        }
        // A missing file gives null instead of an exception, so callers must check for it.
        return null;
    }


    /**
     * 写入加密后的内容。如果当前文件存在，会以最新内容替换文件内容。
     */
    public static void writeEncrypted(String path, String content) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        FileHandle fh;
        if (Gdx.app.getType().equals(Application.ApplicationType.Android)) {
            fh = Gdx.files.local(path);
        } else {
            fh = new FileHandle(path);
        }

        byte[] key = EncryptedFileStore.key;

        SecretKeySpec spec = new SecretKeySpec(key, "DESede");
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, spec);
        // The text is encoded as UTF-8, which matches the decoding in readEncrypted.
        byte[] cipherByte = cipher.doFinal(content.getBytes("UTF-8"));

        fh.writeBytes(cipherByte, false);
    }

    /**
     * Shared mutable key bytes. applyKeySeed edits them in place, and both read and write take
     * them at call time.
     */
    private static byte[] key = "REPLACE_WITH_24_BYTE_KEY".getBytes();
}
