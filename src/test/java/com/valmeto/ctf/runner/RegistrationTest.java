/*
 * Registers the h2demo connector into an empty temporary CAT_HOME and checks the generated config,
 * suite, attribute, info and properties files. It then fills the generated properties and runs the
 * connection group with them. Last, it deletes two tests from the suite and registers again in a
 * child JVM, expecting only those two in AdditionalTests. The three tests share the home and run
 * in that order through dependsOnMethods.
 */
package com.valmeto.ctf.runner;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

import com.valmeto.ctf.ExampleHome;

/**
 * Registration of the stand-in connector h2demo in an empty CAT_HOME, a run of what it generated with -f=input.properties,
 * and a second registration that writes only the missing tests.
 */
public class RegistrationTest {

	private Path home;

	@BeforeClass
	public void emptyHome() throws Exception {
		// A fresh empty directory, so every file checked below was written by the registration.
		home = Files.createTempDirectory("ctf-reg");
		// In-process runs read CAT_HOME from this system property; the child JVM gets it as an
		// environment variable from ChildRunner.
		System.setProperty("CAT_HOME", home.toString());
	}

	@Test
	public void registerWritesConfigSuiteAndAttributes() throws Throwable {
		// Given only the suite file name, the runner is expected to register and write the files
		// asserted below.
		ExampleHome.run(home, "h2demo.xml");

		String ctfconfig = ExampleHome.read(home.resolve("ctfconfig.xml"));
		// The suite entry is added with an empty name.
		assertTrue(ctfconfig.contains("<Suite name=\"\" file=\"h2demo.xml\"/>"), ctfconfig);
		String suite = ExampleHome.read(home.resolve("h2demo.xml"));
		assertTrue(suite.contains("<parameter name=\"adapID\" value=\"h2demo\"/>"), suite);
		assertTrue(suite.contains("<parameter name=\"nmoType\" value=\"H2DemoNMO\"/>"), suite);
		assertTrue(suite.contains("<test name=\"testConnection\">"), suite);
		assertTrue(suite.contains("<test name=\"metadataSearch\">"), suite);
		assertTrue(Files.isDirectory(home.resolve("Baseline")) && Files.isDirectory(home.resolve("TgtFiles")));
		assertTrue(ExampleHome.read(home.resolve("ConfigFiles/RegInfo_h2demo.txt")).contains("Adapter name: H2 Demo\nAdapter short name: h2demo"));
		String attributes = ExampleHome.read(home.resolve("ConfigFiles/h2demo_Attributes.xml"));
		assertTrue(attributes.contains("<connection name=\"connection1\">"), attributes);
		// Attribute values are placeholders resolved from the properties given by -f in the next
		// test.
		assertTrue(attributes.contains("value=\"$_EP{CONNECTION.databasePath}\""), attributes);
		String input = ExampleHome.read(home.resolve("input.properties"));
		// Registration leaves each connection key empty; the next test fills them by replacing
		// these exact "KEY=\n" lines.
		assertTrue(input.contains("##### Connection Attributes #####\nCONNECTION.databasePath=\nCONNECTION.user=\nCONNECTION.password=\n"), input);
	}

	/** The generated attribute file takes its connection from $_EP{CONNECTION.*}: given here by -f. */
	@Test(dependsOnMethods = "registerWritesConfigSuiteAndAttributes")
	public void generatedSuiteRunsWithPropertiesFile() throws Throwable {
		Path db = Files.createDirectories(home.resolve("db"));
		Files.copy(ExampleHome.EXAMPLE.resolve("data/h2demo.sql"), db.resolve("h2demo.sql"));
		// Each replace matches only an empty "KEY=\n" line, so a key that already has a value
		// would be left as it is.
		String input = ExampleHome.read(home.resolve("input.properties")).replace("CONNECTION.databasePath=\n", "CONNECTION.databasePath=" + db + "\n")
				.replace("CONNECTION.user=\n", "CONNECTION.user=sa\n").replace("CONNECTION.password=\n", "CONNECTION.password=demo\n");
		Files.write(home.resolve("input.properties"), input.getBytes(StandardCharsets.UTF_8));

		// -g=connection limits the run to the connection group, so the summary below counts one
		// test; with no -s, the report lands under result/Default.
		ExampleHome.run(home, "-p=CCTF", "-g=connection", "-f=input.properties", "ctfconfig.xml");

		String report = ExampleHome.read(home.resolve("result/Default/CTFReport.txt"));
		assertTrue(report.contains("Run Summary:- Success: 1, Failures: 0, Skips: 0"), report);
		assertTrue(ExampleHome.reportSays(report, "testConnection", "PASS"), report);
		assertTrue(ExampleHome.read(home.resolve("result/cctfRun.log")).contains(
				"Completed [testConnection] [com.valmeto.ctf.product.cctf.impl.CCTFCTFConnection] with Status [ Status: true"));
	}

	/**
	 * ./AdditionalTests is relative to the working directory: the run goes in a JVM started in the home folder. The
	 * removed metadataRecordInformation has the same parameters as metadataSearch, of another class: it is missing too.
	 */
	@Test(dependsOnMethods = "generatedSuiteRunsWithPropertiesFile")
	public void registerAgainWritesOnlyMissingTests() throws Throwable {
		Path suiteFile = home.resolve("h2demo.xml");
		// (?s) lets .*? cross lines, and the lazy match stops at the first </test>, so only the
		// two named test blocks and their leading whitespace are removed.
		String suite = ExampleHome.read(suiteFile).replaceAll("(?s)\\s*<test name=\"(testConnection|metadataRecordInformation)\">.*?</test>", "");
		Files.write(suiteFile, suite.getBytes(StandardCharsets.UTF_8));

		// A child JVM started in the home folder, because ./AdditionalTests is resolved against
		// the working directory.
		ChildRunner run = ChildRunner.run(home, "h2demo");

		assertEquals(run.exitCode, 0, run.output);
		// The suite file itself is left as edited; missing tests go elsewhere.
		assertEquals(ExampleHome.read(suiteFile), suite);
		String added = ExampleHome.read(home.resolve("AdditionalTests/h2demo.xml"));
		// Splitting on "<test " gives three pieces for two test elements: the text before the
		// first, then one per test.
		assertEquals(added.split("<test ").length, 3, added);
		assertTrue(added.contains("<test name=\"testConnection\">"), added);
		assertTrue(added.contains("<test name=\"metadataRecordInformation\">"), added);
		// No adapID parameter is repeated, so the added file holds tests only, not suite-level
		// parameters.
		assertFalse(added.contains("<parameter name=\"adapID\""), added);
		assertTrue(Files.exists(home.resolve("AdditionalTests/h2demo_Attributes.xml")));
	}
}
