/*
 * Encrypts and decrypts text with DES in CBC mode with PKCS5 padding, deriving both the secret key
 * and the IV from the bytes of one key string. encode runs the cipher, turns the ciphertext into
 * uppercase hex with byte2hex, then Base64-encodes that hex text; decode reverses the steps:
 * Base64, then hex2byte, then the cipher. Both directions must be given the same key string. Every
 * failure, from a bad key to malformed input, is printed and turned into a null result.
 */
package com.dranoren.travel.tool;

import android.util.Base64;

import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/*
* 加密解密
*/
public class CyptoUtils {
  /**
   * Transformation used by every method; PKCS5 padding makes ciphertext length a multiple of 8
   * bytes, e.g. 5 input bytes become 8 and 8 become 16.
   */
  public static final String ALGORITHM_DES = "DES/CBC/PKCS5Padding";

  /** * 加密 * *
   * @param key key * *
   * @param data data * *
   * @return base64 of hex string, or null when encryption fails */
  public static String encode(String key, String data) {
    if (data == null) return null;
    try {
      // getBytes uses the platform default charset, so the key string must encode to the same
      // bytes on both ends; DESKeySpec reads only the first 8 bytes.
      DESKeySpec dks = new DESKeySpec(key.getBytes());
      SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
      //key的长度不能够小于8位字节
      SecretKey secretKey = keyFactory.generateSecret(dks);
      Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
      // The IV is the whole key byte array; DES in CBC mode needs an 8-byte IV, so a key longer
      // than 8 bytes makes init throw and the method return null.
      IvParameterSpec iv = new IvParameterSpec(key.getBytes());
      AlgorithmParameterSpec paramSpec = iv;
      cipher.init(Cipher.ENCRYPT_MODE, secretKey, paramSpec);
      byte[] bytes = cipher.doFinal(data.getBytes());
      // Worked example: 5 data bytes pad to 8 ciphertext bytes, byte2hex turns them into 16 hex
      // characters, and Base64 of those 16 ASCII bytes is 24 characters, kept on one line by
      // NO_WRAP.
      return Base64.encodeToString(byte2hex(bytes).getBytes(), Base64.NO_WRAP);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /** * 加密 * *
   * @param key key * *
   * @param bytes data * *
   * @return base64 of hex string, or null when encryption fails */
  public static String encode(String key, byte[] bytes) {
    // Same pipeline as the String overload, but the caller's bytes are encrypted as given, with no
    // charset conversion.
    if (bytes == null) return null;
    try {
      DESKeySpec dks = new DESKeySpec(key.getBytes());
      SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
      //key的长度不能够小于8位字节
      SecretKey secretKey = keyFactory.generateSecret(dks);
      Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
      IvParameterSpec iv = new IvParameterSpec(key.getBytes());
      AlgorithmParameterSpec paramSpec = iv;
      cipher.init(Cipher.ENCRYPT_MODE, secretKey, paramSpec);
      byte[] encryptedData = cipher.doFinal(bytes);
      return Base64.encodeToString(byte2hex(encryptedData).getBytes(), Base64.NO_WRAP);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /** * 解密 * *
   * @param key key * *
   * @param data data * *
   * @return decrypted string, or null when decryption fails */
  public static String decode(String key, String data) {
    if (data == null) return null;
    String decrypt = data;
    // Base64 must be undone first because encode wrapped the hex text, not the raw ciphertext; the
    // result is the hex string that hex2byte turns back into cipher bytes.
    try { decrypt = new String(Base64.decode(decrypt.getBytes(), Base64.NO_WRAP));
      //先base64解密
      DESKeySpec dks = new DESKeySpec(key.getBytes());
      SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
      //key的长度不能够小于8位字节
      SecretKey secretKey = keyFactory.generateSecret(dks);
      Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
      IvParameterSpec iv = new IvParameterSpec(key.getBytes());
      AlgorithmParameterSpec paramSpec = iv;
      cipher.init(Cipher.DECRYPT_MODE, secretKey, paramSpec);
      byte[] bytes = cipher.doFinal(hex2byte(decrypt.getBytes()));
      // The plaintext bytes are read with the platform default charset, which matches
      // data.getBytes() in encode only when both sides share that charset.
      return new String(bytes);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /** * 解密 * *
   * @param key key * *
   * @param data data * *
   * @return decrypted string, or null when decryption fails */
  public static String decode(String key, byte[] data) {
    if (data == null) return null;
    String string = new String(data);
    // Base64-decodes the caller's bytes directly; after that it follows the same steps as
    // decode(String, String).
    try { string = new String(Base64.decode(data, Base64.NO_WRAP));
      //先base64解密
      DESKeySpec dks = new DESKeySpec(key.getBytes());
      SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
      //key的长度不能够小于8位字节
      SecretKey secretKey = keyFactory.generateSecret(dks);
      Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
      IvParameterSpec iv = new IvParameterSpec(key.getBytes());
      AlgorithmParameterSpec paramSpec = iv;
      cipher.init(Cipher.DECRYPT_MODE, secretKey, paramSpec);
      byte[] bytes = cipher.doFinal(hex2byte(string.getBytes()));
      return new String(bytes);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  private static byte[] hex2byte(byte[] b) {
    // An odd length can't be split into byte pairs, so it throws; decode catches this and returns
    // null.
    if ((b.length % 2) != 0) throw new IllegalArgumentException();
    byte[] b2 = new byte[b.length / 2];
    for (int n = 0; n < b.length; n += 2) {
      // Each pair of ASCII characters is parsed in base 16, e.g. "0AFF" gives 0x0A and then 255,
      // which the cast stores as -1.
      String item = new String(b, n, 2);
      b2[n / 2] = (byte) Integer.parseInt(item, 16);
    }
    return b2;
  }

  private static String byte2hex(byte[] b) {
    String hs = "";
    String stmp = "";
    for (int n = 0; b != null && n < b.length; n++) {
      // Masking with 0xFF stops sign extension, so byte -1 gives "ff" rather than "ffffffff". A
      // single digit gets a leading zero, e.g. 10 gives "0a", so every byte becomes exactly two
      // characters and hex2byte can split the text in pairs.
      stmp = Integer.toHexString(b[n] & 0xFF);
      if (stmp.length() == 1) hs += ("0" + stmp);
      else hs += stmp;
    }
    // Output is uppercase, e.g. "0AFF"; Integer.parseInt in hex2byte accepts either case.
    return hs.toUpperCase();
  }
}
