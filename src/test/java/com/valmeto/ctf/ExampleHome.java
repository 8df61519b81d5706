package com.valmeto.ctf;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.testng.Assert;

import com.valmeto.ctf.testng.CTFTestRunner;

/**
 * A copy of the shipped example (stubs/example) in a temp folder, used as CAT_HOME. The runner's
 * configuration is static and read once per JVM, so each test class runs in a JVM of its own
 * (Surefire reuseForks=false) and makes one copy before it touches the runner.
 */
public final class ExampleHome {

	public static final Path EXAMPLE = Paths.get("stubs", "example").toAbsolutePath();

	private ExampleHome() {
	}

	/** Copies the example to a new temp folder and makes it CAT_HOME. */
	public static Path copy() throws IOException {
		Path home = Files.createTempDirectory("ctf-home");
		try (Stream<Path> files = Files.walk(EXAMPLE)) {
			for (Path src : (Iterable<Path>) files::iterator) {
				Path dst = home.resolve(EXAMPLE.relativize(src).toString());
				if (Files.isDirectory(src))
					Files.createDirectories(dst);
				else
					Files.copy(src, dst, StandardCopyOption.REPLACE_EXISTING);
			}
		}
		System.setProperty("CAT_HOME", home.toString());
		return home;
	}

	/** Runs CTFTestRunner with the given options; a config file name is taken in CAT_HOME. */
	public static void run(Path home, String... args) throws Throwable {
		String[] full = args.clone();
		Path last = home.resolve(full[full.length - 1]);
		if (Files.exists(last))
			full[full.length - 1] = last.toString();
		CTFTestRunner.main(full);
	}

	/** Runs as {@link #run} and expects the run to report failed cases. */
	public static void runFailing(Path home, String... args) throws Throwable {
		try {
			run(home, args);
			Assert.fail("the run should report failed cases");
		} catch (Exception e) {
			Assert.assertTrue(e.getMessage().contains("Test Suite execution have failed cases"), e.toString());
		}
	}

	/** Whether CTFReport.txt lists the test with that status. */
	public static boolean reportSays(String report, String test, String status) {
		return Pattern.compile("^" + Pattern.quote(test) + " +\\|.*\\| " + status + "$", Pattern.MULTILINE).matcher(report).find();
	}

	public static String read(Path file) throws IOException {
		return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
	}
}
