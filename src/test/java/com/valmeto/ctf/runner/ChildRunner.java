package com.valmeto.ctf.runner;

import static org.testng.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.valmeto.ctf.testng.CTFTestRunner;

/**
 * Runs CTFTestRunner in a JVM of its own, started in the home folder with CAT_HOME set as ctf.sh does: for
 * runs that end the JVM (System.exit) or write relative to the working directory (./AdditionalTests).
 */
final class ChildRunner {

	final int exitCode;
	final String output;

	private ChildRunner(int exitCode, String output) {
		this.exitCode = exitCode;
		this.output = output;
	}

	static ChildRunner run(Path home, String... args) throws Exception {
		List<String> command = new ArrayList<String>(Arrays.asList(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), CTFTestRunner.class.getName()));
		command.addAll(Arrays.asList(args));
		ProcessBuilder builder = new ProcessBuilder(command).directory(home.toFile()).redirectErrorStream(true);
		builder.environment().put("CAT_HOME", home.toString());
		Process process = builder.start();
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(process.waitFor(120, TimeUnit.SECONDS), "runner did not end");
		return new ChildRunner(process.exitValue(), output);
	}
}
