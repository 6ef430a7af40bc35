package com.elbevo.cryptowallet.utils;

import java.math.BigInteger;
import java.util.Arrays;

/**
 * Base58 codec over the alphabet in dic; all work is delegated to BaseX, which receives dic for
 * encoding and INDEXES for decoding.
 */
public class Base58 
{
	
	  /**
	   * A character's position in this string is its digit value, so reordering it changes every
	   * encoding and decoding.
	   */
	  private static char []dic = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz".toCharArray();
	
	  private static int[] INDEXES = new int[128];
	  static {
		    // Characters absent from the alphabet keep -1, so the decoder can tell them apart from
		    // a valid digit value 0 to 57.
		    Arrays.fill(INDEXES, -1);
		    for (int i = 0; i < dic.length; i++) {
		      // Every alphabet character is below 128, so it indexes INDEXES directly; a character
		      // at or above 128 would not fit this table.
		      INDEXES[dic[i]] = i;
		    }
		  }
	  
	  /** Pre-computed value that represents the zeroth base58 digit. */
	  private static char ENCODED_ZERO = dic[0];
	
	  /**
	   * Encodes the given bytes as a base58 string (no checksum is appended).
	   *
	   * @param input the bytes to encode
	   * @return the base58-encoded string
	   */
	  public static String encode(byte[] input) {
	    return BaseX.encode(dic, input);
	  }
	
	  /**
	   * Encodes the given version and bytes as a base58 string. A checksum is appended.
	   *
	   * @param version the version to encode
	   * @param payload the bytes to encode, e.g. pubkey hash or private key
	   * @return the base58-encoded string
	   */
	  public static String encodeChecked(int version, byte[] payload) {
	    return BaseX.encodeChecked(dic, version, payload);
	    
	  }
	
	  /**
	   * Decodes the given base58 string into the original data bytes.
	   *
	   * @param input the base58-encoded string to decode
	   * @return the decoded data bytes
	   */
	  public static byte[] decode(String input) {
	    return BaseX.decode(INDEXES, input);
	  }
	
	  /**
	   * Decodes the given base58 string into a BigInteger
	   *
	   * @param input the base58-encoded string to decode
	   * @return the decoded data
	   */
	  public static BigInteger decodeToBigInteger(String input) {
	    return BaseX.decodeToBigInteger(INDEXES, input);
	  }
	
	  /**
	   * Decodes the given base58 string into the original data bytes, using the checksum
	   * in the decoded data to verify that the rest are correct.
	   *
	   * @param input the base58-encoded string to decode (which should include the checksum)
	   */
	  public static byte[] decodeChecked(String input) {
	    return BaseX.decodeChecked(INDEXES, input);
	  }
	
}
