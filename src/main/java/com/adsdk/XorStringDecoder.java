package com.adsdk;

public class XorStringDecoder {
	
	// Decodes a string by XOR-ing its characters from the end with two alternating keys.
	public static String decodeXor(String input) {
		int i = input.length();
		char[] chars = new char[i];
		while (--i >= 0) {
			chars[i] = (char) (input.charAt(i) ^ 0x76);
			if (--i < 0)
				break;
			chars[i] = (char) (input.charAt(i) ^ 0x60);
		}
		return new String(chars);
	}
}
