package app.objects.supporting;

/**
 * provides methods for getting the mirrored i, j matrix
 */

public class IntArrayMirror {

	// used to indicate mirror around a horizontal axis
	public static final int HORIZONTAL = 1;

	// used to indicate mirror around a vertical axis
	public static final int VERTICAL = 2;

	int[][] colors;

	int type;

	int width;

	int height;

	int mirrored[][];

	/**
	 * Constructor to create an integer i, j matrix mirrored around some axis
	 * 
	 * @param colors
	 *            the integer matrix to mirror
	 * @param mirrorType
	 *            around which axis to mirror
	 * @param width
	 *            the width of the matrix to mirror
	 * @param height
	 *            the height of the matrix to mirror
	 */
	public IntArrayMirror(int[][] colors, int mirrorType, int width, int height) {
		this.colors = colors;
		type = mirrorType;
		this.width = width;
		this.height = height;
		mirror();
	}

	/**
	 * Gets the mirrored array
	 * 
	 * @return the mirrored integer matrix
	 */
	public int[][] getMirrored() {
		return mirrored;
	}

	/**
	 * Calculates the mirrored matrix
	 */
	public void mirror() {
		// The result is indexed [i][j] like the input, so colors must be at least width by height;
		// a smaller array throws ArrayIndexOutOfBoundsException.
		mirrored = new int[width][height];

		if (type == HORIZONTAL) {

			for (int j = 0; j < height; j++) {
				for (int i = 0; i < width; i++) {
					// Row j goes to height-1-j, so with height 4 row 0 lands on row 3 and row 3 on
					// row 0.
					mirrored[i][(height - 1) - j] = colors[i][j];
				}
			}
		} else if (type == VERTICAL) {

			for (int j = 0; j < height; j++) {
				for (int i = 0; i < width; i++) {
					mirrored[(width - 1) - i][j] = colors[i][j];
				}
			}
		} else if (type == 3) {

			for (int j = 0; j < height; j++) {
				for (int i = 0; i < width; i++) {
					mirrored[(width - 1) - i][(height - 1) - j] = colors[i][j];
				}
			}
		}
	}
}
