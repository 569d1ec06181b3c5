/*
 * Status strip for an App. Pressing Enter in the command field passes its text to App.execute, and
 * every mouse event on the graphics pad writes the pad x and y into two small fields. The app's
 * mouse handler and pad must already exist when this is built, since the constructor asks the app
 * for both.
 */
package app;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Status bar holding the app's command line and the mouse x,y on the pad.
 */
public class AppStatus extends JPanel implements ActionListener, MouseListener, MouseMotionListener
{

	App			app;
	AppMouse	mouse;
	JTextField	command	= new JTextField(40);
	JPanel		panel	= new JPanel();
	JTextField	mouseX	= new JTextField(4);
	JTextField	mouseY	= new JTextField(4);

	public AppStatus(App app)
	{
		setLayout(new BorderLayout());
		this.app = app;
		mouse = app.getMouse();
		panel.add(mouseX);
		panel.add(mouseY);
		add(panel, BorderLayout.EAST);
		add(command, BorderLayout.CENTER);
		// Only the command field is listened to, so the source cast in actionPerformed always
		// finds a JTextField.
		command.addActionListener(this);
		app.getGraphicsPad().addMouseListener(this);
		app.getGraphicsPad().addMouseMotionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent evt)
	{
		app.execute(((JTextField) evt.getSource()).getText());
	}

	@Override
	public void mouseClicked(MouseEvent evt)
	{
		mouseX.setText("" + evt.getX());
		mouseY.setText("" + evt.getY());
	}

	@Override
	public void mouseEntered(MouseEvent evt)
	{
		mouseX.setText("" + evt.getX());
		mouseY.setText("" + evt.getY());
	}

	@Override
	public void mouseExited(MouseEvent evt)
	{
		mouseX.setText("" + evt.getX());
		mouseY.setText("" + evt.getY());
	}

	@Override
	public void mouseDragged(MouseEvent evt)
	{
		mouseX.setText("" + evt.getX());
		mouseY.setText("" + evt.getY());
	}

	@Override
	public void mouseMoved(MouseEvent evt)
	{
		mouseX.setText("" + evt.getX());
		mouseY.setText("" + evt.getY());
	}

	@Override
	public void mousePressed(MouseEvent evt)
	{
		mouseX.setText("" + evt.getX());
		mouseY.setText("" + evt.getY());
	}

	@Override
	public void mouseReleased(MouseEvent evt)
	{
		mouseX.setText("" + evt.getX());
		mouseY.setText("" + evt.getY());
	}

	/**
	 * Replaces the command text without running it; execution happens only on Enter.
	 */
	public void setText(String text)
	{
		command.setText(text);
	}
}
