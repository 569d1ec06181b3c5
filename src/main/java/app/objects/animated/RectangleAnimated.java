/*
 * A rectangle whose animation step is its rotation angle, with overrides that return
 * RectangleAnimated so calls can be chained.
 */
package app.objects.animated;

import app.objects.Point;
import app.objects.Rectangle;
import app.objects.supporting.Animated;

import ca.bralevo.Color;

public class RectangleAnimated extends Rectangle implements Animated {

	public RectangleAnimated(int xTranslation, int yTranslation, int width, int height) {
		super(xTranslation, yTranslation, width, height);
	}

	public RectangleAnimated(Point t, int width, int height) {
		// This takes the point's coordinates as the translation.
		super(t.x, t.y, width, height);
	}

	public RectangleAnimated setLineColor(Color color) {
		super.setLineColor(color);
		return this;
	}

	@Override
	public RectangleAnimated setRotation(int angle) {
		super.setRotation(angle);
		return this;		
	}

	@Override
	public void setStep(int step) {
		// setStep replaces the whole rotation with the step value, while stepPlus and stepMinus
		// move it by one degree from the current sum.
		setRotation(step);
	}	

	@Override
	public void stepMinus() {
		setRotation(getRotation() - 1);
	}

	@Override
	public void stepPlus() {
		setRotation(getRotation() + 1);
	}

	@Override
	public String toString() {
		return "Rectangle [ TXY: " + getTXY() + " Width: " + width + " Height: " + height + " ]";
	}
}
