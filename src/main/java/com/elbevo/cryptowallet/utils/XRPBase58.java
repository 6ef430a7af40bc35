package com.elbevo.cryptowallet.utils;

import java.math.BigInteger;
import java.util.Arrays;

public class XRPBase58 {

	/**
	 * Same 58 characters as Base58 in a different order, so the same bytes encode to a different
	 * string here.
	 */
	private static char[] dic = "rpshnaf39wBUDNEGHJKLM4PQRST7VWXYZ2bcdeCg65jkm8oFqi1tuvAxyz".toCharArray();

	private static int[] INDEXES = new int[128];
	static {
		// Non-alphabet characters map to -1, keeping them distinct from digit value 0, which is
		// the character 'r'.
		Arrays.fill(INDEXES, -1);
		for (int i = 0; i < dic.length; i++) {
			// Each character maps back to its position in dic; all are below 128, so the table
			// size suffices.
			INDEXES[dic[i]] = i;
		}
	}

	/** Pre-computed value that represents the zeroth base58 digit. */
	private static char ENCODED_ZERO = dic[0];

	/**
	 * Encodes the given bytes as a base58 string (no checksum is appended).
	 *
	 * @param input
	 *            the bytes to encode
	 * @return the base58-encoded string
	 */
	public static String encode(byte[] input) {
		return BaseX.encode(dic, input);
	}

	/**
	 * Encodes the given version and bytes as a base58 string. A checksum is
	 * appended.
	 *
	 * @param version
	 *            the version to encode
	 * @param payload
	 *            the bytes to encode, e.g. pubkey hash or private key
	 * @return the base58-encoded string
	 */
	public static String encodeChecked(int version, byte[] payload) {
		return BaseX.encodeChecked(dic, version, payload);

	}

	/**
	 * Decodes the given base58 string into the original data bytes.
	 *
	 * @param input
	 *            the base58-encoded string to decode
	 * @return the decoded data bytes
	 */
	public static byte[] decode(String input) {
		return BaseX.decode(INDEXES, input);
	}

	/**
	 * Decodes the given base58 string into a BigInteger
	 *
	 * @param input
	 *            the base58-encoded string to decode
	 * @return the decoded data
	 */
	public static BigInteger decodeToBigInteger(String input) {
		return BaseX.decodeToBigInteger(INDEXES, input);
	}

	/**
	 * Decodes the given base58 string into the original data bytes, using the
	 * checksum in the decoded data to verify that the rest are correct.
	 *
	 * @param input
	 *            the base58-encoded string to decode (which should include the
	 *            checksum)
	 */
	public static byte[] decodeChecked(String input) {
		return BaseX.decodeChecked(INDEXES, input);
	}

}
