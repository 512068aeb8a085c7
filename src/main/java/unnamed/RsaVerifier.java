/*
 * Checks a SHA1withRSA signature over data using the public key taken from an X.509 certificate.
 * The key and the signature may each arrive as Base64 text, possibly broken by spaces or line
 * breaks, or as raw bytes. Text is cleaned and decoded, while raw bytes are used as given. verify
 * returns 0 for a valid signature and 1 for any other outcome, and it throws only on null input.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public final class RsaVerifier {

    public static int verify(byte[] key, byte[] data, byte[] signature) throws Exception {
        // Null arguments throw instead of returning 1.
        if (key == null) {
            throw new mm.purchasesdk.fingerprint.b("Verify failed! Key cann't be null!");
        }
        if (data == null) {
            throw new mm.purchasesdk.fingerprint.b("Verify failed! The data to be signed cann't be null!");

        }
        if (signature == null) {
            throw new mm.purchasesdk.fingerprint.b("Verify failed! The signed data cann't be null!");
        }

        // A null result from stripping means the bytes are not Base64 text, so the original bytes
        // are kept below.
        byte[] keyDecode = RsaVerifier.stripBase64Whitespace(key);
        byte[] sigDecode = RsaVerifier.stripBase64Whitespace(signature);

        if (keyDecode != null) {
            keyDecode = SignatureHelper.base64Decode(new String(keyDecode));
        } else
            keyDecode = key;

        if (sigDecode != null) {
            sigDecode = SignatureHelper.base64Decode(new String(sigDecode));
        } else
            sigDecode = signature;

        // The key bytes must be an encoded X.509 certificate, not a bare public key.
        if (RsaVerifier.verifySignature("SHA1WITHRSA", keyDecode, data, sigDecode) == 0) {
            return 0;
        }
        return 1;


    }

    // returns null when the data contains characters outside the Base64 alphabet
    private static byte[] stripBase64Whitespace(byte[] data) {
        // A byte passes only if it is a Base64 character, '=', a space, CR, LF or '-'. Bytes above
        // 127 are negative and never match, so any non-ASCII byte gives null.
        boolean allValid = true;
        for (byte b : data) {
            if ("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789/+= \r\n-".indexOf(b) == -1) {
                allValid = false;
                break;
            }
        }
        if (!allValid)
            return null;
        StringBuffer buffer = new StringBuffer(data.length);
        String content = new String(data);
        // Spaces, CR and LF are dropped and every other character, '-' included, is kept; for
        // example, "ab c\r\nd=" becomes "abcd=".
        for (int i = 0; i < content.length(); i++) {
            if (content.charAt(i) == ' ') {
                continue;
            }

            if (content.charAt(i) == '\r') {
                continue;
            }

            if (content.charAt(i) == '\n') {
                continue;
            }

            buffer.append(content.charAt(i));
        }

        return buffer.toString().getBytes();
    }


    /**
     * Returns 0 when the certificate's public key verifies the signature over data, and 1
     * otherwise.
     */
    private static int verifySignature(String algorithm, byte[] key, byte[] data, byte[] signature) {
        int r;
        try {
            InputStream stream = new ByteArrayInputStream(key);

            //解析给定的公钥证书，得到公钥
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            X509Certificate cert = (X509Certificate) factory.generateCertificate(stream);
            PublicKey publicKey = cert.getPublicKey();

            //用公钥和待签发的数据，对请求的签名进行验证
            Signature rsa = Signature.getInstance(algorithm);
            rsa.initVerify(publicKey);
            rsa.update(data);

            if (rsa.verify(signature)) {
                r = 0;
            } else {
                r = 1;
            }

        } catch (Throwable e) {
            // Any failure, such as an unparsable certificate, an unknown algorithm or a malformed
            // signature, is reported as 1 instead of being thrown.
            r = 1;
        }

        return r;
    }

}
