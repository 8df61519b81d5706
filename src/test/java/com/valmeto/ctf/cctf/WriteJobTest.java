/*
 * Runs the write, flat-file write and copy-task suites on one copy of the example and reads each
 * target back. rows sorts a written file so targets are compared in a fixed order, and plus adds
 * expected rows to a list. Two tests depend on the first: one shrinks the upsert baseline so the
 * comparison fails, and one calls CCTFCTFWrite.writeWithPartition directly, building by hand the
 * parameters, attributes and file paths a suite would give. That direct call relies on the config
 * and attribute file loaded here, not by a suite.
 */
package com.valmeto.ctf.cctf;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

import com.valmeto.cci.utility.AttributeCache;
import com.valmeto.cci.utils.CCTFConf;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.RecordInfo;
import com.valmeto.ctf.ExampleHome;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.Products;
import com.valmeto.ctf.product.Result;
import com.valmeto.ctf.product.cctf.impl.CCTFCTFWrite;
import com.valmeto.ctf.testng.InitialParameterResolver;

/** Write jobs (suites/write.xml, ff2write.xml, copytask.xml and writeWithPartition) on a copy of the example. */
public class WriteJobTest {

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
	 * Takes the full file name under TgtFiles and sorts the lines so comparisons don't depend on
	 * write order.
	 */
	private List<String> rows(String file) throws Exception {
		List<String> rows = Files.readAllLines(home.resolve("TgtFiles/" + file + ".txt"));
		rows.sort(null);
		return rows;
	}

	/**
	 * Copies first because Arrays.asList gives a fixed-size list, and so that CUSTOMERS itself is
	 * left unchanged.
	 */
	private static List<String> plus(List<String> rows, String... more) {
		List<String> all = new java.util.ArrayList<>(rows);
		all.addAll(Arrays.asList(more));
		return all;
	}

	/** Each write operation's target, read back after the write. */
	@Test
	public void writeOperationsReachTheTargets() throws Throwable {
		ExampleHome.run(home, "-p=CCTF", "-s=write", "ctfconfig.xml");

		String report = ExampleHome.read(home.resolve("result/write/CTFReport.txt"));
		// Eleven write tests, all passing.
		assertTrue(report.contains("Success: 11, Failures: 0, Skips: 0"), report);
		assertEquals(rows("CCTF-h2demo_writeInsert"), CUSTOMERS);
		// The update leaves the four customers and adds Eve.
		assertEquals(rows("CCTF-h2demo_writeUpdate"), plus(CUSTOMERS, "5|Eve|Kyiv|5.00"));
		assertEquals(rows("CCTF-h2demo_writeUpsert"), plus(CUSTOMERS, "9|Ivan|Riga|9.00"));
		// After the delete only Grace's row remains.
		assertEquals(rows("CCTF-h2demo_writeDelete"), Arrays.asList("7|Grace|Turku|7.00"));
		// The data-driven write leaves out Carol's row.
		assertEquals(rows("CCTF-h2demo_writeDataDriven"),
				Arrays.asList("1|Alice|Oslo|1500.00", "2|Bob|Bergen|250.50", "4|Dan|Tromso|980.25"));
		assertEquals(rows("CCTF-h2demo_writeCreateTarget"), CUSTOMERS);
		assertEquals(rows("CCTF-h2demo_writeMultipleTargets"), CUSTOMERS);
		// The second target receives only Bob's row.
		assertEquals(rows("CCTF-h2demo_writeMultipleTargets1"), Arrays.asList("2|Bob|Bergen|250.50"));
		assertEquals(rows("CCTF-h2demo_writeSchemaAddColumns"), CUSTOMERS);
		assertEquals(rows("CCTF-h2demo_writeSchemaChangeColumn"), CUSTOMERS);
		// Each row carries an extra leading field from the SQL query; the rows are compared as
		// sorted strings.
		assertEquals(rows("CCTF-h2demo_writeSqlQuery"), Arrays.asList("0|3|Carol|Oslo|0.00", "1|2|Bob|Bergen|250.50",
				"1|4|Dan|Tromso|980.25", "2|1|Alice|Oslo|1500.00"));
		assertEquals(rows("CCTF-h2demo_writeStoredProcedure"), Arrays.asList("HIGH|1|Alice|Oslo|1500.00",
				"HIGH|4|Dan|Tromso|980.25", "LOW|2|Bob|Bergen|250.50", "LOW|3|Carol|Oslo|0.00"));
		String log = ExampleHome.read(home.resolve("result/cctfRun.log"));
		// A four-row write logs all four rows as requested, affected and applied, none rejected.
		assertTrue(log.contains("Requested Rows: 4 Affected Rows: 4 Applied Rows: 4 Rejected Rows: 0"), log);
	}

	/** The CSV's rows loaded into the target ("null" and empty values as nulls), read back. */
	@Test
	public void flatFileRowsReachTheTarget() throws Throwable {
		ExampleHome.run(home, "-p=CCTF", "-s=ff2write", "ctfconfig.xml");

		String report = ExampleHome.read(home.resolve("result/ff2write/CTFReport.txt"));
		assertTrue(report.contains("Success: 1, Failures: 0, Skips: 0"), report);
		// The output name carries the schema, the table and "Writer"; Lars's CREDIT and Mia's CITY
		// are read back as null.
		assertEquals(rows("h2demo_flatFileInsert_PUBLIC_WR_FLATFILE_Writer"),
				Arrays.asList("21|Kari|Bodo|120.50", "22|Lars|Narvik|null", "23|Mia|null|75.00"));
	}

	/** An Upsert whose readback differs from the baseline fails (Upsert targets are compared too). */
	@Test(dependsOnMethods = "writeOperationsReachTheTargets")
	public void upsertMismatchFails() throws Throwable {
		// The upsert baseline keeps only Ivan's row, so the four customers read back cannot match.
		Files.write(home.resolve("Baseline/CCTF-h2demo_writeUpsert.txt"), "9|Ivan|Riga|9.00\n".getBytes("UTF-8"));
		try {
			// -g=upsert reruns only the upsert test; a thrown error must report failed cases.
			ExampleHome.run(home, "-p=CCTF", "-s=write", "-g=upsert", "ctfconfig.xml");
		} catch (Exception e) {
			assertTrue(e.getMessage().contains("Test Suite execution have failed cases"), e.toString());
		}
		String report = ExampleHome.read(home.resolve("result/write/CTFReport.txt"));
		assertTrue(ExampleHome.reportSays(report, "writeUpsert", "FAIL"), report);
	}

	@Test
	public void copyTaskCopiesTheNamedFiles() throws Throwable {
		ExampleHome.run(home, "-p=CCTF", "-s=copytask", "ctfconfig.xml");

		String report = ExampleHome.read(home.resolve("result/copytask/CTFReport.txt"));
		// Three copy tests, all passing.
		assertTrue(report.contains("Success: 3, Failures: 0, Skips: 0"), report);
		Path top = home.resolve("data/copied/top/copyfiles");
		assertTrue(Files.isRegularFile(top.resolve("readme.txt")));
		// The top copy takes the files directly in copyfiles but not the archive subfolder.
		assertFalse(Files.exists(top.resolve("archive")));
		Path all = home.resolve("data/copied/all/copyfiles");
		// The all copy includes subfolders; the copied file must have the same lines as its
		// source.
		assertEquals(Files.readAllLines(all.resolve("archive/old.txt")),
				Files.readAllLines(home.resolve("data/copyfiles/archive/old.txt")));
		assertTrue(Files.isRegularFile(all.resolve("readme.txt")));
		// The none copy must not create its target folder.
		assertFalse(Files.exists(home.resolve("data/copied/none")));
	}

	/**
	 * CTFWrite.writeWithPartition, which no suite class calls, with the parameters a partitioned read and a
	 * write test give: two read partitions, each written by its own writer thread.
	 */
	@Test(dependsOnMethods = "writeOperationsReachTheTargets")
	public void writeWithPartitionWritesEveryPartition() throws Exception {
		// The test parameters a suite XML would pass to a partitioned write test.
		Map<String, String> testParams = new HashMap<>();
		testParams.put("adapID", "h2demo");
		testParams.put("nmoType", "H2DemoNMO");
		testParams.put("ConnectionName", "connection1");
		testParams.put("readOp", "Read");
		testParams.put("writeOp", "Write");
		testParams.put("ReaderProperty", "read1");
		testParams.put("WriterProperty", "write1");
		testParams.put("WriteOperation", "Insert");
		// Two read partitions, as the documented setup gives each its own writer thread.
		testParams.put("readPartitionCount", "2");
		testParams.put("objectName1", "PUBLIC/CUSTOMERS");
		testParams.put("targetObject", "PUBLIC/WR_PARTITION");
		// Loads the h2demo config, whose config directory holds the attribute file loaded below.
		CCTFConf config = CCTFUtils.init("h2demo");
		// the attribute file as a suite's start loads it (the earlier runs' suites have dropped theirs)
		new AttributeCache();
		new InitialParameterResolver().resolveAndLoadAttributeFile(config.getCtfModel(), "h2demo",
				config.getConfigDir() + File.separator + "h2demo_Attributes.xml");
		Map<String, Map<String, Object>> attributes = new HashMap<>();
		// Fills the attribute map from the loaded attributes under the property names the test
		// parameters use: connection1, read1 and write1.
		CCTFUtils.attributePopulator(attributes, "connection1", "connection");
		CCTFUtils.attributePopulator(attributes, "read1", "read");
		CCTFUtils.attributePopulator(attributes, "write1", "write");
		Map<String, Object> other = new HashMap<>();
		other.put("TestName", "writeWithPartition");
		// Source and target record information built from the object names given in testParams.
		other.put("Object1RecordInfo", new RecordInfo(CCTFUtils.objectNameResolver("PUBLIC/CUSTOMERS")));
		other.put("TargetRecordInfo", new RecordInfo(CCTFUtils.objectNameResolver("PUBLIC/WR_PARTITION")));
		// The key is used as it stands, "OtherParamaters".
		attributes.put("OtherParamaters", other);
		Params params = new Params(testParams, attributes);
		params.resolve(null);
		// The target file set here is the one read back below as CCTF-h2demo_writeWithPartition.
		CCTFUtils.setBaselineFile(params, config, null, "h2demo", "writeWithPartition", null, ".txt", Products.CCTF);
		CCTFUtils.setTargetFile(params, config, null, "h2demo", "writeWithPartition", null, ".txt", Products.CCTF);

		// Called directly, outside any suite.
		Result result = new CCTFCTFWrite().writeWithPartition(params);

		assertTrue(result.isSuccess(), result.toString());
		// Together the partitions write all four customers, in sorted order.
		assertEquals(rows("CCTF-h2demo_writeWithPartition"), CUSTOMERS);
		String log = ExampleHome.read(home.resolve("result/cctfRun.log"));
		// Each partition logs its own counts, 2 of the 4 rows.
		assertTrue(log.contains("Requested Rows: 2 Affected Rows: 2 Applied Rows: 2 Rejected Rows: 0"), log);
	}
}
