package com.dorviria.xscan.utils.encode;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The face API's request encoding. Each encoder holds a fresh AES-128 session key:
 * <ul>
 *   <li>{@link #getZippedJson}: the JSON, gzipped, then encrypted with AES/CBC/PKCS5Padding under
 *       the session key and a random IV; Base64 (no wrap) of IV (16 bytes) followed by the cipher
 *       text. This is the form field param2.</li>
 *   <li>{@link #getAesKeyEncoded}: the session key encrypted with the face API's RSA public key
 *       (RSA/ECB/PKCS1Padding), Base64 (no wrap). This is param1; only the server can read it.</li>
 * </ul>
 */
public class MMRequestEncoder {

    /** The face API's public key (X.509, Base64). */
    static final String SERVER_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAiuvyw4nOottQ9KdXHtOB10OzIQGwcDpyt36x3d8EjRUVG25xvrNCukIoFyV0yNtcFIftrpLfMup7kFHR1rGzES91aUMaQUfguXZTNfSJth/VBK8FRgTkGoYYgyN0pIBxJx6jeRf5A4YLQKcs6YQ+Q1uhkO0uw2V9TDKqm2TXCjVxgyWhnWHKzaHDTZ/apqgDCcIo81wS1I0dZ4hHUKFqOKIa+PCYO2JckM2G47HBlCtrtN0/NCn12vUKhqimEN1z7mQMOk7pX3NjQXmHHwTAwMTR/9ywkX2zLdRpjTOKXe9axeuIbX8qiI7xaIJrZqItuLOr+h5WDL/6Eas1ojAUhQIDAQAB";

    private static final SecureRandom RANDOM = new SecureRandom();

    private final byte[] aesKey = new byte[16];

    public MMRequestEncoder() {
        RANDOM.nextBytes(aesKey);
    }

    public String getZippedJson(String json) {
        try {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                gzip.write(json.getBytes(StandardCharsets.UTF_8));
            }
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(zipped.toByteArray());
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("cannot encode the request", e);
        }
    }

    public String getAesKeyEncoded() {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(SERVER_PUBLIC_KEY, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(aesKey), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("cannot encode the session key", e);
        }
    }
}
