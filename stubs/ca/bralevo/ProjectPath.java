/*
 * Stand-in for the maker's library ca.bralevo, which no registry serves: where the project lives.
 * setProjectDir records the project's name; the project path is the folder the program runs in,
 * and window properties go in its properties/ folder.
 */
package ca.bralevo;

public class ProjectPath {
	static String projectDir = "";

	public static void setProjectDir(String name) {
		projectDir = name;
	}

	public static String getProjectPath() {
		return System.getProperty("user.dir") + File.separator;
	}

	public static String getPropertiesPath() {
		return getProjectPath() + "properties" + File.separator;
	}
}
