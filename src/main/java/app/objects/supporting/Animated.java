package app.objects.supporting;

import app.objects.base.DrawObject;

/**
 * an interface for animated objects in classes which are not DrawObjects.
 *
 */

public interface Animated {

	// advance the step
	public void stepPlus();

	// reverse the step
	public void stepMinus();

	// set whether the object is to be animated or not
	public DrawObject setAnimated(boolean animated);

	// sets the current step
	public void setStep(int step);
}
