/*
 * Stand-in for the maker's library ca.bralevo, which no registry serves: image loading, cutting
 * and scaling. Sizes below one pixel are raised to one, so a zero-sized pad or holder never throws.
 */
package ca.bralevo;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ImageTool {
	/**
	 * Reads the image file at path; prints the error and returns null when it can't be read.
	 */
	public static BufferedImage getImage(String path) {
		try {
			BufferedImage image = ImageIO.read(new java.io.File(path));
			if (image == null) {
				System.err.println("ImageTool.getImage: not an image: " + path);
			}
			return image;
		} catch (IOException e) {
			System.err.println("ImageTool.getImage: " + path + ": " + e.getMessage());
			return null;
		}
	}

	/**
	 * Copies the w by h section whose top-left is (left, top); the part outside the image stays
	 * transparent.
	 */
	public static BufferedImage getImageSection(BufferedImage image, int left, int top, int w, int h) {
		BufferedImage section = getNewBufferedImage(new Dimension(w, h));
		Graphics2D g = section.createGraphics();
		g.drawImage(image, -left, -top, null);
		g.dispose();
		return section;
	}

	/**
	 * Scales the image to w by h, each source pixel becoming a block of whole pixels.
	 */
	public static BufferedImage getResized2(BufferedImage image, int w, int h) {
		BufferedImage resized = getNewBufferedImage(new Dimension(w, h));
		Graphics2D g = resized.createGraphics();
		g.drawImage(image, 0, 0, resized.getWidth(), resized.getHeight(), null);
		g.dispose();
		return resized;
	}

	public static BufferedImage getNewBufferedImage(Dimension size) {
		return new BufferedImage(Math.max(1, size.width), Math.max(1, size.height), BufferedImage.TYPE_INT_ARGB);
	}
}
