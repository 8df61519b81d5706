/*
 * Runs the read, call and missing-object suites on one copy of the example and checks the rows
 * each read wrote. The three tests do not depend on each other; each runs its own suite and reads
 * its own report. The missing-object test expects its whole suite to fail.
 */
package com.valmeto.ctf.cctf;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

import com.valmeto.ctf.ExampleHome;

/** Read jobs (suites/read.xml, call.xml, missing.xml) on a copy of the example: the rows each read wrote. */
public class ReadJobTest {

	private Path home;

	@BeforeClass
	public void copyExample() throws Exception {
		home = ExampleHome.copy();
	}

	/**
	 * Reads TgtFiles/CCTF-h2demo_<test>.txt unsorted, so tests that check order see the order
	 * written.
	 */
	private List<String> rows(String test) throws Exception {
		return Files.readAllLines(home.resolve("TgtFiles/CCTF-h2demo_" + test + ".txt"));
	}

	@Test
	public void readsWithExpressions() throws Throwable {
		ExampleHome.run(home, "-p=CCTF", "-s=read", "ctfconfig.xml");

		String report = ExampleHome.read(home.resolve("result/read/CTFReport.txt"));
		// Nine read tests, all passing.
		assertTrue(report.contains("Success: 9, Failures: 0, Skips: 0"), report);
		assertEquals(rows("readAll").size(), 4);
		// Only the two Oslo customers pass the filter.
		assertEquals(rows("readFilter"), Arrays.asList("1|Alice|Oslo|1500.00", "3|Carol|Oslo|0.00"));
		assertEquals(rows("readNativeFilter"), Arrays.asList("4|Dan|Tromso|980.25"));
		// Sorted by CREDIT from highest to lowest: 1500.00, 980.25, 250.50, 0.00.
		assertEquals(rows("readSortByCredit"),
				Arrays.asList("1|Alice|Oslo|1500.00", "4|Dan|Tromso|980.25", "2|Bob|Bergen|250.50", "3|Carol|Oslo|0.00"));
		assertEquals(rows("readDistinctCities").stream().sorted().toArray(),
				new String[] {"null|null|Bergen|null", "null|null|Oslo|null", "null|null|Tromso|null"});
		// Only the connected ports carry values; the disconnected fields are written as null.
		assertEquals(rows("readPortsDisconnected").get(0), "1|Alice|null|null");
		// The query yields two columns only.
		assertEquals(rows("readQuery"), Arrays.asList("Alice|1500.00", "Carol|0.00"));
		// The join keeps duplicate rows: Alice appears twice; rows are sorted since their order is
		// not fixed.
		assertEquals(rows("readJoin").stream().sorted().toArray(),
				new String[] {"1|Alice|Oslo|1500.00", "1|Alice|Oslo|1500.00", "2|Bob|Bergen|250.50", "4|Dan|Tromso|980.25"});
		assertEquals(rows("readImplicitJoin"), Arrays.asList("1|Alice|Oslo|1500.00", "2|Bob|Bergen|250.50"));
	}

	/** A call operation (callOp): the procedure's row, its IN values from the JSON data file and then its result. */
	@Test
	public void callsProcedure() throws Throwable {
		ExampleHome.run(home, "-p=CCTF", "-s=call", "ctfconfig.xml");

		String report = ExampleHome.read(home.resolve("result/call/CTFReport.txt"));
		assertTrue(ExampleHome.reportSays(report, "callAddInts", "PASS"), report);
		assertEquals(rows("callAddInts"), Arrays.asList("2|40|42"));
	}

	/** A read of a table that doesn't exist fails its test with the reader's message. */
	@Test
	public void missingObjectFails() throws Throwable {
		// Both tests in this suite must fail, hence runFailing; the report must carry the reader's
		// message naming the missing table.
		ExampleHome.runFailing(home, "-p=CCTF", "-s=missing", "ctfconfig.xml");
		String report = ExampleHome.read(home.resolve("result/missing/CTFReport.txt"));
		assertTrue(ExampleHome.reportSays(report, "readMissingTable", "FAIL"), report);
		assertTrue(report.contains("The Object - NO_SUCH_TABLE may not exist"), report);
		assertTrue(ExampleHome.reportSays(report, "readPreScriptFails", "FAIL"), report);
	}
}
