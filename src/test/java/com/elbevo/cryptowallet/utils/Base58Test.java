/*
 * Pins known encodings for both alphabets and checks that decoding restores leading zero bytes and
 * rejects foreign characters and bad checksums.
 */
package com.elbevo.cryptowallet.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HexFormat;

import org.junit.Test;

public class Base58Test {

    @Test
    public void plainEncodesAndDecodesWithLeadingZeros() {
        assertEquals("JxF12TrwUP45BMd", Base58.encode("Hello World".getBytes(StandardCharsets.US_ASCII)));
        byte[] bytes = {0, 0, 0x61, 0x62, 0x63};
        // 0x616263 encodes to "ZiCa", and each of the two leading zero bytes adds a '1'; decoding
        // counts those '1's back into zero bytes.
        assertEquals("11ZiCa", Base58.encode(bytes));
        assertArrayEquals(bytes, Base58.decode("11ZiCa"));
    }

    @Test
    public void plainRefusesCharactersOutsideTheAlphabet() {
        // '0' and 'l' are outside the alphabet and 'é' is past the index table; each must appear
        // in the message.
        for (String input : new String[] {"0", "l", "é"}) {
            try {
                Base58.decode("1" + input);
                fail("accepted " + input);
            } catch (IllegalArgumentException e) {
                assertTrue(e.getMessage().contains(input));
            }
        }
    }

    @Test
    public void checkedEncodesDecodesAndRefusesABadChecksum() {
        String encoded = Base58.encodeChecked(0, new byte[20]);
        // Twenty-one zero bytes become 21 '1's; the last six characters carry the checksum.
        assertEquals("1111111111111111111114oLvT2", encoded);
        assertArrayEquals(new byte[21], Base58.decodeChecked(encoded));
        try {
            // Only the final digit differs, so the checksum no longer matches.
            Base58.decodeChecked("1111111111111111111114oLvT3");
            fail("accepted a bad checksum");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void xrpCheckedUsesItsOwnAlphabet() {
        byte[] payload = HexFormat.of().parseHex("B5F762798A53D543A014CAF8B297CFF8F2F937E8");
        String encoded = XRPBase58.encodeChecked(0, payload);
        assertEquals("rHb9CJAWyB4rj91VRWn96DkukG4bwdtyTh", encoded);
        byte[] decoded = XRPBase58.decodeChecked(encoded);
        assertEquals(0, decoded[0]);
        assertArrayEquals(payload, Arrays.copyOfRange(decoded, 1, decoded.length));
    }
}
