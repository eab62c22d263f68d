package com.adsdk;

public abstract class ConfigStringDecoder {
	// Decodes a string by XOR-ing its characters from the end with two alternating keys.
	public static String decodeXor(String input) {
		int i = input.length();
		char[] chars = new char[i];
		while (--i >= 0) {
			chars[i] = (char) (input.charAt(i) ^ 0x10);
			if (--i < 0)
				break;
			chars[i] = (char) (input.charAt(i) ^ 0x66);
		}
		return new String(chars);
	}
}
