package com.valmeto.ctf.cloud;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import java.util.Arrays;

import org.testng.annotations.Test;

import com.valmeto.ctf.ExampleHome;

/** Import and execute (ctfconfig_import.xml): the tasks of MappingExports/ctfImport.zip in the cloud stand-in. */
public class ImportJobTest extends CloudProductsJobTest {

	@Override
	String config() {
		return "ctfconfig_import.xml";
	}

	/**
	 * The package's tasks are imported, re-pointed from the exporting org's database to the example's and run; the
	 * second test lists the tasks from the local zip only and runs the one it includes.
	 */
	@Test
	public void importedTasksRunAgainstTheExampleConnection() throws Throwable {
		ExampleHome.run(home, "-p=IICS", "-s=import", "ctfconfig_import.xml");
		assertEquals(rows("Cloud-h2demo_importAll_impCustomers"), Arrays.asList("1|Alice|Oslo|1500.00",
				"2|Bob|Bergen|250.50", "3|Carol|Oslo|0.00", "4|Dan|Tromso|980.25"));
		assertEquals(rows("Cloud-h2demo_importAll_impOrders"), Arrays.asList("10|OPEN", "11|SHIPPED", "12|OPEN", "13|CANCELLED"));
		assertEquals(rows("Cloud-h2demo_importLocalList_impOrders"), rows("Cloud-h2demo_importAll_impOrders"));
		String zipReport = ExampleHome.read(home.resolve("result/import/testng_import_zip.xml"));
		assertTrue(zipReport.contains("failed=\"0\" passed=\"3\" skipped=\"0\" total=\"3\""), zipReport);
		assertTrue(zipReport.matches("(?s).*importAll\" product=\"impCustomers\".*status=\"PASS\".*"
				+ "importAll\" product=\"impOrders\".*importLocalList\" product=\"impOrders\".*"), zipReport);
		String report = report("import");
		assertTrue(report.matches("(?s).*importAll\\s*\\|[^\\n]*\\| PASS.*importLocalList\\s*\\|[^\\n]*\\| PASS.*"), report);
		assertTrue(report.matches("(?s).*Sub Test Results of importLocalList\\s+Sub Test Name[^\\n]*\\n[-+]*\\nimpOrders\\s*\\| PASS\\s*$"), report);
	}
}
