/*
 * Stand-in for the maker's library ca.bralevo, which no registry serves: runs a main class of the
 * project in a new JVM on this JVM's class path, sharing its input and output, and waits for it.
 */
package ca.bralevo.launcher;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RelaunchProject {
	public RelaunchProject(String project, String mainClass, List<String> args) {
		List<String> command = new ArrayList<>();
		command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
		command.add("-cp");
		command.add(System.getProperty("java.class.path"));
		command.add(mainClass);
		command.addAll(args);
		try {
			new ProcessBuilder(command).inheritIO().start().waitFor();
		} catch (IOException | InterruptedException e) {
			throw new RuntimeException("RelaunchProject: " + project + " " + mainClass, e);
		}
	}
}
