/*
 * Stand-in for the maker's library ca.bralevo, which no registry serves: compiles the project's
 * sources (src/main/java and stubs/) into its build output folder, bin/, with the JDK's compiler.
 */
package ca.bralevo;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

public class BuildProject {
	static String getOutputPath(String projectPath) {
		return projectPath + "bin";
	}

	public BuildProject(String projectPath) {
		List<String> args = new ArrayList<>(List.of("-d", getOutputPath(projectPath)));
		for (String folder : new String[] { "src/main/java", "stubs" }) {
			Path root = Paths.get(projectPath, folder);
			if (Files.isDirectory(root)) {
				try (Stream<Path> paths = Files.walk(root)) {
					args.addAll(paths.map(Path::toString).filter(name -> name.endsWith(".java")).collect(Collectors.toList()));
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
			}
		}
		JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
		int result = compiler.run(null, null, null, args.toArray(new String[0]));
		if (result != 0) {
			throw new IllegalStateException("BuildProject: compilation failed in " + projectPath);
		}
		System.out.println("Built: " + getOutputPath(projectPath));
	}
}
