/*
 * Runs the metadata suite on its own copy and compares each record detail, record information and
 * search output with its baseline. The first test checks all six outputs and a few lines in them.
 * The second, ordered after it, adds a column to CUSTOMERS in this copy's database and reruns the
 * detail group, so only the customers detail differs from its baseline.
 */
package com.valmeto.ctf.cctf;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

import com.valmeto.ctf.ExampleHome;
import com.valmeto.stubs.h2connector.H2Database;

/** Metadata record detail, record information and search (suites/metadata.xml) on a copy of the example. */
public class MetadataJobTest {

	/**
	 * Each name is the test name, an underscore, then schema and table; the test name is the text
	 * before the first underscore.
	 */
	private static final String[] OUTPUTS = {"customersDetail_PUBLIC_CUSTOMERS", "ordersDetail_PUBLIC_ORDERS",
			"customersInfo_PUBLIC_CUSTOMERS", "ordersInfo_PUBLIC_ORDERS", "searchOrders_PUBLIC_ORDERS", "searchErs_PUBLIC_CUSTOMERS"};

	private Path home;

	@BeforeClass
	public void copyExample() throws Exception {
		home = ExampleHome.copy();
	}

	/**
	 * Reads the written file TgtFiles/CCTF-h2demo_<name>.txt as one string.
	 */
	private String output(String name) throws Exception {
		return ExampleHome.read(home.resolve("TgtFiles/CCTF-h2demo_" + name + ".txt"));
	}

	@Test
	public void detailInformationAndSearch() throws Throwable {
		ExampleHome.run(home, "-p=CCTF", "-s=metadata", "ctfconfig.xml");

		String report = ExampleHome.read(home.resolve("result/metadata/CTFReport.txt"));
		for (String name : OUTPUTS) {
			// For example "searchErs_PUBLIC_CUSTOMERS" gives the test name "searchErs".
			String test = name.substring(0, name.indexOf('_'));
			assertTrue(ExampleHome.reportSays(report, test, "PASS"), test + " in\n" + report);
			// Each output must equal its baseline file Baseline/CCTF-h2demo_<name>.txt exactly.
			assertEquals(output(name), ExampleHome.read(home.resolve("Baseline/CCTF-h2demo_" + name + ".txt")), name);
		}
		assertTrue(output("customersDetail_PUBLIC_CUSTOMERS").contains("\nCREDIT     | DECIMAL           | 10        | 2     | CREDIT      | null\n"));
		String orders = output("ordersInfo_PUBLIC_ORDERS");
		assertTrue(orders.contains("Primary key name                        | ORDERS_PK\n"), orders);
		assertTrue(orders.contains("Parent Record relationship name         | ORDERS_CUSTOMER\n"), orders);
		assertTrue(output("customersInfo_PUBLIC_CUSTOMERS").contains("Is index unique                         | true    \n"));
		assertEquals(output("searchErs_PUBLIC_CUSTOMERS"), "Searched metadata...\nCUSTOMERS\tORDERS\t\n\n");
		// No baseline was created, so every comparison above ran against a baseline already in the
		// copy.
		assertTrue(!ExampleHome.read(home.resolve("result/cctfRun.log")).contains("Created new BaseLine"));
	}

	/** A column added to the table makes the record detail differ from its baseline: the test fails. */
	@Test(dependsOnMethods = "detailInformationAndSearch")
	public void changedTableFailsTheComparison() throws Throwable {
		// Opens this copy's database directly; databasePath points at its data folder, so the
		// change reaches no other test's copy.
		Map<String, Object> attributes = new HashMap<String, Object>();
		attributes.put("databasePath", home.resolve("data").toString());
		attributes.put("user", "sa");
		attributes.put("password", "demo");
		try (Connection connection = H2Database.open(attributes); Statement statement = connection.createStatement()) {
			// The new column changes the CUSTOMERS record detail only.
			statement.execute("ALTER TABLE CUSTOMERS ADD COLUMN EMAIL VARCHAR(60)");
		}
		// -g=detail runs only the detail group; ORDERS is unchanged, so ordersDetail still passes.
		ExampleHome.runFailing(home, "-p=CCTF", "-s=metadata", "-g=detail", "ctfconfig.xml");
		String report = ExampleHome.read(home.resolve("result/metadata/CTFReport.txt"));
		assertTrue(ExampleHome.reportSays(report, "customersDetail", "FAIL"), report);
		assertTrue(ExampleHome.reportSays(report, "ordersDetail", "PASS"), report);
		// The added column appears in the written detail as CHARACTER VARYING with length 60.
		assertTrue(output("customersDetail_PUBLIC_CUSTOMERS").contains("\nEMAIL      | CHARACTER VARYING | 60        | 0     | EMAIL       | null\n"));
	}
}
