/*
 * Adds a readable, chainable animated flag to the App contract.
 */
package app;

public abstract class AnimatedApp extends App
{
	public abstract boolean isAnimated();

	public abstract AnimatedApp setAnimated(boolean animated);
}
