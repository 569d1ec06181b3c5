/*
 * Stand-in for the maker's library ca.bralevo, which no registry serves: a panel that keeps the
 * size it is given, since a size set with setSize also becomes its preferred size, and the layout
 * around it is redone.
 */
package ca.bralevo.components;

import java.awt.Dimension;

import javax.swing.JPanel;

public class SizedPanel extends JPanel {
	public SizedPanel(int width, int height) {
		setSize(width, height);
	}

	@Override
	public void setSize(int width, int height) {
		super.setSize(width, height);
		setPreferredSize(new Dimension(width, height));
		revalidate();
	}
}
