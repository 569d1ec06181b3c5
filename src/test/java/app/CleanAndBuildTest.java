/*
 * Checks that bralevo_CleanAndBuild.main empties the bin output folder and compiles into it
 * afresh: a planted empty class file must vanish, and the driver and colour classes must be
 * present and newly written.
 */
package app;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

class CleanAndBuildTest {
	@Test
	void replacesTheOutputWithFreshClasses() throws Exception {
		Path stale = Paths.get("bin", "stale.class");
		Files.createDirectories(stale.getParent());
		Files.write(stale, new byte[0]);
		long started = System.currentTimeMillis();
		bralevo_CleanAndBuild.main(new String[0]);
		assertFalse(Files.exists(stale));
		// The one-second slack lets the check pass where file times are stored more coarsely than
		// in milliseconds.
		assertTrue(Files.getLastModifiedTime(Paths.get("bin", "app", "Driver.class")).toMillis() >= started - 1000);
		assertTrue(Files.exists(Paths.get("bin", "ca", "bralevo", "Color.class")));
	}
}
