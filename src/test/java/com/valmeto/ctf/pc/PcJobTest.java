/*
 * Runs the PC suite twice on one copied home: first with the shipped config, then with a copy
 * whose domain lacks the PCRepo service. Each run must pass the connection test, and only the log
 * text that run appended is inspected.
 */
package com.valmeto.ctf.pc;

import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Pattern;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

import com.valmeto.ctf.ExampleHome;

/** Product PC (ctfconfig_pc.xml) on a copy of the example: the connection job and the check of its domain. */
public class PcJobTest {

	/**
	 * The logged message is this text directly followed by what is missing, with no separator (see
	 * missingServiceIsLogged).
	 */
	private static final String MISSING = "Exception while returning individual product paramters";

	private Path home;

	@BeforeClass
	public void copyExample() throws Exception {
		home = ExampleHome.copy();
	}

	private String reportAndLogOfRun(String config) throws Throwable {
		Path log = home.resolve("result/cctfRun.log");
		// The log's size before the run marks where this run's output begins; it is 0 when no log
		// exists yet, so the whole file is used.
		long logStart = Files.exists(log) ? Files.size(log) : 0;
		ExampleHome.run(home, "-p=PC", "-s=pc", config);

		String report = ExampleHome.read(home.resolve("result/pc/CTFReport.txt"));
		// MULTILINE lets ^ and $ match at each line, so the report must hold this exact row with
		// only spaces as padding.
		assertTrue(Pattern.compile("^pcConnection +\\| testConnection \\(PCCTFConnection\\) +\\| PASS$", Pattern.MULTILINE)
				.matcher(report).find(), report);
		// Drops what earlier runs wrote, so the MISSING checks see this run alone.
		return ExampleHome.read(log).substring((int) logStart);
	}

	@Test
	public void connectionPassesWithACompleteDomain() throws Throwable {
		String log = reportAndLogOfRun("ctfconfig_pc.xml");
		assertFalse(log.contains(MISSING), log);
	}

	/** A domain without a PCRepo service still runs the job; what's missing is logged. */
	@Test(dependsOnMethods = "connectionPassesWithACompleteDomain")
	public void missingServiceIsLogged() throws Throwable {
		// Removes each Service element of type PCRepo together with the whitespace before it,
		// written to a new config so the shipped one stays intact.
		String xml = ExampleHome.read(home.resolve("ctfconfig_pc.xml")).replaceAll("\\s*<Service [^>]*type=\"PCRepo\"/>", "");
		Files.write(home.resolve("ctfconfig_pc_norepo.xml"), xml.getBytes("UTF-8"));

		String log = reportAndLogOfRun("ctfconfig_pc_norepo.xml");
		assertTrue(log.contains(MISSING + "Missing [PC_REPO] Service Information."), log);
	}
}
