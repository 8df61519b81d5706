package com.valmeto.ctf.cloud;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.testng.annotations.Test;

import com.valmeto.ctf.ExampleHome;

/** The DMT job (ctfconfig_dmt.xml): a batch mapping task of the cloud stand-in. */
public class DmtJobTest extends CloudProductsJobTest {

	@Override
	String config() {
		return "ctfconfig_dmt.xml";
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

	/** A job that fails in the service (its source does not exist) fails its sub-test and the test. */
	@Test(dependsOnMethods = "dmtRunsEveryJobOfTheBatch")
	public void failedJobFailsTheBatch() throws Throwable {
		Path attributes = home.resolve("ConfigFiles/h2demo_Cloud_Attributes.xml");
		Files.write(attributes, ExampleHome.read(attributes).replace("\"PUBLIC/ORDERS\"", "\"PUBLIC/NO_SUCH_TABLE\"").getBytes("UTF-8"));
		ExampleHome.runFailing(home, "-p=DMT", "-s=dmt", "ctfconfig_dmt.xml");
		String report = report("dmt");
		assertTrue(ExampleHome.reportSays(report, "dmtBatch", "FAIL"), report);
		assertTrue(report.matches("(?s).*orders\\s*\\| FAIL.*"), report);
	}
}
