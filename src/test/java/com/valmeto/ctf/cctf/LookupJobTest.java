/*
 * Runs the lookup suite on its own copy and checks that the looked-up rows are written to TgtFiles
 * while the baseline file is left as it was. A second test, ordered after the first, shrinks the
 * baseline so that the comparison fails.
 */
package com.valmeto.ctf.cctf;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

import com.valmeto.ctf.ExampleHome;

/** Lookup job (suites/lookup.xml) on a copy of the example: rows go to TgtFiles, the baseline is only read. */
public class LookupJobTest {

	private Path home;

	@BeforeClass
	public void copyExample() throws Exception {
		home = ExampleHome.copy();
	}

	@Test
	public void lookedUpRowsMatchTheBaseline() throws Throwable {
		Path baseline = home.resolve("Baseline/h2demo_lookupOpenOrders.txt");
		// The baseline's content before the run, compared again at the end to show that the run
		// only read it.
		String written = ExampleHome.read(baseline);
		ExampleHome.run(home, "-p=CCTF", "-s=lookup", "ctfconfig.xml");

		String report = ExampleHome.read(home.resolve("result/lookup/CTFReport.txt"));
		assertTrue(ExampleHome.reportSays(report, "lookupOpenOrders", "PASS"), report);
		List<String> rows = Files.readAllLines(home.resolve("TgtFiles/h2demo_lookupOpenOrders.txt"));
		// Eight rows are expected; the first and the last are checked field by field.
		assertEquals(rows.size(), 8, rows.toString());
		assertEquals(rows.get(0), "10|1|99.90|OPEN|1|Alice|Oslo|1500.00");
		assertEquals(rows.get(7), "12|2|42.00|OPEN|4|Dan|Tromso|980.25");
		assertEquals(ExampleHome.read(baseline), written);
	}

	/** Rows that differ from the baseline fail the lookup test. */
	@Test(dependsOnMethods = "lookedUpRowsMatchTheBaseline")
	public void mismatchFails() throws Throwable {
		// The one four-field row cannot match the eight looked-up rows, so the comparison must
		// fail.
		Files.write(home.resolve("Baseline/h2demo_lookupOpenOrders.txt"), "10|1|99.90|OPEN\n".getBytes("UTF-8"));
		// If the run throws, its message must report failed cases; the FAIL in the report is
		// checked either way.
		try {
			ExampleHome.run(home, "-p=CCTF", "-s=lookup", "ctfconfig.xml");
		} catch (Exception e) {
			assertTrue(e.getMessage().contains("Test Suite execution have failed cases"), e.toString());
		}
		String report = ExampleHome.read(home.resolve("result/lookup/CTFReport.txt"));
		assertTrue(ExampleHome.reportSays(report, "lookupOpenOrders", "FAIL"), report);
	}
}
