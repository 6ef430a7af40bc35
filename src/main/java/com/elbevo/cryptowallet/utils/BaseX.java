package com.elbevo.cryptowallet.utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Base58 codec shared by Base58 and XRPBase58; each passes its own alphabet for encoding and its
 * reverse table (-1 for a character outside the alphabet) for decoding.
 */
public class BaseX {

	private static final BigInteger BASE = BigInteger.valueOf(58);

	/**
	 * Encodes the given bytes as a base58 string over the given alphabet (no checksum is appended).
	 *
	 * @param alphabet
	 *            the 58 characters, in digit order
	 * @param input
	 *            the bytes to encode
	 * @return the base58-encoded string
	 */
	public static String encode(char[] alphabet, byte[] input) {
		StringBuilder sb = new StringBuilder();
		// Signum 1 reads the bytes as unsigned, so {0x80} is 128, not -128.
		BigInteger value = new BigInteger(1, input);
		// Digits come out least significant first, hence the reverse at the end; empty or all-zero
		// input gives no digits here.
		while (value.signum() > 0) {
			BigInteger[] qr = value.divideAndRemainder(BASE);
			sb.append(alphabet[qr[1].intValue()]);
			value = qr[0];
		}
		// 앞쪽의 0 바이트는 하나씩 alphabet[0] 으로 표시한다
		for (int i = 0; i < input.length && input[i] == 0; i++) {
			sb.append(alphabet[0]);
		}
		// Zero markers were appended after the digits, so reversing puts them in front: {0, 0,
		// 0x61, 0x62, 0x63} becomes "11ZiCa".
		return sb.reverse().toString();
	}

	/**
	 * Encodes the given version and bytes as a base58 string. A checksum is appended.
	 *
	 * @param alphabet
	 *            the 58 characters, in digit order
	 * @param version
	 *            the version to encode, as one byte
	 * @param payload
	 *            the bytes to encode, e.g. pubkey hash or private key
	 * @return the base58-encoded string
	 */
	public static String encodeChecked(char[] alphabet, int version, byte[] payload) {
		byte[] data = new byte[1 + payload.length];
		data[0] = (byte) version;
		System.arraycopy(payload, 0, data, 1, payload.length);
		// The checksum is the first 4 bytes of double SHA-256 over the version byte and payload.
		byte[] withChecksum = Arrays.copyOf(data, data.length + 4);
		System.arraycopy(hashTwice(data), 0, withChecksum, data.length, 4);
		return encode(alphabet, withChecksum);
	}

	/**
	 * Decodes the given base58 string into the original data bytes.
	 *
	 * @param indexes
	 *            the digit value of each character below 128, -1 outside the alphabet
	 * @param input
	 *            the base58-encoded string to decode
	 * @return the decoded data bytes
	 * @throws IllegalArgumentException
	 *             if the input holds a character outside the alphabet
	 */
	public static byte[] decode(int[] indexes, String input) {
		BigInteger value = BigInteger.ZERO;
		int zeros = 0;
		for (int i = 0; i < input.length(); i++) {
			char c = input.charAt(i);
			// A character beyond the table, such as a non-ASCII one, counts as invalid instead of
			// indexing out of bounds.
			int digit = c < indexes.length ? indexes[c] : -1;
			if (digit < 0) {
				throw new IllegalArgumentException("Invalid character '" + c + "' at position " + i);
			}
			// Only zero digits before the first nonzero one count; each becomes one leading zero
			// byte.
			if (digit == 0 && value.signum() == 0) {
				zeros++;
			}
			value = value.multiply(BASE).add(BigInteger.valueOf(digit));
		}
		// An all-zero input such as "11" yields only its leading zeros, {0, 0}.
		byte[] bytes = value.signum() == 0 ? new byte[0] : value.toByteArray();
		// BigInteger 의 부호 바이트는 버린다
		int start = bytes.length > 0 && bytes[0] == 0 ? 1 : 0;
		byte[] output = new byte[zeros + bytes.length - start];
		System.arraycopy(bytes, start, output, zeros, bytes.length - start);
		return output;
	}

	/**
	 * Decodes the given base58 string into a BigInteger
	 *
	 * @param indexes
	 *            the digit value of each character below 128, -1 outside the alphabet
	 * @param input
	 *            the base58-encoded string to decode
	 * @return the decoded data, as a non-negative number
	 */
	public static BigInteger decodeToBigInteger(int[] indexes, String input) {
		return new BigInteger(1, decode(indexes, input));
	}

	/**
	 * Decodes the given base58 string into the original data bytes, using the checksum
	 * in the decoded data to verify that the rest are correct.
	 *
	 * @param indexes
	 *            the digit value of each character below 128, -1 outside the alphabet
	 * @param input
	 *            the base58-encoded string to decode (which should include the checksum)
	 * @return the version byte, then the payload, without the checksum
	 * @throws IllegalArgumentException
	 *             if the input is too short or its checksum does not match
	 */
	public static byte[] decodeChecked(int[] indexes, String input) {
		byte[] decoded = decode(indexes, input);
		// With exactly 4 bytes the data part is empty and only its checksum is checked.
		if (decoded.length < 4) {
			throw new IllegalArgumentException("Input too short: " + decoded.length);
		}
		byte[] data = Arrays.copyOfRange(decoded, 0, decoded.length - 4);
		byte[] checksum = Arrays.copyOfRange(decoded, decoded.length - 4, decoded.length);
		if (false == Arrays.equals(checksum, Arrays.copyOf(hashTwice(data), 4))) {
			throw new IllegalArgumentException("Invalid checksum");
		}
		return data;
	}

	private static byte[] hashTwice(byte[] data) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			// digest() resets the instance, so it can hash its own output for the second round.
			return digest.digest(digest.digest(data));
		} catch (NoSuchAlgorithmException e) {
			// 모든 Java 플랫폼은 SHA-256 을 지원한다
			throw new IllegalStateException(e);
		}
	}
}
