/*
 * The project's drawing surface: holds the DrawObjects, paints the visible ones into a back-buffer
 * image the size of the pad and shows it, and selects the objects under a point. It has no layout
 * manager, so the handles added to it stay where their owners place them.
 */
package ca.bralevo.components.v030;

import app.objects.base.DrawObject;
import app.objects.supporting.Componentry;

import ca.bralevo.Color;
import ca.bralevo.ImageTool;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class GraphicsPad extends JPanel {
	List<DrawObject> objects = new ArrayList<>();
	List<DrawObject> selection = new ArrayList<>();
	BufferedImage image;

	public GraphicsPad() {
		super(null);
		setBackground(Color.white);
	}

	public void add(DrawObject object) {
		objects.add(object);
	}

	public List<DrawObject> getObjects() {
		return objects;
	}

	public DrawObject getObject(int index) {
		return objects.get(index);
	}

	/**
	 * The first object with that name, or null; objects without a name never match.
	 */
	public DrawObject getByName(String name) {
		for (DrawObject object : objects) {
			if (name.equals(object.getName())) {
				return object;
			}
		}
		return null;
	}

	/**
	 * Selects the objects that hold the point and deselects all others.
	 */
	public List<DrawObject> selectAt(int x, int y) {
		selection = new ArrayList<>();
		for (DrawObject object : objects) {
			boolean hit = object.hasPoint(x, y);
			object.setSelected(hit);
			if (hit) {
				selection.add(object);
			}
		}
		return selection;
	}

	public List<DrawObject> getSelection() {
		return selection;
	}

	/**
	 * The back buffer as last painted; it paints nothing itself.
	 */
	public BufferedImage getImage() {
		if (image == null) {
			image = ImageTool.getNewBufferedImage(getSize());
		}
		return image;
	}

	@Override
	protected void paintComponent(Graphics g) {
		if (image == null || image.getWidth() != Math.max(1, getWidth()) || image.getHeight() != Math.max(1, getHeight())) {
			image = ImageTool.getNewBufferedImage(getSize());
		}
		Graphics buffer = image.getGraphics();
		buffer.setColor(getBackground());
		buffer.fillRect(0, 0, image.getWidth(), image.getHeight());
		for (int i = 0; i < objects.size(); i++) {
			DrawObject object = objects.get(i);
			if (object.isVisible()) {
				object.draw(buffer, object.getLineColor(), object.getFillColor());
				if (object instanceof Componentry) {
					((Componentry) object).paintParts(buffer);
				}
			}
		}
		buffer.dispose();
		g.drawImage(image, 0, 0, null);
	}
}
