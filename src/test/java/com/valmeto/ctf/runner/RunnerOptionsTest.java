package com.valmeto.ctf.runner;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

import com.valmeto.ctf.ExampleHome;

/**
 * The runner's options on a copy of the example: a plain TestNG suite, -p/-s/-g, plugin validation (suites/plugin.xml:
 * a valid plugin XML and one with an invalid name), -runFailed, and an unknown product.
 */
public class RunnerOptionsTest {

	private Path home;

	@BeforeClass
	public void copyExample() throws Exception {
		home = ExampleHome.copy();
	}


	/** First run of this JVM: no ctfconfig has been read, so the suite runs with no CTF model at all. */
	@Test
	public void plainSuiteRunsAsSuch() throws Throwable {
		Path report = Paths.get("test-output", "CTFReport.txt");
		Files.deleteIfExists(report);
		ExampleHome.run(home, "suites/plain.xml");

		String text = ExampleHome.read(report);
		assertTrue(text.contains("Suite Name: plain\n"), text);
		assertTrue(ExampleHome.reportSays(text, "testConnection", "PASS"), text);
		assertTrue(ExampleHome.read(home.resolve("result/cctfRun.log")).contains(
				"Completed [testConnection] [com.valmeto.ctf.product.cctf.impl.CCTFCTFConnection] with Status [ Status: true"));
	}

	@Test(dependsOnMethods = "plainSuiteRunsAsSuch")
	public void suiteTagAndGroup() throws Throwable {
		// a DTD already in ConfigFiles is the user's and stays
		Path dtd = home.resolve("ConfigFiles/powrmart.dtd");
		try (InputStream shipped = getClass().getClassLoader().getResourceAsStream("powrmart.dtd")) {
			Files.write(dtd, (new String(shipped.readAllBytes(), "UTF-8") + "<!-- kept -->\n").getBytes("UTF-8"));
		}
		ExampleHome.run(home, "-p=CCTF", "-s=plugin", "-g=valid", "ctfconfig.xml");
		assertTrue(ExampleHome.read(dtd).endsWith("<!-- kept -->\n"));

		String report = ExampleHome.read(home.resolve("result/plugin/CTFReport.txt"));
		assertTrue(report.contains("Run Summary:- Success: 1, Failures: 0, Skips: 0"), report);
		assertTrue(ExampleHome.reportSays(report, "validPlugin", "PASS"), report);
		assertFalse(report.contains("invalidPlugin"), report);
	}

	@Test(dependsOnMethods = "suiteTagAndGroup")
	public void pluginValidation() throws Throwable {
		Files.delete(home.resolve("ConfigFiles/powrmart.dtd"));
		ExampleHome.runFailing(home, "-p=CCTF", "-s=plugin", "ctfconfig.xml");

		String report = ExampleHome.read(home.resolve("result/plugin/CTFReport.txt"));
		assertTrue(ExampleHome.reportSays(report, "validPlugin", "PASS"), report);
		assertTrue(ExampleHome.reportSays(report, "invalidPlugin", "FAIL"), report);
		assertTrue(report.contains("java.lang.AssertionError: \nInvalid Names are  -> \nPLUGIN NAME : \" H2-Demo \" These characters should be avoided"),
				report);
		String results = ExampleHome.read(home.resolve("result/plugin/testng-results.xml"));
		assertTrue(results.contains("total=\"2\" passed=\"1\" failed=\"1\" skipped=\"0\""), results);
		// the DTD the plugin XML names is the one copied from the classpath
		try (InputStream dtd = getClass().getClassLoader().getResourceAsStream("powrmart.dtd")) {
			assertEquals(Files.readAllBytes(home.resolve("ConfigFiles/powrmart.dtd")), dtd.readAllBytes());
		}
	}

	@Test(dependsOnMethods = "pluginValidation")
	public void runFailedRerunsOnlyTheFailedTest() throws Throwable {
		// the plugin name mended, the template name alone fails the test
		Path invalid = home.resolve("ConfigFiles/h2demo_plugin_invalid.xml");
		Files.write(invalid, ExampleHome.read(invalid).replace("H2-Demo", "H2Demo").getBytes("UTF-8"));
		ExampleHome.runFailing(home, "-runFailed", "-s=plugin", "ctfconfig.xml");

		String report = ExampleHome.read(home.resolve("result/plugin/CTFReport.txt"));
		assertTrue(report.contains("Suite Name: Failed suite [plugin]"), report);
		assertTrue(ExampleHome.reportSays(report, "invalidPlugin(failed)", "FAIL"), report);
		assertTrue(report.contains("TEMPLATE NAME : \" tmpl+1 \" These characters"), report);
		assertFalse(report.contains("PLUGIN NAME"), report);
		assertFalse(report.contains("validPlugin "), report);
	}

	/** The runner ends the JVM here, so it runs in one of its own. */
	@Test
	public void unknownProductListsTheAllowedOnes() throws Exception {
		ChildRunner run = ChildRunner.run(home, "-p=Nope", "-s=plugin", "ctfconfig.xml");

		assertEquals(run.exitCode, 255, run.output);
		assertTrue(run.output.contains("Unable to resolve product. Allowed values.[CCTF  CCIService  PC  IICS  DTT  DMT  AtScale  BDM  ]"),
				run.output);
	}
}
