/*
 * Part of the server stand-in (stubs/server, not part of the app): the app's envelope and the
 * reply framings, written from the app's own code as its inverse.
 *
 *  - Request envelope (AppUtils.encryptRequest): E[0,19) "C25A" K[0,7) "D2F2" step1 "C5D3" K[7..]
 *    "E801" E[19..], where E is the uppercase hex of AES/CBC/PKCS5 of the request JSON,
 *    step1 = "FAED" len(T+S) "B1AF" T[0,5) S T[5..] (T = time in ms, S = request counter) and K is
 *    the access key: CLIENT.CL_KEY before the app holds keys of its own (then E is encrypted with
 *    pref_sk_value and AppUtils.buildIv(CL_KEY)), else the public key this server handed out (then
 *    E is encrypted with the private key and IV that belong to it).
 *  - Key blob (WebServiceClient.sendRequest with copyZip=false -> AppUtils.extractKeys): bytes
 *    whose uppercase hex R holds reverse(public key) at [97,161), reverse(IV block) at [281,481) and
 *    reverse(private block) at [688,888); the app keeps the 64-digit slice of the private block and
 *    the 32-digit slice of the IV block that storeSecretKey / storeIv pick with the pattern
 *    "2E581F6C30". Encrypted with pref_sk_value and buildIv(CL_KEY).
 *  - Normal reply (WebServiceClient.callWebService / uploadFile): 97 filler bytes, AES(JSON), 97
 *    filler bytes.
 *  - Sync reply (syncMwDataStore / syncMwData): 97 filler, F3 C1, the JSON length as decimal
 *    digits read as hex (packed BCD), D9 DE, AES(JSON with P_RET_SYNC_ID), 97 filler, AES(zip),
 *    97 filler.
 * The private key and IV of a public key are derived from it with a server secret, so the server
 * needs no table of issued keys and still understands an app after a restart.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Protocol {

    /** AppConfig.thumbnailSize + 1: the filler on each side of a reply. */
    static final int FILLER = 97;
    /** The pattern the app hands to storeSecretKey / storeIv. */
    static final String KEY_PATTERN = "2E581F6C30";

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String HEX = "0123456789ABCDEF";

    private final byte[] serverSecret;

    Protocol(String serverSecret) {
        this.serverSecret = serverSecret.getBytes(StandardCharsets.UTF_8);
    }

    /** A decoded request: its JSON text, the access key K it carried and the keys to answer with. */
    static final class Request {
        final String json;
        final String accessKey;
        /** True when encrypted with the bootstrap pair (pref_sk_value, buildIv(CL_KEY)). */
        final boolean bootstrap;
        final String key;
        final String iv;

        Request(String json, String accessKey, boolean bootstrap, String key, String iv) {
            this.json = json;
            this.accessKey = accessKey;
            this.bootstrap = bootstrap;
            this.key = key;
            this.iv = iv;
        }
    }

    // ------------------------------------------------------------------ requests

    /** Unwraps an envelope; null when it is not one or does not decrypt to JSON. */
    Request decode(String envelope) {
        if (envelope == null) {
            return null;
        }
        String env = envelope.trim();
        if (env.length() < 60 || !env.startsWith("C25A", 19) || !env.startsWith("D2F2", 30)
                || !env.startsWith("FAED", 34)) {
            return null;
        }
        String head = env.substring(0, 19);
        String k1 = env.substring(23, 30);
        int b1af = env.indexOf("B1AF", 38);
        if (b1af < 0) {
            return null;
        }
        int stampLength;
        try {
            stampLength = Integer.parseInt(env.substring(38, b1af));
        } catch (NumberFormatException e) {
            return null;
        }
        int c5d3 = b1af + 4 + stampLength;
        if (!env.startsWith("C5D3", c5d3)) {
            return null;
        }
        int from = c5d3 + 4;
        // K[7..] runs up to an "E801" after which the rest of E has 19 + 32n - 19 = 13 (mod 32)
        // hex digits; try each such marker (K or E may contain the marker too).
        for (int at = env.indexOf("E801", from); at >= 0; at = env.indexOf("E801", at + 1)) {
            String tail = env.substring(at + 4);
            if (tail.length() % 32 != 13) {
                continue;
            }
            String accessKey = k1 + env.substring(from, at);
            byte[] cipherText = appHexToBytes(head + tail);
            Request request = tryDecrypt(cipherText, accessKey);
            if (request != null) {
                return request;
            }
        }
        return null;
    }

    private Request tryDecrypt(byte[] cipherText, String accessKey) {
        List<String[]> candidates = new ArrayList<>();
        if (accessKey.length() == 64) {
            candidates.add(new String[] {privateKeyOf(accessKey), ivOf(accessKey), "issued"});
        }
        if (accessKey.length() > 8) {
            candidates.add(new String[] {ContentPacker.contentKey(), bootstrapIv(accessKey), "bootstrap"});
        }
        for (String[] c : candidates) {
            byte[] plain = aes(Cipher.DECRYPT_MODE, c[0], c[1], cipherText);
            if (plain == null) {
                continue;
            }
            String json = new String(plain, StandardCharsets.UTF_8).trim();
            if (json.startsWith("{") && json.endsWith("}")) {
                return new Request(json, accessKey, c[2].equals("bootstrap"), c[0], c[1]);
            }
        }
        return null;
    }

    /** AppUtils.buildIv: CL_KEY without its first 5 and last 3 characters, reversed. */
    static String bootstrapIv(String clKey) {
        return new StringBuilder(clKey.substring(5, clKey.length() - 3)).reverse().toString();
    }

    // ------------------------------------------------------------------ keys

    /** The private key (64 hex digits) that belongs to a public key. */
    String privateKeyOf(String publicKey) {
        return toHex(hmac("private:" + publicKey));
    }

    /** The web-service IV (32 hex digits) that belongs to a public key. */
    String ivOf(String publicKey) {
        return toHex(hmac("iv:" + publicKey)).substring(0, 32);
    }

    /**
     * A fresh key blob for a bootstrap request: a new public key with its private key and IV,
     * laid out as AppUtils.extractKeys reads it, encrypted with the request's bootstrap pair.
     */
    byte[] keyBlob(Request request) {
        String publicKey = randomHex(64);
        String privateBlock = randomHex(200);
        String ivBlock = randomHex(200);
        int keyStart = secretKeyStart(KEY_PATTERN);
        int ivStart = ivStart(KEY_PATTERN);
        privateBlock = privateBlock.substring(0, keyStart) + privateKeyOf(publicKey)
                + privateBlock.substring(keyStart + 64);
        ivBlock = ivBlock.substring(0, ivStart) + ivOf(publicKey) + ivBlock.substring(ivStart + 32);
        StringBuilder r = new StringBuilder(randomHex(1024));
        put(r, 97, reverse(publicKey));
        put(r, 281, reverse(ivBlock));
        put(r, 688, reverse(privateBlock));
        return aes(Cipher.ENCRYPT_MODE, request.key, request.iv, appHexToBytes(r.toString()));
    }

    private static void put(StringBuilder target, int at, String value) {
        target.replace(at, at + value.length(), value);
    }

    private static String reverse(String s) {
        return new StringBuilder(s).reverse().toString();
    }

    /** Sums of the reversed pattern's character codes grouped by position: total, first, second. */
    private static double[] patternSums(String pattern) {
        String value = reverse(pattern);
        double total = 0, first = 0, second = 0;
        for (int i = 0; i < value.length(); i++) {
            int index = i + 1;
            double code = value.charAt(i);
            total += code;
            if (index == 1 || (index >= 4 && index < 7) || index >= 10) {
                first += code;
            } else {
                second += code;
            }
        }
        return new double[] {total, first, second};
    }

    /** Where AppUtils.storeSecretKey starts its 64-digit slice. */
    static int secretKeyStart(String pattern) {
        double[] s = patternSums(pattern);
        return (int) (s[0] % 10 + Math.ceil(s[1] / 5) - 1);
    }

    /** Where AppUtils.storeIv starts its 32-digit slice. */
    static int ivStart(String pattern) {
        double[] s = patternSums(pattern);
        return (int) (Math.floor(s[2] / 5) - s[0] % 10 - 1);
    }

    // ------------------------------------------------------------------ replies

    /** A normal reply: filler, AES(JSON), filler. */
    static byte[] reply(Request request, String json) {
        byte[] body = aes(Cipher.ENCRYPT_MODE, request.key, request.iv, json.getBytes(StandardCharsets.UTF_8));
        return concat(filler(), body, filler());
    }

    /** A sync reply: filler, F3C1 BCD(N) D9DE, AES(JSON) of N bytes, filler, AES(zip), filler. */
    static byte[] syncReply(Request request, String json, byte[] zip) {
        byte[] head = aes(Cipher.ENCRYPT_MODE, request.key, request.iv, json.getBytes(StandardCharsets.UTF_8));
        String digits = Integer.toString(head.length);
        if (digits.length() % 2 == 1) {
            digits = "0" + digits;
        }
        byte[] marker = appHexToBytes("F3C1" + digits + "D9DE");
        byte[] zipPart = zip == null || zip.length == 0 ? new byte[0]
                : aes(Cipher.ENCRYPT_MODE, request.key, request.iv, zip);
        return concat(filler(), marker, head, filler(), zipPart, filler());
    }

    private static byte[] filler() {
        byte[] b = new byte[FILLER];
        RANDOM.nextBytes(b);
        return b;
    }

    static byte[] concat(byte[]... parts) {
        int length = 0;
        for (byte[] p : parts) {
            length += p.length;
        }
        byte[] out = new byte[length];
        int at = 0;
        for (byte[] p : parts) {
            System.arraycopy(p, 0, out, at, p.length);
            at += p.length;
        }
        return out;
    }

    // ------------------------------------------------------------------ primitives

    /** AES/CBC/PKCS5Padding with a hex key and hex IV (16 zero bytes when empty); null on failure. */
    static byte[] aes(int mode, String keyHex, String ivHex, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] iv = ivHex.isEmpty() ? new byte[16] : appHexToBytes(ivHex);
            cipher.init(mode, new SecretKeySpec(appHexToBytes(keyHex), "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    /** AppUtils.hexToBytes exactly, including what it makes of a character that is not hex. */
    static byte[] appHexToBytes(String hex) {
        int len = hex.length();
        byte[] out = new byte[len / 2];
        for (int i = 0; i + 1 < len; i += 2) {
            out[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
        }
        return out;
    }

    static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            out[2 * i] = HEX.charAt(v >>> 4);
            out[2 * i + 1] = HEX.charAt(v & 0x0F);
        }
        return new String(out);
    }

    private static String randomHex(int digits) {
        StringBuilder sb = new StringBuilder(digits);
        for (int i = 0; i < digits; i++) {
            sb.append(HEX.charAt(RANDOM.nextInt(16)));
        }
        return sb.toString();
    }

    private byte[] hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(serverSecret, "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
