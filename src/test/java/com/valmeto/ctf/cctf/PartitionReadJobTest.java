/*
 * Runs the partitioned-read suite on its own copy and checks how the rows were split among the
 * partition files. Each partition is written to its own file with the partition index at the end
 * of the name. The second test, ordered after the first, changes one partition's baseline and
 * reruns only the range group.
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

/** Range and arbitrary partitioned reads (suites/partition.xml) on a copy of the example. */
public class PartitionReadJobTest {

	private Path home;

	@BeforeClass
	public void copyExample() throws Exception {
		home = ExampleHome.copy();
	}

	/**
	 * Reads one partition's file in the order written, e.g. rows("rangePartition0") reads
	 * TgtFiles/CCTF-h2demo_rangePartition0.txt.
	 */
	private List<String> rows(String file) throws Exception {
		return Files.readAllLines(home.resolve("TgtFiles/CCTF-h2demo_" + file + ".txt"));
	}

	@Test
	public void partitionsSplitTheRows() throws Throwable {
		ExampleHome.run(home, "-p=CCTF", "-s=partition", "ctfconfig.xml");

		String report = ExampleHome.read(home.resolve("result/partition/CTFReport.txt"));
		// The suite has three tests, all passing.
		assertTrue(report.contains("Success: 3, Failures: 0, Skips: 0"), report);
		// The range read puts ids 1 and 2 in partition 0 and ids 3 and 4 in partition 1.
		assertEquals(rows("rangePartition0"), Arrays.asList("1|Alice|Oslo|1500.00", "2|Bob|Bergen|250.50"));
		assertEquals(rows("rangePartition1"), Arrays.asList("3|Carol|Oslo|0.00", "4|Dan|Tromso|980.25"));
		// A single arbitrary partition holds all four rows.
		assertEquals(rows("arbitraryOne0").size(), 4);
		// With three partitions, rows 1 and 4 land in partition 0, row 2 in partition 1 and row 3
		// in partition 2.
		assertEquals(rows("arbitraryThree0"), Arrays.asList("1|Alice|Oslo|1500.00", "4|Dan|Tromso|980.25"));
		assertEquals(rows("arbitraryThree1"), Arrays.asList("2|Bob|Bergen|250.50"));
		assertEquals(rows("arbitraryThree2"), Arrays.asList("3|Carol|Oslo|0.00"));
	}

	/** A partition whose rows differ from its baseline fails the test. */
	@Test(dependsOnMethods = "partitionsSplitTheRows")
	public void partitionMismatchFails() throws Throwable {
		// Partition 1's baseline loses Dan's row, so only partition index 1 can mismatch, as the
		// report must say below.
		Files.write(home.resolve("Baseline/CCTF-h2demo_rangePartition1.txt"), "3|Carol|Oslo|0.00\n".getBytes("UTF-8"));
		try {
			// -g=range reruns only the range test; a thrown error must report failed cases.
			ExampleHome.run(home, "-p=CCTF", "-s=partition", "-g=range", "ctfconfig.xml");
		} catch (Exception e) {
			assertTrue(e.getMessage().contains("Test Suite execution have failed cases"), e.toString());
		}
		String report = ExampleHome.read(home.resolve("result/partition/CTFReport.txt"));
		assertTrue(ExampleHome.reportSays(report, "rangePartition", "FAIL"), report);
		assertTrue(report.contains("Verification Failed partition index - 1"), report);
	}
}
