/*
 * Stand-in for the maker's library ca.bralevo, which no registry serves: a frame that keeps its
 * bounds in a properties file, saved whenever it is moved or resized and restored at the next
 * start, and that listens to its own actions, component changes and mouse presses so subclasses
 * can override those methods.
 */
package ca.bralevo.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Properties;

import javax.swing.JFrame;

public class TFrame extends JFrame implements ActionListener, ComponentListener, MouseListener {
	/**
	 * Window properties; wasCreated tells that no file held them before this start.
	 */
	public static class FrameProperties extends Properties {
		boolean created;

		public boolean wasCreated() {
			return created;
		}
	}

	/**
	 * Where the next frame without saved bounds opens: such frames lie left to right in the order
	 * they are created, and a new row starts below when one would begin past the screen's right
	 * edge.
	 */
	static java.awt.Point next = new java.awt.Point();

	FrameProperties properties = new FrameProperties();
	File propertiesFile;

	public TFrame() {
	}

	public TFrame(String propertiesFile) {
		_TFrame_default_finishSetup(propertiesFile);
	}

	/**
	 * Loads the properties file, or marks it as created when it does not exist yet, then places
	 * the frame at its saved bounds (1024 by 768 at the next free spot for a new one).
	 */
	public void _TFrame_default_finishSetup(String propertiesFile) {
		this.propertiesFile = new File(propertiesFile);
		properties.created = !this.propertiesFile.exists();
		if (properties.created) {
			if (next.x >= getToolkit().getScreenSize().width) {
				next.setLocation(0, next.y + 768);
			}
			setBounds(next.x, next.y, 1024, 768);
			next.x += 1024;
		} else {
			try (Reader reader = new FileReader(this.propertiesFile)) {
				properties.load(reader);
			} catch (IOException e) {
				System.err.println("TFrame: " + e.getMessage());
			}
			setBounds(Integer.parseInt(properties.getProperty("x", "0")), Integer.parseInt(properties.getProperty("y", "0")),
					Integer.parseInt(properties.getProperty("width", "1024")), Integer.parseInt(properties.getProperty("height", "768")));
		}
		setExitOnClose();
		addComponentListener(this);
		// The frame's own method, not a subclass override that forwards listeners elsewhere.
		super.addMouseListener(this);
	}

	public FrameProperties getProperties() {
		return properties;
	}

	void saveBounds() {
		if (propertiesFile == null || !isShowing()) {
			return;
		}
		properties.setProperty("x", "" + getX());
		properties.setProperty("y", "" + getY());
		properties.setProperty("width", "" + getWidth());
		properties.setProperty("height", "" + getHeight());
		propertiesFile.getAbsoluteFile().getParentFile().mkdirs();
		try (Writer writer = new FileWriter(propertiesFile)) {
			properties.store(writer, getTitle());
		} catch (IOException e) {
			System.err.println("TFrame: " + e.getMessage());
		}
	}

	public void setExitOnClose() {
		setDefaultCloseOperation(EXIT_ON_CLOSE);
	}

	public void setDoNothingOnClose() {
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
	}

	@Override
	public void actionPerformed(ActionEvent event) {
	}

	@Override
	public void componentHidden(ComponentEvent event) {
	}

	@Override
	public void componentMoved(ComponentEvent event) {
		saveBounds();
	}

	@Override
	public void componentResized(ComponentEvent event) {
		saveBounds();
	}

	@Override
	public void componentShown(ComponentEvent event) {
	}

	@Override
	public void mouseClicked(MouseEvent event) {
	}

	@Override
	public void mouseEntered(MouseEvent event) {
	}

	@Override
	public void mouseExited(MouseEvent event) {
	}

	@Override
	public void mousePressed(MouseEvent event) {
	}

	@Override
	public void mouseReleased(MouseEvent event) {
	}
}
