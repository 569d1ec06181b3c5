/*
 * Animates an arrow head by turning it one degree per step; setStep only records the step, while
 * stepPlus and stepMinus change the angle.
 */
package app.objects.animated;

import app.objects.ArrowHead;
import app.objects.supporting.Animated;

public class ArrowHeadAnimated extends ArrowHead implements Animated {

	public ArrowHeadAnimated(int radius) {
		super(radius, 0);
	}

	public ArrowHeadAnimated(int radius, int angle) {
		super(radius, 0);
		setAngle(angle);
	}

	int step = 0;

	@Override
	public void setStep(int step) {
		this.step = step;
	}

	@Override
	public void stepMinus() {
		setAngle(getAngle() - 1);
	}

	@Override
	public void stepPlus() {
		setAngle(getAngle() + 1);
	}

}
