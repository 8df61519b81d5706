/*
 * Runs the Scala read suite and the Scala write path against a copied example home backed by an H2
 * file database. copyExample must run first: it appends a failing test to the copied suite and
 * starts a one-core local Spark session. The read test runs the runner and checks report verdicts
 * and target files. The write test runs after it, builds the attribute and test parameters by
 * hand, calls scalaWrite, then reads the written table back over JDBC. Both tests resolve every
 * path against the shared home copy.
 */
package com.valmeto.ctf.spark;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.spark.sql.SparkSession;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;
import org.w3c.dom.Document;

import com.valmeto.cci.utility.AttributeCache;
import com.valmeto.cci.utility.AttributeDescriptor;
import com.valmeto.cci.utility.AttributeLoader;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.RecordInfo;
import com.valmeto.ctf.ExampleHome;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.Products;
import com.valmeto.ctf.product.Result;
import com.valmeto.ctf.product.cctf.impl.CCTFCTFWrite;

/**
 * Scala (Spark) jobs on a copy of the example: the Scala read suite (suites/scala.xml) through the runner, and
 * CCTFCTFWrite.scalaWrite, which no suite class calls, with Params built as CCIRuntimeWriter builds them.
 */
public class ScalaJobTest {

	/**
	 * Set once in copyExample; rows and every file and database path resolve against it, so no
	 * test can run before setup.
	 */
	private Path home;
	/**
	 * Held only so stopSpark can stop the session that later code reuses.
	 */
	private SparkSession spark;

	@BeforeClass
	public void copyExample() throws Exception {
		home = ExampleHome.copy();
		// A connector fault: H2 rejects the native filter. Added to the copy only, so the shipped suite stays green.
		Path suite = home.resolve("suites/scala.xml");
		// String.replace swaps every occurrence of the closing tag, so the new test lands before
		// it. It filters PUBLIC/CUSTOMERS on a column the table lacks, which the read test expects
		// to FAIL.
		Files.write(suite, ExampleHome.read(suite).replace("</suite>", "  <test name=\"scalaRead_badColumn\">\n"
				+ "    <parameter name=\"objectName1\" value=\"PUBLIC/CUSTOMERS\"/>\n"
				+ "    <parameter name=\"filterExp\" value=\"NO_SUCH_COLUMN = 1\"/>\n"
				+ "    <parameter name=\"isNativeFilter\" value=\"true\"/>\n"
				+ "    <classes><class name=\"com.valmeto.cci.direct.CCIRuntimeScalaReader\"/></classes>\n"
				+ "  </test>\n</suite>").getBytes("UTF-8"));
		// Created first, so SparkUtils' getOrCreate reuses this lean session (one core, no UI).
		spark = SparkSession.builder().master("local[1]").appName("ScalaJobTest").config("spark.ui.enabled", "false")
				.config("spark.sql.shuffle.partitions", "1").getOrCreate();
	}

	/**
	 * alwaysRun makes the session stop even when setup or a test failed.
	 */
	@AfterClass(alwaysRun = true)
	public void stopSpark() {
		// spark is still null if copyExample threw before the builder ran.
		if (spark != null)
			spark.stop();
	}

	/**
	 * Target rows written for one test, e.g. "scalaRead_sort" reads
	 * TgtFiles/CCTF-h2demo_scalaRead_sort.txt.
	 */
	private List<String> rows(String test) throws Exception {
		return Files.readAllLines(home.resolve("TgtFiles/CCTF-h2demo_" + test + ".txt"));
	}


	@Test
	public void scalaReadWithFilterAndSort() throws Throwable {
		// The suite now holds scalaRead_badColumn, which must fail, so the run is not expected to
		// pass as a whole.
		ExampleHome.runFailing(home, "-p=CCTF", "-s=scala", "ctfconfig.xml");
		String report = ExampleHome.read(home.resolve("result/scala/CTFReport.txt"));
		assertTrue(ExampleHome.reportSays(report, "scalaRead_filter", "PASS"), report);
		assertTrue(ExampleHome.reportSays(report, "scalaRead_sort", "PASS"), report);
		assertTrue(ExampleHome.reportSays(report, "scalaRead_badColumn", "FAIL"), report);
		// This is H2's own error text, so its presence shows the filter was sent to the database
		// as written.
		assertTrue(report.contains("Column \"NO_SUCH_COLUMN\" not found"), report);
		// Lines are compared whole and in file order, so a changed delimiter, decimal scale or row
		// order fails here.
		assertEquals(rows("scalaRead_filter"), Arrays.asList("1|Alice|Oslo|1500.00", "3|Carol|Oslo|0.00"));
		// Sorted on the last field, descending: 1500.00, 980.25, 250.50, 0.00.
		assertEquals(rows("scalaRead_sort"),
				Arrays.asList("1|Alice|Oslo|1500.00", "4|Dan|Tromso|980.25", "2|Bob|Bergen|250.50", "3|Carol|Oslo|0.00"));
	}

	/** Runs after the read suite; loads the attribute file with the common params as InitialParameterResolver does. */
	@Test(dependsOnMethods = "scalaReadWithFilterAndSort", alwaysRun = true)
	public void scalaWriteInsertsThroughSpark() throws Throwable {
		// The same credentials open the JDBC connection at the end of this method.
		Map<String, String> commonParams = new HashMap<String, String>();
		commonParams.put("dbUser", "sa");
		commonParams.put("dbPassword", "demo");
		Document attributeFile = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(home.resolve("ConfigFiles/h2demo_Attributes.xml").toFile());
		// Replaces a static list, so the loaded attributes stay visible to later code in this JVM.
		AttributeCache.allAttributes = new ArrayList<AttributeDescriptor>(
				AttributeLoader.loadAndResolveAttributes(attributeFile, commonParams));
		Map<String, String> testParams = new HashMap<String, String>();
		// Flat key/value list; the loop steps by two, so an odd length would throw
		// ArrayIndexOutOfBoundsException.
		String[] pairs = {"adapID", "h2demo", "nmoType", "H2DemoNMO", "ConnectionName", "connection1", "readOp", "Read",
				"writeOp", "Write", "ReaderProperty", "scalaRead", "WriterProperty", "scalaWrite", "WriteOperation", "Insert",
				"sourceObject", "PUBLIC/CUSTOMERS", "targetObject", "PUBLIC/WR_SCALA"};
		for (int i = 0; i < pairs.length; i += 2)
			testParams.put(pairs[i], pairs[i + 1]);
		Map<String, Map<String, Object>> attributeParams = new HashMap<String, Map<String, Object>>();
		// The keys match the ConnectionName, ReaderProperty and WriterProperty values given in
		// testParams.
		CCTFUtils.attributePopulator(attributeParams, "connection1", "connection");
		CCTFUtils.attributePopulator(attributeParams, "scalaRead", "read");
		CCTFUtils.attributePopulator(attributeParams, "scalaWrite", "write");
		Map<String, Object> other = new HashMap<String, Object>();
		other.put("TestName", "scalaWrite_insert");
		other.put("Product", Products.CCTF);
		other.put("AutoMatchFields", false);
		// Keyed as spelled here; any other spelling would make a separate entry.
		attributeParams.put("OtherParamaters", other);
		Params testData = new Params(testParams, attributeParams);
		testData.resolve(Products.CCTF.getPrePostExecutor().getProductParam());
		// These entries go into the same map object that was put under OtherParamaters, after
		// resolve has run.
		other.put("SourceRecordInfo", new RecordInfo(CCTFUtils.objectNameResolver("PUBLIC/CUSTOMERS")));
		other.put("TargetRecordInfo", new RecordInfo(CCTFUtils.objectNameResolver("PUBLIC/WR_SCALA")));
		other.put("VerificationRecordInfo", new RecordInfo(CCTFUtils.objectNameResolver("PUBLIC/WR_SCALA")));
		other.put("createTarget", false);
		CCTFUtils.setBaselineFile(testData, CCTFUtils.init("h2demo"), null, "h2demo", "scalaWrite_insert", null, ".txt", Products.CCTF);
		CCTFUtils.setTargetFile(testData, CCTFUtils.init("h2demo"), null, "h2demo", "scalaWrite_insert", null, ".txt", Products.CCTF);

		// Called directly, so the runner and report take no part in this test.
		Result result = new CCTFCTFWrite().scalaWrite(testData);

		// On failure the result's string form becomes the assertion message.
		assertTrue(result.isSuccess(), String.valueOf(result));
		// Four lines, one for each CUSTOMERS row seen in the read test.
		assertEquals(rows("scalaWrite_insert").size(), 4);
		List<String> stored = new ArrayList<String>();
		// AUTO_SERVER=TRUE lets this connection open the file database while another connection
		// may still hold it; try-with-resources closes the result set and connection.
		try (Connection c = DriverManager.getConnection("jdbc:h2:file:" + home.resolve("data/h2demo") + ";AUTO_SERVER=TRUE", "sa", "demo");
				ResultSet rs = c.createStatement().executeQuery("SELECT ID, NAME, CREDIT FROM WR_SCALA ORDER BY ID")) {
			// getBigDecimal keeps the column scale, so zero credit prints as 0.00.
			while (rs.next())
				stored.add(rs.getInt(1) + "|" + rs.getString(2) + "|" + rs.getBigDecimal(3));
		}
		// Same IDs, names and credits as the source rows, in ID order because of the ORDER BY.
		assertEquals(stored, Arrays.asList("1|Alice|1500.00", "2|Bob|250.50", "3|Carol|0.00", "4|Dan|980.25"));
	}
}
