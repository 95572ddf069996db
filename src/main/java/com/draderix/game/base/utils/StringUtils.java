package com.draderix.game.base.utils;

public class StringUtils {
	/**
	 * Joins the parts with the separator between them, e.g. {"1", "0"} and "," give "1,0".
	 */
	public static String combine(String[] parts, String separator) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < parts.length; i++) {
			if (i > 0) {
				result.append(separator);
			}
			result.append(parts[i]);
		}
		return result.toString();
	}
}
