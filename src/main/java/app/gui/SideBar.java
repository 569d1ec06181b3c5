/*
 * Tool frame for adding drawing objects: a palette area with colour and brush panels on top, and
 * below it a type chooser with an Add button over a scroll pane of configuration panels. Pressing
 * Add builds the chosen object, places it on the app's graphics pad when an app was given, and
 * stacks its configuration panel in the objects panel. Sizes are set by hand in __doLayout from
 * the holder's size, which runs on the first paint and on each resize. The static app is null when
 * the bar is started on its own through main.
 */
package app.gui;

import app.App;
import app.objects.DynamicCircle;
import app.objects.DynamicLine;
import app.objects.base.DrawObject;
import app.objects.base.Line;

import ca.bralevo.Color;
import ca.bralevo.ProjectPath;
import ca.bralevo.components.SizedPanel;
import ca.bralevo.components.TFrame;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class SideBar extends TFrame implements ComponentListener {
	public static SideBar instance;
	public static App app;
	JPanel holder = new JPanel();
	SizedPanel paletteHolder = new SizedPanel(10,10);
	ColorPalette colors = new ColorPalette();
	BrushPalette brushes = new BrushPalette();
	JScrollPane scroller;
	SizedPanel objectsHolder = new SizedPanel(10,10);
	JPanel objectAdder = new JPanel(new GridBagLayout());
	/**
	 * Has no layout manager (set in setupGUI), so add positions each panel and __doLayout sizes
	 * them.
	 */
	SizedPanel objects = new SizedPanel(10,10);
	JLabel objectLabel = new JLabel("Object: ");
	String[] objectTypes = { "Line","DynamicCircle","DynamicLine" };
	JComboBox<String> objectTypesCombo = new JComboBox<String>(objectTypes);
	JButton addObject = new JButton("Add");
	/**
	 * objectsList and confs grow together in add, so index i of confs holds the panel of object i.
	 */
	List<DrawObject> objectsList = new ArrayList<DrawObject>();
	List<JPanel> confs = new ArrayList<JPanel>();
	boolean laidOut = false;

	public SideBar(App app) {
		super(ProjectPath.getPropertiesPath() + "SideBar");
		setTitle("SideBar");
		this.app = app;
		setupGUI();
		// setupGUI runs before the listener is added, so the scroller exists by the time
		// componentResized calls __doLayout.
		addComponentListener(this);
	}

	public void actionPerformed(ActionEvent action) {
		if (action.getSource() == addObject) {
			String obj = (String)objectTypesCombo.getSelectedItem();
			// The combo holds only the three listed types. "DynamicCircle" and "DynamicLine" put
			// their handles on the app's pad, or on a panel of their own when there is no app.
			if (obj.equals("DynamicCircle")) {
				DynamicCircle circle = new DynamicCircle(app != null ? app.getGraphicsPad() : new JPanel(),25);
				add(circle);
			}
			else if (obj.equals("DynamicLine")) {
				DynamicLine line = new DynamicLine(app != null ? app.getGraphicsPad() : new JPanel());
				add(line);
			}
			else if (obj.equals("Line")) {
				Line line = new Line();
				line.setTXY(10,10);
				line.setEndPoint(100,100);
				add(line);
			}
		}
	}

	/**
	 * Panels stack from the top with 3px gaps: preferred heights 40 and 50 put them at y 0 and 43,
	 * for a total of 93. The objects panel then takes the larger of that total and the scrollbar's
	 * height. Needs setupGUI to have created the scroller.
	 */
	public void add(DrawObject obj) {
		if (app != null) {
			app.getGraphicsPad().add(obj);
			app.repaint();
		}
		objectsList.add(obj);
		JPanel conf = obj.getConfigurationPanel();
		confs.add(conf);
		conf.setSize(objects.getSize().width,conf.getPreferredSize().height);
		objects.add(conf);
		int h = 0;
		// stack the configuration panels vertically, 3px apart
		for (int i = 0; i < objectsList.size() - 1; i++) {
			objectsList.get(i).getConfigurationPanel().setLocation(0,h);
			h += objectsList.get(i).getConfigurationPanel().getPreferredSize().height + 3;
		}
		objectsList.get(objectsList.size() - 1).getConfigurationPanel().setLocation(0,h);
		h += objectsList.get(objectsList.size() - 1).getConfigurationPanel().getPreferredSize().height;
		objects.setSize(objects.getSize().width,Math.max(h,scroller.getVerticalScrollBar().getSize().height));
		objects.revalidate();
		repaint();
	}
	
	/**
	 * Only resizing changes the layout; the other handlers just pass the event on.
	 */
	public void componentHidden(ComponentEvent comp) {
		super.componentHidden(comp);
	}

	public void componentMoved(ComponentEvent comp) {
		super.componentMoved(comp);
	}

	public void componentResized(ComponentEvent comp) {
		super.componentResized(comp);
		__doLayout();
	}

	public void componentShown(ComponentEvent comp) {
		super.componentShown(comp);
	}
	
	public static void createAndShowGUI() {
		instance = new SideBar(null);
		instance.setVisible(true);
	}
	
	/**
	 * Each palette gets 120px and the objects area gets the rest of the holder. With a 200x600
	 * holder, a 30px-high adder row and a 15px-wide scrollbar, the palettes take 240, the objects
	 * area 360 and the scroller 330 in height, and the objects panel and each configuration panel
	 * are 185 wide.
	 */
	public void __doLayout() {
		colors.setSize(holder.getSize().width,120);
		brushes.setSize(holder.getSize().width,120);
		int h = colors.getSize().height + brushes.getSize().height;
		paletteHolder.setSize(holder.getSize().width,h);
		int heyt = holder.getSize().height - paletteHolder.getSize().height;
		objectsHolder.setSize(holder.getSize().width,heyt);
		int heyts = heyt - objectAdder.getSize().height;
		scroller.setSize(holder.getSize().width,heyts);
		objects.setSize(holder.getSize().width - scroller.getVerticalScrollBar().getSize().width,heyts);
		for (int i = 0; i < confs.size(); i++) {
			JPanel conf = confs.get(i);
			conf.setSize(holder.getSize().width - scroller.getVerticalScrollBar().getSize().width,conf.getSize().height);
		}
	}
	
	public String getGUIDebug() {
		String info = "";
		info += holder.toString() + "\n";
		info += paletteHolder.toString() + "\n";
		info += colors.toString() + "\n";
		info += brushes.toString() + "\n";
		info += scroller.toString() + "\n";
		info += objects.toString() + "\n";
		return info;
	}
	public static void launch() {
		SwingUtilities.invokeLater(() -> createAndShowGUI());
	}

	public static void main(String[] args) {
		launch();
	}
	
	/**
	 * laidOut makes this first layout happen once; later layouts come from resize events.
	 */
	public void paint(Graphics g) {
		if (!laidOut) {
			__doLayout();
			laidOut = true;
		}
		super.paint(g);
	}
	
	/**
	 * Nests paletteHolder and objectsHolder inside holder. In the adder row, the combo spans grid
	 * columns 1 to 8 between the label and the button and takes all spare width. The vertical
	 * scrollbar is always shown so __doLayout can subtract its width.
	 */
	public void setupGUI() {
		holder.setLayout(new BorderLayout(0,0));
		paletteHolder.setLayout(new BorderLayout(0,0));
		paletteHolder.add(colors,BorderLayout.NORTH);
		paletteHolder.add(brushes,BorderLayout.SOUTH);
		holder.add(paletteHolder,BorderLayout.NORTH);
		objectsHolder.setLayout(new BorderLayout(0,0));
		GridBagConstraints l = new GridBagConstraints();
		l.gridx = 0;
		l.gridy = 0;
		l.gridwidth = 1;
		l.gridheight = 1;
		objectAdder.add(objectLabel,l);
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = 0;
		c.gridwidth = 8;
		c.gridheight = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		objectAdder.add(objectTypesCombo,c);
		GridBagConstraints a = new GridBagConstraints();
		a.gridx = 9;
		a.gridy = 0;
		a.gridwidth = 1;
		a.gridheight = 1;
		objectAdder.add(addObject,a);
		addObject.addActionListener(this);
		objectsHolder.add(objectAdder,BorderLayout.NORTH);
		scroller = new JScrollPane(objects,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		objectsHolder.add(scroller,BorderLayout.CENTER);
		holder.add(objectsHolder,BorderLayout.SOUTH);
		objects.setLayout(null);
		setLayout(new BorderLayout(0,0));
		add(holder,BorderLayout.CENTER);
		colors.setBackground(Color.gray);
		brushes.setBackground(Color.gray);
		objects.setBackground(Color.gray);
	}
}
