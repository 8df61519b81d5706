/*
 * Runs the pushdown suite on its own copy and checks both the rows in each target and the SQL the
 * pushdown logged. The first test checks five passing tests, the sorted target rows and the logged
 * statements. The second, ordered after it, deletes the database so it is made afresh, then
 * replaces one expected-SQL file so that one test fails while the others still pass.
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

/** Pushdown writes and the SCD type 2 merge (suites/pushdown.xml) on a copy of the example: target rows and logged SQL. */
public class PushdownJobTest {

	/**
	 * The four customer rows in sorted string order, as rows returns them.
	 */
	private static final List<String> CUSTOMERS = Arrays.asList("1|Alice|Oslo|1500.00", "2|Bob|Bergen|250.50",
			"3|Carol|Oslo|0.00", "4|Dan|Tromso|980.25");

	private Path home;

	@BeforeClass
	public void copyExample() throws Exception {
		home = ExampleHome.copy();
	}

	/**
	 * Sorts with natural string order (null comparator) so comparisons do not depend on the order
	 * the targets were written in.
	 */
	private List<String> rows(String test) throws Exception {
		List<String> rows = Files.readAllLines(home.resolve("TgtFiles/CCTF-h2demo_" + test + ".txt"));
		rows.sort(null);
		return rows;
	}

	@Test
	public void pushedDownWritesReachTheTargets() throws Throwable {
		ExampleHome.run(home, "-p=CCTF", "-s=pushdown", "ctfconfig.xml");

		String report = ExampleHome.read(home.resolve("result/pushdown/CTFReport.txt"));
		// Five tests, all passing.
		assertTrue(report.contains("Success: 5, Failures: 0, Skips: 0"), report);
		assertEquals(rows("pdoSourceFilter"), Arrays.asList("10|1|99.90|OPEN", "12|2|42.00|OPEN"));
		assertEquals(rows("pdoFullInsert"), CUSTOMERS);
		assertEquals(rows("pdoFullUpdate"), Arrays.asList("1|Alice|Oslo|1500.00", "2|Bob|Bergen|250.50", "5|Eve|Kyiv|5.00"));
		// Both SCD tests must leave the same six dimension rows, in sorted order.
		List<String> dimension = Arrays.asList("101|1|Alice|Bergen|N", "102|1|Alice|Oslo|Y", "103|2|Bob|Bergen|N",
				"104|3|Carol|Oslo|Y", "551|2|Bob|Trondheim|Y", "561|5|Eve|Kyiv|Y");
		assertEquals(rows("scdType2"), dimension);
		assertEquals(rows("scdType21"), dimension);

		String log = ExampleHome.read(home.resolve("result/cctfRun.log"));
		// The source filter is pushed into the SELECT as a WHERE clause; the statement is matched
		// verbatim.
		assertTrue(log.contains("Optimized SQL for PDO is [SELECT \"S\".\"ORDER_ID\" AS \"ORDER_ID\", \"S\".\"CUSTOMER_ID\" AS \"CUSTOMER_ID\", "
				+ "\"S\".\"AMOUNT\" AS \"AMOUNT\", \"S\".\"STATUS\" AS \"STATUS\" FROM \"ORDERS\" AS \"S\" WHERE (\"S\".\"AMOUNT\" > 20)]"), log);
		assertTrue(log.contains("Optimized SQL for PDO is [INSERT INTO \"PDO_INSERT\" (\"ID\", \"NAME\", \"CITY\", \"CREDIT\") SELECT"), log);
		assertTrue(log.contains("Optimized SQL for PDO is [MERGE INTO \"PDO_UPDATE\" AS \"T\" USING"), log);
		// the SCD merge: old versions closed first, then the new versions inserted under the sequence's keys
		assertTrue(log.contains("WHEN MATCHED THEN UPDATE SET \"CURRENT_FLAG\" = \"X\".\"CURRENT_FLAG\"] [N, Y]: 1 rows"), log);
		// The insert of new versions logs its parameters [Y, Y] and 2 rows.
		assertTrue(log.contains("WHERE (\"L1\".\"DIM_KEY\" IS NULL OR \"S\".\"CITY\" <> \"L1\".\"DIM_CITY\")] [Y, Y]: 2 rows"), log);
		// The log states that data-driven writes are not pushed down for h2demo.
		assertTrue(log.contains("h2demo pushes down inserts, updates and deletes, not DATA_DRIVEN"), log);
	}

	/** An expected SQL line the pushdown did not log fails the test, on a database made afresh. */
	@Test(dependsOnMethods = "pushedDownWritesReachTheTargets")
	public void unloggedSqlFails() throws Throwable {
		// With the database file removed, the next run starts from a database made afresh.
		Files.delete(home.resolve("data/h2demo.mv.db"));
		// The expected SQL for pdoFullInsert now names PDO_UPDATE, which its insert does not log,
		// so that test alone must fail.
		Files.write(home.resolve("sessionLogs/pdoFullInsert.txt"), "INSERT INTO \"PDO_UPDATE\"\n".getBytes("UTF-8"));
		try {
			ExampleHome.run(home, "-p=CCTF", "-s=pushdown", "ctfconfig.xml");
		} catch (Exception e) {
			assertTrue(e.getMessage().contains("Test Suite execution have failed cases"), e.toString());
		}
		String report = ExampleHome.read(home.resolve("result/pushdown/CTFReport.txt"));
		assertTrue(ExampleHome.reportSays(report, "pdoFullInsert", "FAIL"), report);
		assertTrue(ExampleHome.reportSays(report, "scdType2", "PASS"), report);
	}
}
