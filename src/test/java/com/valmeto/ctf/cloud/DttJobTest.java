package com.valmeto.ctf.cloud;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import java.nio.file.Files;
import java.util.Arrays;

import org.testng.annotations.Test;

import com.valmeto.ctf.ExampleHome;

/** The DTT jobs (ctfconfig_dtt.xml): data transfer tasks run by the cloud stand-in. */
public class DttJobTest extends CloudProductsJobTest {

	@Override
	String config() {
		return "ctfconfig_dtt.xml";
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
}
