package com.valmeto.ctf.cloud;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

import com.valmeto.ctf.ExampleHome;
import com.valmeto.stubs.cloud.CloudStandIn;

/**
 * The DTT and DMT jobs (ctfconfig_dtt.xml, ctfconfig_dmt.xml) on a copy of the example, against the cloud stand-in
 * started on a free loopback port (its FRS documents, DTT jobs and batch-mapping jobs).
 */
public class CloudProductsJobTest {

	private Path home;
	private CloudStandIn standIn;

	@BeforeClass
	public void startStandIn() throws Exception {
		home = ExampleHome.copy();
		standIn = CloudStandIn.start(0, home.resolve("agent").toFile());
		for (String config : new String[] {"ctfconfig_dtt.xml", "ctfconfig_dmt.xml"}) {
			Path file = home.resolve(config);
			Files.write(file, ExampleHome.read(file).replace("127.0.0.1:8095", "127.0.0.1:" + standIn.getPort())
					.getBytes(StandardCharsets.UTF_8));
		}
	}

	@AfterClass(alwaysRun = true)
	public void stopStandIn() {
		if (standIn != null)
			standIn.stop();
	}

	private List<String> rows(String file) throws Exception {
		return Files.readAllLines(home.resolve("TgtFiles/" + file + ".txt"));
	}

	private String report(String suite) throws Exception {
		return ExampleHome.read(home.resolve("result/" + suite + "/CTFReport.txt"));
	}

	/** The DTT filters and sorts on the agent; the flat file it wrote is turned into the CTF row format. */
	@Test
	public void dttReadFiltersAndSortsIntoTheFlatFile() throws Throwable {
		ExampleHome.run(home, "-p=DTT", "-s=dttRead", "ctfconfig_dtt.xml");
		assertEquals(rows("Cloud-h2demo_dttReadFilterSort"),
				Arrays.asList("1|Alice|Oslo|1500.00", "4|Dan|Tromso|980.25", "2|Bob|Bergen|250.50"));
		assertEquals(Files.readAllLines(home.resolve("agent/ff/CTF_Target")).get(0), "ID,NAME,CITY,CREDIT");
		assertTrue(report("dttRead").matches("(?s).*dttReadFilterSort\\s*\\|[^\\n]*\\| PASS.*"), report("dttRead"));
	}

	@Test
	public void dttWriteLoadsTheFilteredRowsIntoTheConnectorTarget() throws Throwable {
		ExampleHome.run(home, "-p=DTT", "-s=dttWrite", "ctfconfig_dtt.xml");
		assertEquals(rows("Cloud-h2demo_dttWriteInsert"), Arrays.asList("1|Alice|Oslo|1500.00", "3|Carol|Oslo|0.00"));
	}

	/** One batch task with two jobs; each job's target is read back on its own and listed in the sub-test report. */
	@Test
	public void dmtRunsEveryJobOfTheBatch() throws Throwable {
		ExampleHome.run(home, "-p=DMT", "-s=dmt", "ctfconfig_dmt.xml");
		assertEquals(rows("Cloud-h2demo_dmtBatch_customers"), Arrays.asList("1|Alice|Oslo|1500.00", "2|Bob|Bergen|250.50",
				"3|Carol|Oslo|0.00", "4|Dan|Tromso|980.25"));
		assertEquals(rows("Cloud-h2demo_dmtBatch_orders"), Arrays.asList("10|1|99.90|OPEN", "11|1|15.00|SHIPPED",
				"12|2|42.00|OPEN", "13|4|7.50|CANCELLED"));
		String report = report("dmt");
		assertTrue(report.contains("Sub Test Results of dmtBatch"), report);
		assertTrue(report.matches("(?s).*customers\\s*\\| PASS.*orders\\s*\\| PASS.*"), report);
	}
}
