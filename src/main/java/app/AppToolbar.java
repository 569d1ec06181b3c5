/*
 * Toolbar of toggle buttons that picks the drawing tool, held as a string that AppMouse compares
 * against "pointer", "brush", "eraser", "clickpath" and "dragpath". A button click sets that
 * string and then calls setTool, which keeps only the chosen button selected. Clear is an action
 * rather than a tool: it clears the app and restores the current tool's selection.
 */
package app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JToggleButton;
import javax.swing.JToolBar;

public class AppToolbar extends JToolBar implements ActionListener
{
	App				app;
	JToggleButton	pointer		= new JToggleButton("Pointer");
	JToggleButton	brush		= new JToggleButton("Brush");
	JToggleButton	eraser		= new JToggleButton("Eraser");
	JToggleButton	clear		= new JToggleButton("Clear");
	JToggleButton	clickpath	= new JToggleButton("Click Path");
	JToggleButton	dragpath	= new JToggleButton("Drag Path");
	/**
	 * Starts as the pointer tool; only actionPerformed changes it.
	 */
	String			tool		= "pointer";

	public AppToolbar(App app)
	{
		this.app = app;
		add(pointer);
		addSeparator();
		add(brush);
		add(eraser);
		add(clear);
		addSeparator();
		add(clickpath);
		add(dragpath);
		pointer.addActionListener(this);
		brush.addActionListener(this);
		eraser.addActionListener(this);
		clear.addActionListener(this);
		clickpath.addActionListener(this);
		dragpath.addActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent evt)
	{
		if (evt.getSource() == pointer)
		{
			tool = "pointer";
			setTool(pointer);
		}
		else if (evt.getSource() == brush)
		{
			tool = "brush";
			setTool(brush);
		}
		else if (evt.getSource() == eraser)
		{
			tool = "eraser";
			setTool(eraser);
		}
		else if (evt.getSource() == clear)
		{
			app.clear();
			// Clicking Clear toggles its own button on. Reselecting the current tool, for example
			// brush, turns Clear off and Brush back on.
			selectTool(tool);
		}
		else if (evt.getSource() == clickpath)
		{
			tool = "clickpath";
			setTool(clickpath);
		}
		else if (evt.getSource() == dragpath)
		{
			tool = "dragpath";
			setTool(dragpath);
		}
	}

	public String getTool()
	{
		return tool;
	}

	/**
	 * Updates only the buttons and leaves the tool string alone; an unknown name changes nothing.
	 */
	public void selectTool(String toolName)
	{
		if (toolName.equals("pointer"))
		{
			setTool(pointer);
		}
		else if (toolName.equals("brush"))
		{
			setTool(brush);
		}
		else if (toolName.equals("eraser"))
		{
			setTool(eraser);
		}
		else if (toolName.equals("clickpath"))
		{
			setTool(clickpath);
		}
		else if (toolName.equals("dragpath"))
		{
			setTool(dragpath);
		}
	}

	public void setTool(JToggleButton button)
	{
		if (button.equals(pointer))
		{
			pointer.setSelected(true);
		}
		else
		{
			pointer.setSelected(false);
		}
		if (button.equals(brush))
		{
			brush.setSelected(true);
		}
		else
		{
			brush.setSelected(false);
		}
		if (button.equals(eraser))
		{
			eraser.setSelected(true);
		}
		else
		{
			eraser.setSelected(false);
		}
		// Clear is always turned off because it never stays selected as a tool.
		clear.setSelected(false);
		if (button.equals(clickpath))
		{
			clickpath.setSelected(true);
		}
		else
		{
			clickpath.setSelected(false);
		}
		if (button.equals(dragpath))
		{
			dragpath.setSelected(true);
		}
		else
		{
			dragpath.setSelected(false);
		}
	}
}
