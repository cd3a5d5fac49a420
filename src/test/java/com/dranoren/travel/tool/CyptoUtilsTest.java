/*
 * Checks CyptoUtils.encode and decode with Constants.CYPTO_KEY: a round trip gives the plain text
 * back through both the String and the byte[] overloads. Both encode overloads give the same
 * ciphertext. Another key does not recover the text, and a key shorter than eight bytes makes
 * every call return null.
 */
package com.dranoren.travel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.dranoren.travel.base.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class CyptoUtilsTest {

    private static final String KEY = Constants.CYPTO_KEY;

    @Test
    public void encodeGivesCiphertextThatDecodeTurnsBack() {
        String plain = "悦行 travel 13800000001";
        String cipher = CyptoUtils.encode(KEY, plain);
        assertNotEquals(plain, cipher);
        assertEquals(plain, CyptoUtils.decode(KEY, cipher));

        // plain.getBytes() uses the platform default charset, while decoding is given the
        // ciphertext's bytes in UTF-8.
        String fromBytes = CyptoUtils.encode(KEY, plain.getBytes());
        assertEquals(cipher, fromBytes);
        assertEquals(plain, CyptoUtils.decode(KEY, fromBytes.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void anotherKeyDoesNotDecode() {
        String cipher = CyptoUtils.encode(KEY, "secret text");
        // Only asserts that the result differs from the plain text; it may be garbled text or
        // null.
        assertNotEquals("secret text", CyptoUtils.decode("87654321", cipher));
    }

    @Test
    public void aKeyShorterThanEightBytesGivesNoTextBack() {
        String plain = "13800000001";
        // A four-byte key gives null from both encode overloads and from both decode overloads,
        // not an exception.
        assertNull(CyptoUtils.encode("1234", plain));
        assertNull(CyptoUtils.encode("1234", plain.getBytes()));
        String cipher = CyptoUtils.encode(KEY, plain);
        assertNull(CyptoUtils.decode("1234", cipher));
        assertNull(CyptoUtils.decode("1234", cipher.getBytes(StandardCharsets.UTF_8)));
    }
}
