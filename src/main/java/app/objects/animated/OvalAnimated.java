/*
 * An oval that, each time it is drawn, passes the point on its outline at the step angle, offset
 * by its translation, to Driver.magnify. setStep sets the angle that is probed, while stepPlus and
 * stepMinus rotate the oval.
 */
package app.objects.animated;

import app.Driver;
import app.objects.Oval;
import app.objects.Point;
import app.objects.supporting.Animated;

import ca.bralevo.Color;
import ca.bralevo.components.v030.GraphicsPad;

import java.awt.Graphics;

public class OvalAnimated extends Oval implements Animated {

	GraphicsPad pad;

	public OvalAnimated(GraphicsPad pad, int width, int height) {
		super(width, height);
		this.pad = pad;
	}

	@Override
	public OvalAnimated draw(Graphics g, Color color, Color previousColor) {
		super.draw(g, color, previousColor);

		magnify();

		return this;

	}

	public void magnify() {
		Point p = this.getTXY();
		Point newP = null;
		// An unrotated oval looks up the point directly. A rotated one uses the first point from
		// getFinalDegree, and if that list is empty, magnify is not called.
		if (this.getRotation() == 0)
			newP = this.getPointAtDegree(step);
		else if (!this.getFinalDegree(step).isEmpty())
			newP = this.getFinalDegree(step).get(0);
		if (newP != null)
			Driver.magnify(p.x + newP.x, p.y + newP.y);
	}

	int step;

	@Override
	public void stepMinus() {
		setRotation(getRotation() - 1);
	}

	@Override
	public void stepPlus() {
		setRotation(getRotation() + 1);
	}

	@Override
	public void setStep(int step) {
		this.step = step;
	}

}
