/*
 * Draws a Bezier curve together with its construction lines at the current step. Each control line
 * is interpolated at step/100, and each level of intermediate lines is rebuilt from the
 * interpolated points of the level below. The single line of the last level gives a curve point,
 * which is collected into linePoints. stepPlus and stepMinus move the step and repaint the pad,
 * which calls draw again.
 */
package app.objects.animated;

import app.objects.BezierCurve;
import app.objects.Point;
import app.objects.base.Line;
import app.objects.supporting.Animated;

import ca.bralevo.Color;
import ca.bralevo.components.v030.GraphicsPad;
import ca.bralevo.components.v030.Handle;

import java.awt.Graphics;
import java.util.List;

import javax.swing.JPanel;

public class BezierCurveAnimated extends BezierCurve implements Animated {

	/**
	 * The panel must be a GraphicsPad, or the cast throws ClassCastException.
	 */
	public BezierCurveAnimated(JPanel panel, Point point, Color color) {
		super(panel, point, color);
		pad = (GraphicsPad) panel;
	}

	GraphicsPad pad;

	@Override
	public BezierCurveAnimated draw(Graphics g, Color color, Color previousColor) {

		// The construction lines are drawn before the curve itself, so the curve is painted over
		// them.
		if (isAnimated()) {
			drawStep(g, step);
		}
		super.draw(g, color, previousColor);
		return this;
	}

	@Override
	public void drawStep(Graphics g, int step) {
		List<Line> lines = this.getLines();
		Color color = Color.getRandomColor();
		Color prevColor = color;
		// With a null Graphics the control lines are not drawn, but the levels below are still
		// computed and curve points are still collected.
		if (g != null) {
			for (int i = 0; i < lines.size(); i++) {
				lines.get(i).setDrawInterpolated(isAnimated());
				lines.get(i).setInterpolated(step, 100.0).draw(g, color, prevColor);

			}
		}
		List<List<Line>> listLines = this.getListLines();
		List<Line> topList = listLines.get(0);
		color = Color.pink;
		prevColor = color;
		// Line i of the first level runs between the interpolated points of control lines i and
		// i+1, so this level must have fewer lines than the control polygon.
		for (int i = 0; i < topList.size(); i++) {
			Line line = topList.get(i);
			lines.get(i).setInterpolated(step, 100.0);
			lines.get(i + 1).setInterpolated(step, 100.0);
			line.setTXY(lines.get(i).getInterpolatedWithTXY());
			line.setEndPoint(
					lines.get(i).getInterpolatedWithTXY()
							.getOffset(lines.get(i + 1).getInterpolatedWithTXY()));
			line.setInterpolated(step, 100.0);
			line.setDrawInterpolated(isAnimated());
			if (g != null) {
				line.draw(g, color, prevColor);
			}
		}

		Point tXY = this.getTXY();
		// Each level is built from the level below it, with line j spanning the interpolated
		// points of lines j and j+1 there.
		for (int i = 1; i < listLines.size(); i++) {
			List<Line> newList = listLines.get(i - 1);
			List<Line> secondList = listLines.get(i);
			Color levelColor = Color.getRandomColor();
			for (int j = 0; j < secondList.size(); j++) {
				color = Color.getRandomColor();
				Line line = secondList.get(j);
				line.setTXY(newList.get(j).getInterpolatedWithTXY());
				line.setEndPoint(newList.get(j).getInterpolatedWithTXY()
						.getOffset(newList.get(j + 1).getInterpolatedWithTXY()));
				line.setInterpolated(step, 100.0);
				if (g != null) {
					line.draw(g, color, color);
				}
				// A level with one line is the last one, and its interpolated point plus the
				// curve's translation lies on the curve; inList keeps linePoints free of
				// duplicates.
				if (secondList.size() == 1) {
					Point newPoint = tXY.getOffset(line.getInterpolatedWithTXY());
					if (!inList(linePoints, newPoint)) {
						linePoints.add(newPoint);
					}
				}
				line.setDrawInterpolated(isAnimated());
				if (g != null) {
					line.draw(g, levelColor, levelColor);
				}
			}
		}
	}

	@Override
	public BezierCurveAnimated setAnimated(boolean animated) {
		super.setAnimated(animated);
		this.setDrawInterpolated(animated);
		return this;
	}

	@Override
	public BezierCurveAnimated setSelected(boolean selected) {
		// The handles are shown when the curve is selected and hidden when it is not.
		List<Handle> handles = getHandles();
		super.setSelected(selected);
		for (int i = 0; i < handles.size(); i++) {
			handles.get(i).setVisible(selected);
		}
		return this;
	}

	int step = 0;

	@Override
	public void setStep(int step) {
		this.step = step;
		this.setDrawInterpolated(true);
	}

	@Override
	public void stepPlus() {
		// Steps run from 0 to 99 going forward: from 99, stepPlus wraps to 0.
		step++;
		if (step == 100)
			step = 0;
		pad.repaint();
	}

	@Override
	public void stepMinus() {
		// Going backward from 0, the step becomes 100 rather than 99.
		step--;
		if (step < 0)
			step = 100;
		pad.repaint();
	}

}
