/*
 * An image whose animation step is its rotation: setStep sets the rotation to the step, and
 * stepPlus or stepMinus turn it by one degree. The overrides return ImageAnimated, so calls can be
 * chained.
 */
package app.objects.animated;

import app.objects.Image;
import app.objects.Point;
import app.objects.supporting.Animated;

import ca.bralevo.Color;

import java.awt.image.BufferedImage;

public class ImageAnimated extends Image implements Animated {

	public ImageAnimated(int xTranslation, int yTranslation, BufferedImage bufferedImage) {
		super(xTranslation, yTranslation, bufferedImage);
	}

	public ImageAnimated(Point t, BufferedImage bufferedImage) {
		super(t, bufferedImage);
	}

	public ImageAnimated setLineColor(Color color) {
		super.setLineColor(color);
		return this;		
	}	

	@Override
	public ImageAnimated setRotation(int angle) {
		super.setRotation(angle);
		return this;		
	}

	@Override
	public void setStep(int step) {
		// The step value is used directly as a rotation angle in degrees.
		setRotation(step);
	}

	@Override
	public ImageAnimated setTranslation(Point t) {
		super.setTranslation(t);
		return this;
	}

	@Override
	public void stepMinus() {
		// This reads the current rotation and replaces it with one degree less.
		setRotation(getRotation() - 1);
	}

	@Override
	public void stepPlus() {
		setRotation(getRotation() + 1);
	}

	@Override
	public String toString() {
		return "Text [ TXY: " + getTXY() + " Width: " + width + " Height: " + height + " ]";
	}
}
