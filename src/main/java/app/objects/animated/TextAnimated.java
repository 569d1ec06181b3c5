/*
 * Text whose animation step is its rotation angle. Every rotation change recomputes the text, and
 * the overrides return TextAnimated so calls can be chained.
 */
package app.objects.animated;

import app.objects.Point;
import app.objects.Text;
import app.objects.supporting.Animated;

import ca.bralevo.Color;

import java.awt.Font;

public class TextAnimated extends Text implements Animated {

	public TextAnimated(Font font, String text) {
		super(font, text);
	}

	public TextAnimated setLineColor(Color color) {
		super.setLineColor(color);
		return this;		
	}	

	@Override
	public TextAnimated setRotation(int angle) {
		super.setRotation(angle);
		// compute is run again after the superclass rotation, so the text's points follow the new
		// angle.
		this.compute();
		return this;		
	}

	@Override
	public void setStep(int step) {
		setRotation(step);
	}

	@Override
	public TextAnimated setTranslation(Point t) {
		super.setTranslation(t);
		return this;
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
		return "Text [ TXY: " + getTXY() + " Width: " + width + " Height: " + height + " ]";
	}
}
