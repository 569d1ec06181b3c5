/*
 * Stand-in for the maker's library ca.bralevo, which no registry serves: string splitting.
 */
package ca.bralevo;

import java.util.ArrayList;
import java.util.List;

public class StringTool {
	/**
	 * Splits text at every delimiter and keeps empty tokens: "print  x" gives print, "", x and ""
	 * gives one empty token.
	 */
	public static List<String> explode(String text, char delimiter) {
		List<String> tokens = new ArrayList<>();
		int start = 0;
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == delimiter) {
				tokens.add(text.substring(start, i));
				start = i + 1;
			}
		}
		tokens.add(text.substring(start));
		return tokens;
	}
}
