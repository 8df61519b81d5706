/*
 * Starts one CloudStandIn per class on a free loopback port, with its agent home in the copied
 * example, and points both IICS configs at that port. Each test then runs a suite in-process
 * through ExampleHome.run and checks its report, target row files, logs and the service's REST
 * listings. All tests share the one home copy and the one running service, so connections, tasks
 * and files left by one suite are still there for the others.
 */
package com.valmeto.ctf.cloud;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.valmeto.ctf.ExampleHome;
import com.valmeto.stubs.cloud.CloudStandIn;

/**
 * The IICS jobs (ctfconfig_iics.xml, suites/iics_*.xml) on a copy of the example, against the cloud stand-in
 * started on a free loopback port; it is the agent too, with its home in the copy's agent/ folder.
 */
public class CloudJobTest {

	/**
	 * Expected rows after sorting. On written targets, Dan's missing city comes back as the text
	 * null, while read targets show it as empty.
	 */
	private static final List<String> CUSTOMERS = Arrays.asList("1|Alice|Oslo|1500.00", "2|Bob|Bergen|250.50",
			"3|Carol, Jr.|Oslo|0.00", "4|Dan|null|980.25");

	private Path home;
	private CloudStandIn standIn;

	@BeforeClass
	public void startStandIn() throws Exception {
		home = ExampleHome.copy();
		// Port 0 lets the service pick a free port; getPort() is read afterwards wherever the real
		// port is needed.
		standIn = CloudStandIn.start(0, home.resolve("agent").toFile());
		// The admin config is rewritten too because setupValidationRefusedSkipsTheSuite runs with
		// it; left alone, it would still name port 8095.
		for (String config : new String[] {"ctfconfig_iics.xml", "ctfconfig_iics_admin.xml"}) {
			Path file = home.resolve(config);
			Files.write(file, ExampleHome.read(file).replace("127.0.0.1:8095", "127.0.0.1:" + standIn.getPort())
					.getBytes(StandardCharsets.UTF_8));
		}
	}

	/**
	 * alwaysRun stops the service even when setup or a test fails; the null check covers a start
	 * that threw before assigning it.
	 */
	@AfterClass(alwaysRun = true)
	public void stopStandIn() {
		if (standIn != null)
			standIn.stop();
	}

	private void run(String suite) throws Throwable {
		ExampleHome.run(home, "-p=IICS", "-s=" + suite, "ctfconfig_iics.xml");
	}

	private List<String> rows(String file) throws Exception {
		List<String> rows = Files.readAllLines(home.resolve("TgtFiles/" + file + ".txt"));
		// Sorting by natural order makes the comparisons independent of write order: "1|..." sorts
		// before "2|..." and so on. readThroughFlatFileTarget reads its sorted file directly so as
		// not to lose the order under test.
		rows.sort(null);
		return rows;
	}

	private String report(String suite) throws Exception {
		return ExampleHome.read(home.resolve("result/" + suite + "/CTFReport.txt"));
	}

	/** Names of the stand-in's connections or mapping tasks (what = "connection" or "mttask"). */
	private List<String> listed(String what) throws Exception {
		String base = "http://127.0.0.1:" + standIn.getPort();
		HttpURLConnection login = (HttpURLConnection) new URL(base + "/ma/api/v2/user/login").openConnection();
		login.setRequestMethod("POST");
		login.setDoOutput(true);
		login.setRequestProperty("Content-Type", "application/json");
		try (OutputStream out = login.getOutputStream()) {
			// The service is logged in to with the fixed ctf/ctf credentials.
			out.write("{\"username\":\"ctf\",\"password\":\"ctf\"}".getBytes(StandardCharsets.UTF_8));
		}
		String session;
		try (InputStream in = login.getInputStream()) {
			// The icSessionId from the login reply is sent back as a request header on the listing
			// call.
			session = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
					.get("icSessionId").getAsString();
		}
		HttpURLConnection get = (HttpURLConnection) new URL(base + "/saas/api/v2/" + what).openConnection();
		get.setRequestProperty("icSessionId", session);
		List<String> names = new ArrayList<>();
		try (InputStream in = get.getInputStream()) {
			// The reply must be a JSON array of objects with a name field, or the Gson accessors
			// throw and the test fails.
			for (JsonElement e : JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray())
				names.add(e.getAsJsonObject().get("name").getAsString());
		}
		return names;
	}

	/** With admin credentials the licence check runs; the stand-in refuses to add licences, so the tests are skipped. */
	@Test
	public void setupValidationRefusedSkipsTheSuite() throws Throwable {
		ExampleHome.run(home, "-p=IICS", "-s=iicsSetup", "ctfconfig_iics_admin.xml");

		String results = ExampleHome.read(home.resolve("result/iicsSetup/testng-results.xml"));
		// All four tests of the setup suite are skipped, and none passes, once the licence step is
		// refused.
		assertTrue(results.contains("skipped=\"4\""), results);
		assertFalse(results.contains("status=\"PASS\""), results);
		String log = ExampleHome.read(home.resolve("result/cctfRun.log"));
		assertTrue(log.contains("Licence assignment refused: this stand-in service grants no licences."), log);
		assertTrue(log.contains("IICS setup validation failed. The suite's tests will be skipped."), log);
	}

	/** The connection is created in the service and tested through the connector; a wrong password gives its error. */
	@Test
	public void testConnection() throws Throwable {
		run("iicsConnection");

		String report = report("iicsConnection");
		assertTrue(report.contains("Success: 2, Failures: 0, Skips: 0"), report);
		// The spacing must equal the report's column padding exactly, since contains() compares
		// literally.
		assertTrue(report.contains("iicsBadPassword    | testConnection (CloudCTFConnection) | PASS"), report);
		// The connections are still listed after the run, because this suite does not delete them.
		assertTrue(listed("connection").containsAll(Arrays.asList("iicsCustomers", "iicsBadPassword")));
	}

	/** The read and write field tables of the fields endpoint, as in the _IICS baseline. */
	@Test
	public void metadataFieldTables() throws Throwable {
		run("iicsMetadata");

		assertTrue(report("iicsMetadata").contains("Success: 3, Failures: 0, Skips: 0"));
		String detail = ExampleHome.read(home.resolve("TgtFiles/Cloud-h2demo_iicsCustomersDetail_PUBLIC_CUSTOMERS.txt"));
		// The field table must equal the _IICS baseline byte for byte, not just contain the CREDIT
		// row checked next.
		assertEquals(detail, ExampleHome.read(home.resolve("Baseline/Cloud-h2demo_iicsCustomersDetail_PUBLIC_CUSTOMERS_IICS.txt")));
		assertTrue(detail.contains("CREDIT     | DECIMAL           | 10        | 2     | CREDIT      | 10               | 2            | DECIMAL | java.math.BigDecimal"),
				detail);
	}

	/** The task's flat-file target on the agent, read back: all rows, filtered, sorted; a missing object fails. */
	@Test
	public void readThroughFlatFileTarget() throws Throwable {
		// A filter value holding spaces; added to the copy for this run only, with its baseline.
		Path suite = home.resolve("suites/iics_read.xml");
		// The shipped suite text is kept so it can be written back after the run.
		String shipped = ExampleHome.read(suite);
		// Appends one test before </suite> whose filter value holds a comma and spaces, to check
		// the value survives as a single literal.
		Files.write(suite, shipped.replace("</suite>", "  <test name=\"iicsReadFilterName\">\n"
				+ "    <parameter name=\"filterExp\" value=\"NAME EQUALS Carol, Jr.\"/>\n"
				+ "    <classes><class name=\"com.valmeto.cci.direct.CCIRuntimeReaderAllExpr\"/></classes>\n"
				+ "  </test>\n</suite>").getBytes(StandardCharsets.UTF_8));
		Files.write(home.resolve("Baseline/Cloud-h2demo_iicsReadFilterName.txt"), "3|Carol, Jr.|Oslo|0.00\n".getBytes(StandardCharsets.UTF_8));
		run("iicsRead");
		// Restores the shipped suite so later runs of iicsRead in this home see the original file.
		Files.write(suite, shipped.getBytes(StandardCharsets.UTF_8));

		// The count of five includes the test added above.
		assertTrue(report("iicsRead").contains("Success: 5, Failures: 0, Skips: 0"), report("iicsRead"));
		assertEquals(rows("Cloud-h2demo_iicsReadFilterName"), Arrays.asList("3|Carol, Jr.|Oslo|0.00"));
		assertEquals(rows("Cloud-h2demo_iicsReadAll"),
				Arrays.asList("1|Alice|Oslo|1500.00", "2|Bob|Bergen|250.50", "3|Carol, Jr.|Oslo|0.00", "4|Dan||980.25"));
		assertEquals(rows("Cloud-h2demo_iicsReadFilter"), Arrays.asList("1|Alice|Oslo|1500.00", "4|Dan||980.25"));
		// Not sorted, because the order is what is tested: credit 1500.00, 980.25, 250.50, then
		// 0.00.
		assertEquals(Files.readAllLines(home.resolve("TgtFiles/Cloud-h2demo_iicsReadSortByCredit.txt")),
				Arrays.asList("1|Alice|Oslo|1500.00", "4|Dan||980.25", "2|Bob|Bergen|250.50", "3|Carol, Jr.|Oslo|0.00"));
		// The CSV written on the agent's side has a header line, and the name containing a comma
		// is quoted.
		List<String> csv = Files.readAllLines(home.resolve("agent/ff/CTF_Target"));
		assertEquals(csv.get(0), "ID,NAME,CITY,CREDIT");
		assertTrue(csv.contains("3,\"Carol, Jr.\",Oslo,0.00"), csv.toString());
	}

	/** Each write operation's target read back through the connector; session log, metering and mapping XML checked. */
	@Test
	public void writeOperations() throws Throwable {
		run("iicsWrite");

		assertTrue(report("iicsWrite").contains("Success: 6, Failures: 0, Skips: 0"));
		assertEquals(rows("Cloud-h2demo_iicsWriteInsert"), CUSTOMERS);
		assertEquals(rows("Cloud-h2demo_iicsWriteUpdate"), Arrays.asList("1|Alice|Oslo|1500.00", "2|Bob|Bergen|250.50", "5|Eve|Kyiv|5.00"));
		// Upsert keeps the four rows and adds ID 9, which sorts last.
		List<String> upserted = new ArrayList<>(CUSTOMERS);
		upserted.add("9|Ivan|Riga|9.00");
		assertEquals(rows("Cloud-h2demo_iicsWriteUpsert"), upserted);
		assertEquals(rows("Cloud-h2demo_iicsWriteDelete"), Arrays.asList("7|Grace|Turku|7.00"));
		// The data driven write drops Carol (ID 3), and Dan's city is written as null.
		assertEquals(rows("Cloud-h2demo_iicsWriteDataDriven"), Arrays.asList("1|Alice|Oslo|1500.00", "2|Bob|Bergen|250.50", "4|Dan|null|980.25"));
		assertEquals(rows("Cloud-h2demo_iicsWriteMultipleTargets_TGT1"), CUSTOMERS);
		assertEquals(rows("Cloud-h2demo_iicsWriteMultipleTargets_TGT2"),
				Arrays.asList("1|Alice|1500.00", "2|Bob|250.50", "3|Carol, Jr.|0.00", "4|Dan|980.25"));
		String log = ExampleHome.read(home.resolve("result/cctfRun.log"));
		// These log texts must match the runner's output character for character.
		assertTrue(log.contains("metetering Id -CTF-STANDIN-CONNECTOR-h2demo Validated"), log);
		assertTrue(log.contains("==> sessionLogs comparison was successful for: \nWRITER: Target [PUBLIC/TGT_INSERT]"), log);
		// Exactly one s_mtt_ file is expected in MapGen after the write suite.
		try (Stream<Path> copied = Files.list(home.resolve("MapGen"))) {
			assertEquals(copied.filter(p -> p.getFileName().toString().startsWith("s_mtt_")).count(), 1L);
		}
	}

	/** The CSV on the agent loaded into the connector target, read back. */
	@Test
	public void flatFileToConnector() throws Throwable {
		run("iicsFF2Write");

		assertTrue(report("iicsFF2Write").contains("Success: 1, Failures: 0, Skips: 0"));
		assertEquals(rows("h2demo_iicsFlatFileInsert_PUBLIC_TGT_FLATFILE_Writer"),
				Arrays.asList("21|Ann|Oslo|10.50", "22|Berg, Ola|Bergen|null", "23|Cid|null|7.00"));
	}

	/** With IICSCleanUp=true the task is deleted after its run and its connections when the suite ends. */
	@Test
	public void cleanupDeletesTasksAndConnections() throws Throwable {
		run("iicsCleanup");

		assertTrue(report("iicsCleanup").contains("Success: 1, Failures: 0, Skips: 0"));
		assertTrue(new File(home.toFile(), "TgtFiles/Cloud-h2demo_iicsCleanupRead.txt").isFile());
		// No mapping task for the cleanup read may remain; its name prefix is
		// CTF_Test_iicsCleanupRead_.
		for (String task : listed("mttask"))
			assertFalse(task.startsWith("CTF_Test_iicsCleanupRead_"), task);
		List<String> connections = listed("connection");
		assertFalse(connections.contains("iicsCleanupConn"), connections.toString());
		assertFalse(connections.contains("iicsCleanupFF"), connections.toString());
	}
}
