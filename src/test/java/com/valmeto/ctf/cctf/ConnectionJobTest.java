/*
 * Runs the CCTF connection suite on its own copy of the example and checks its report and log. The
 * first test runs the bad group alone, then the whole suite, and checks each connection test and
 * its logged status. The second depends on the first: it strips the expected-failure parameter
 * from the suite file so the bad connections are counted as failures.
 */
package com.valmeto.ctf.cctf;

import static org.testng.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

import com.valmeto.ctf.ExampleHome;

/** Test connection job (suites/connection.xml) on a copy of the example. */
public class ConnectionJobTest {

	/**
	 * Shared by both tests; the second edits this copy's suite file, so it must run after the
	 * first.
	 */
	private Path home;

	@BeforeClass
	public void copyExample() throws Exception {
		home = ExampleHome.copy();
	}


	@Test
	public void goodAndBadConnections() throws Throwable {
		// the wrong password, first on a new copy, is refused and does not become the database's
		ExampleHome.run(home, "-p=CCTF", "-s=connection", "-g=bad", "ctfconfig.xml");
		assertTrue(ExampleHome.reportSays(ExampleHome.read(home.resolve("result/connection/CTFReport.txt")), "badPassword", "PASS"));
		// The full run writes the same report file, so the report read above belongs to the bad
		// group's run only.
		ExampleHome.run(home, "-p=CCTF", "-s=connection", "ctfconfig.xml");

		String report = ExampleHome.read(home.resolve("result/connection/CTFReport.txt"));
		for (String test : new String[] {"testConnection", "badPassword", "badFolder"})
			assertTrue(ExampleHome.reportSays(report, test, "PASS"), test + " in\n" + report);
		String log = ExampleHome.read(home.resolve("result/cctfRun.log"));
		assertTrue(log.contains("Completed [testConnection] [com.valmeto.ctf.product.cctf.impl.CCTFCTFConnection] with Status [ Status: true\n"
				+ " Log Message: Connected to H2 "), log);
		assertTrue(log.contains("Completed [badPassword] [com.valmeto.ctf.product.cctf.impl.CCTFCTFConnection] with Status [ Status: false\n"
				+ " Log Message: Wrong user name or password"), log);
		// The message names the absolute path of the missing folder under this home copy.
		assertTrue(log.contains("Status: false\n Log Message: Database folder '" + home.resolve("nofolder") + "' does not exist"), log);
		assertTrue(Files.exists(home.resolve("data/h2demo.mv.db")), "database created from h2demo.sql");
	}

	/** A connection that cannot be opened fails its test unless the suite expects the failure. */
	@Test(dependsOnMethods = "goodAndBadConnections")
	public void unexpectedFailureFailsTheTest() throws Throwable {
		Path suite = home.resolve("suites/connection.xml");
		// The regex removes each expectedStatus FAILURE parameter together with the whitespace
		// before it, leaving the bad cases with no expected failure.
		Files.write(suite, ExampleHome.read(suite).replaceAll("\\s*<parameter name=\"expectedStatus\" value=\"FAILURE\"/>", "").getBytes("UTF-8"));
		// The suite now has failing cases, hence runFailing rather than run.
		ExampleHome.runFailing(home, "-p=CCTF", "-s=connection", "ctfconfig.xml");
		String report = ExampleHome.read(home.resolve("result/connection/CTFReport.txt"));
		assertTrue(ExampleHome.reportSays(report, "testConnection", "PASS"), report);
		assertTrue(ExampleHome.reportSays(report, "badPassword", "FAIL"), report);
		assertTrue(ExampleHome.reportSays(report, "badFolder", "FAIL"), report);
	}
}
