/*
 * Sets the project directory to Graphics2, then runs Clean before BuildProject on the project
 * path.
 */
package app;

import ca.bralevo.BuildProject;
import ca.bralevo.Clean;
import ca.bralevo.ProjectPath;

public class bralevo_CleanAndBuild {
	public static void main(String[] args) {
		ProjectPath.setProjectDir("Graphics2");
		new Clean();
		new BuildProject(ProjectPath.getProjectPath());
	}
}
