package com.valmeto.ctf.bdm;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

import com.valmeto.ctf.ExampleHome;

/**
 * Product BDM (ctfconfig_bdm.xml) on a copy of the example: reads and writes run as mappings through the SDK's
 * AdapterTest. The code logs each mapping to ./BDM/ under the working directory; the logs this class made are
 * removed afterwards.
 */
public class BdmJobTest {

	private static final List<String> CUSTOMERS = Arrays.asList("1|Alice|Oslo|1500.00", "2|Bob|Bergen|250.50",
			"3|Carol|Oslo|0.00", "4|Dan|Tromso|980.25");
	private static final File LOG_DIR = new File("BDM");

	private Path home;
	private final List<File> logsBefore = new ArrayList<File>();

	@BeforeClass
	public void copyExample() throws Exception {
		home = ExampleHome.copy();
		if (LOG_DIR.isDirectory())
			logsBefore.addAll(Arrays.asList(LOG_DIR.listFiles()));
	}

	@AfterClass(alwaysRun = true)
	public void removeMappingLogs() {
		File[] logs = LOG_DIR.listFiles();
		if (logs == null)
			return;
		for (File log : logs)
			if (!logsBefore.contains(log) && log.getName().startsWith("CTF_BDM_Test_bdm"))
				log.delete();
		LOG_DIR.delete(); // only when empty
	}


	private List<String> rows(String test) throws Exception {
		return Files.readAllLines(home.resolve("TgtFiles/BDM-h2demo_" + test + ".txt"));
	}

	/** The text of the newest mapping log of the test. */
	private static String mappingLog(String test) throws Exception {
		File newest = null;
		for (File log : LOG_DIR.listFiles())
			if (log.getName().matches("CTF_BDM_Test_" + test + "_\\d+\\.log") && (newest == null || log.lastModified() >= newest.lastModified()))
				newest = log;
		assertTrue(newest != null, "no mapping log of " + test);
		return ExampleHome.read(newest.toPath());
	}

	private List<String> table(String name) throws Exception {
		List<String> stored = new ArrayList<String>();
		try (Connection c = DriverManager.getConnection("jdbc:h2:file:" + home.resolve("data/h2demo") + ";AUTO_SERVER=TRUE", "sa", "demo");
				ResultSet rs = c.createStatement().executeQuery("SELECT ID, NAME FROM " + name + " ORDER BY ID")) {
			while (rs.next())
				stored.add(rs.getInt(1) + "|" + rs.getString(2));
		}
		return stored;
	}

	@Test
	public void connectionPassesByDesign() throws Throwable {
		ExampleHome.run(home, "-p=BDM", "-s=bdmConnection", "ctfconfig_bdm.xml");

		String report = ExampleHome.read(home.resolve("result/bdmConnection/CTFReport.txt"));
		assertTrue(ExampleHome.reportSays(report, "bdmConnection", "PASS"), report);
		assertTrue(report.contains("testConnection (BDMCTFConnection)"), report);
	}

	/** The mapping's rows, of the connected ports only, written to TgtFiles and compared with the baselines. */
	@Test
	public void readWritesTheMappingRows() throws Throwable {
		ExampleHome.run(home, "-p=BDM", "-s=bdmRead", "ctfconfig_bdm.xml");

		String report = ExampleHome.read(home.resolve("result/bdmRead/CTFReport.txt"));
		assertTrue(report.contains("Success: 2, Failures: 0, Skips: 0"), report);
		assertEquals(rows("bdmRead"), CUSTOMERS);
		assertEquals(rows("bdmReadPorts"), Arrays.asList("10|OPEN", "11|SHIPPED", "12|OPEN", "13|CANCELLED"));
		assertTrue(mappingLog("bdmRead").contains(": 4 rows read"));
	}

	/** Insert and Update targets read back and compared; Delete empties its target. */
	@Test
	public void writesReachTheTargets() throws Throwable {
		ExampleHome.run(home, "-p=BDM", "-s=bdmWrite", "ctfconfig_bdm.xml");

		String report = ExampleHome.read(home.resolve("result/bdmWrite/CTFReport.txt"));
		assertTrue(report.contains("Success: 3, Failures: 0, Skips: 0"), report);
		assertEquals(rows("bdmInsert"), CUSTOMERS);
		// Carol (3) is not in the target, so the Update leaves her out; Finn (6) is not in the source
		assertEquals(rows("bdmUpdate"), Arrays.asList("1|Alice|Oslo|1500.00", "2|Bob|Bergen|250.50",
				"4|Dan|Tromso|980.25", "6|Finn|Bodo|6.00"));
		assertTrue(mappingLog("bdmUpdate").contains("requested 4, affected 3, applied 4, rejected 0"));
		assertEquals(table("BDM_DELETE"), new ArrayList<String>());
		assertFalse(Files.exists(home.resolve("TgtFiles/BDM-h2demo_bdmDelete.txt")));
	}

	/** A write operation type the mapping can't run fails the test and leaves the target as it was. */
	@Test(dependsOnMethods = "writesReachTheTargets")
	public void unsupportedWriteOperationFails() throws Throwable {
		Path suite = home.resolve("suites/bdm_write.xml");
		String xml = ExampleHome.read(suite).replace("value=\"Update\"", "value=\"Upsert\"");
		Files.write(suite, xml.getBytes("UTF-8"));
		List<String> before = table("BDM_UPDATE");
		try {
			ExampleHome.run(home, "-p=BDM", "-s=bdmWrite", "-g=update", "ctfconfig_bdm.xml");
		} catch (Exception e) {
			assertTrue(e.getMessage().contains("Test Suite execution have failed cases"), e.toString());
		}

		String report = ExampleHome.read(home.resolve("result/bdmWrite/CTFReport.txt"));
		assertTrue(ExampleHome.reportSays(report, "bdmUpdate", "FAIL"), report);
		assertTrue(report.contains("Write mapping execution failed."), report);
		assertTrue(mappingLog("bdmUpdate").contains("unsupported write operation type Upsert"));
		assertEquals(table("BDM_UPDATE"), before);
	}
}
