/*
 * Stand-in for the maker's library ca.bralevo, which no registry serves: deletes the project's
 * build output folder, bin/ under the project path.
 */
package ca.bralevo;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

public class Clean {
	public Clean() {
		Path output = Paths.get(BuildProject.getOutputPath(ProjectPath.getProjectPath()));
		if (Files.exists(output)) {
			try (Stream<Path> paths = Files.walk(output)) {
				paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		System.out.println("Cleaned: " + output);
	}
}
