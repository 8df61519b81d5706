package com.valmeto.ctf.cciservice;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

import com.sun.net.httpserver.HttpServer;
import com.valmeto.ctf.ExampleHome;
import com.valmeto.stubs.cciservice.CCIServiceStandIn;

/**
 * CCIService jobs (ctfconfig_cciservice.xml) on a copy of the example, against the stand-in CCI service on a free
 * loopback port: what each job wrote.
 */
public class CCIServiceJobTest {

	/**
	 * The example copy shared by every test in the class; each run adds its results and TgtFiles
	 * outputs to it.
	 */
	private Path home;
	private HttpServer service;

	@BeforeClass
	public void startService() throws Exception {
		home = ExampleHome.copy();
		// Port 0 lets the system pick a free loopback port; getAddress().getPort() below reads
		// back the real one.
		service = CCIServiceStandIn.start(0);
		Path config = home.resolve("ctfconfig_cciservice.xml");
		String xml = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
		Files.write(config, xml.replace("127.0.0.1:18312", "127.0.0.1:" + service.getAddress().getPort())
				.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * alwaysRun stops the service even when setup or a test failed; service stays null if the copy
	 * or the start threw before it was assigned.
	 */
	@AfterClass(alwaysRun = true)
	public void stopService() {
		if (service != null)
			service.stop(0);
	}

	/**
	 * Runs the tagged suite with the CCIService product and returns its report; for example
	 * run("cciRead") reads result/cciRead/CTFReport.txt.
	 */
	private String run(String tag) throws Throwable {
		ExampleHome.run(home, "-p=CCIService", "-s=" + tag, "ctfconfig_cciservice.xml");
		return ExampleHome.read(home.resolve("result/" + tag + "/CTFReport.txt"));
	}

	/**
	 * Output names are built from the job name; rows("cciReadFilterSort") reads
	 * TgtFiles/CCI_Service-h2demo_cciReadFilterSort.txt, in the order the job wrote it.
	 */
	private List<String> rows(String file) throws Exception {
		return Files.readAllLines(home.resolve("TgtFiles/CCI_Service-h2demo_" + file + ".txt"));
	}

	/**
	 * Each named test must be reported as PASS; a failure message carries the whole report so the
	 * other results can be seen.
	 */
	private static void assertPassed(String report, String... tests) {
		for (String test : tests)
			assertTrue(ExampleHome.reportSays(report, test, "PASS"),
					test + " in\n" + report);
	}

	@Test
	public void testConnection() throws Throwable {
		String report = run("cciConnection");

		assertPassed(report, "cciTestConnection", "cciBadPassword", "cciBadFolder");
		String log = ExampleHome.read(home.resolve("result/cctfRun.log"));
		// The two log checks tell the good connection from the bad password by their status and
		// message.
		assertTrue(log.contains("CCIServiceCTFTestConnection] with Status [ Status: true\n Log Message: Connected to H2 "), log);
		assertTrue(log.contains("CCIServiceCTFTestConnection] with Status [ Status: false\n Log Message: Wrong user name or password"), log);
	}

	@Test
	public void metadataDetailInformationAndSearch() throws Throwable {
		String report = run("cciMetadata");

		assertPassed(report, "cciCustomersDetail", "cciCustomersInfo", "cciSearchStomers");
		// outputs sit in TgtFiles/ with the prefix on the file name, not in a CCI_Service- folder
		assertFalse(Files.exists(Paths.get("CCI_Service-")));
		List<String> detail = rows("cciCustomersDetail_PUBLIC_CUSTOMERS");
		assertEquals(detail.get(0), "Flat record Name: CUSTOMERS");
		// The eighth line of the record detail output is the CREDIT column's row.
		assertEquals(detail.get(7), "CREDIT     | DECIMAL           | 10        | 2     | CREDIT      | null");
		String info = String.join("\n", rows("cciCustomersInfo_PUBLIC_CUSTOMERS"));
		// the flat format's delimiter reaches the service (dataFormat extensions)
		assertTrue(info.contains("Record Extension name                   | dataFormat.delimiter\n"
				+ "Record Extension value                  | ;"), info);
		assertTrue(info.contains("Record unique key name                  |  CUSTOMERS_NAME"), info);
		assertTrue(info.contains("Record relation child name:             |  ORDERS"), info);
		assertTrue(info.contains("Primary key name:                       |  CUSTOMERS_PK"), info);
		// A search for "stomers" matches CUSTOMERS only; the output is a header, the tab-ended
		// name and an empty last line.
		assertEquals(rows("cciSearchStomers_PUBLIC_stomers"), Arrays.asList("Searched metadata...", "CUSTOMERS\t", ""));
	}

	@Test
	public void readWithFilterSortSelectAndJoin() throws Throwable {
		String report = run("cciRead");

		assertPassed(report, "cciReadFilterSort", "cciReadDistinctCities", "cciReadJoin", "cciReadImplicitJoin");
		// CITY descending, then NAME ascending
		assertEquals(rows("cciReadFilterSort"), Arrays.asList("1|Alice|Oslo|1500.00", "3|Carol|Oslo|0.00", "2|Bob|Bergen|250.50"));
		// The distinct read fills only the CITY field, so the other fields are null; rows are
		// sorted because their order is not fixed.
		assertEquals(rows("cciReadDistinctCities").stream().sorted().toArray(),
				new String[] {"null|null|Bergen|null", "null|null|Oslo|null", "null|null|Tromso|null"});
		// The explicit and the implicit join must yield the same two rows, compared in sorted
		// order.
		for (String join : new String[] {"cciReadJoin", "cciReadImplicitJoin"})
			assertEquals(rows(join).stream().sorted().toArray(), new String[] {"1|Alice|Oslo|1500.00", "2|Bob|Bergen|250.50"});
	}

	@Test
	public void rangePartitionedRead() throws Throwable {
		String report = run("cciPartition");

		assertPassed(report, "cciRangePartition");
		// Partition 0 alone holds ids 1 and 2, in that order.
		List<String> merged = new ArrayList<>(rows("cciRangePartition0"));
		assertEquals(merged, Arrays.asList("1|Alice|Oslo|1500.00", "2|Bob|Bergen|250.50"));
		// With partition 1 appended, the sorted four rows equal the whole table, so the two
		// partitions cover every row exactly once.
		merged.addAll(rows("cciRangePartition1"));
		assertEquals(merged.stream().sorted().toArray(), new String[] {"1|Alice|Oslo|1500.00", "2|Bob|Bergen|250.50",
				"3|Carol|Oslo|0.00", "4|Dan|Tromso|980.25"});
	}
}
