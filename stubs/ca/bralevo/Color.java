/*
 * Stand-in for the maker's library ca.bralevo, which no registry serves: a java.awt.Color whose
 * named constants are typed ca.bralevo.Color, plus two project colours and a random colour.
 */
package ca.bralevo;

import java.util.Random;

public class Color extends java.awt.Color {
	public static final Color black = new Color(0, 0, 0);
	public static final Color blue = new Color(0, 0, 255);
	public static final Color brown = new Color(139, 69, 19);
	public static final Color cyan = new Color(0, 255, 255);
	public static final Color darkGray = new Color(64, 64, 64);
	public static final Color gray = new Color(128, 128, 128);
	public static final Color green = new Color(0, 255, 0);
	public static final Color magenta = new Color(255, 0, 255);
	public static final Color orange = new Color(255, 200, 0);
	public static final Color pink = new Color(255, 175, 175);
	public static final Color red = new Color(255, 0, 0);
	public static final Color tec_orange = new Color(245, 130, 32);
	public static final Color tec_purple = new Color(90, 40, 130);
	public static final Color white = new Color(255, 255, 255);
	public static final Color yellow = new Color(255, 255, 0);

	static final Random random = new Random();

	public Color(int rgb) {
		super(rgb);
	}

	public Color(int r, int g, int b) {
		super(r, g, b);
	}

	public static Color getRandomColor() {
		return new Color(random.nextInt(0x1000000));
	}
}
