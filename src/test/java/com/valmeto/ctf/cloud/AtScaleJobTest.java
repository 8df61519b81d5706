/*
 * Runs the AtScale suite against the CloudStandIn that CloudProductsJobTest starts, then checks
 * three things: the text report, the target row files, and the mapping JSON saved under
 * MappingObjects. The parent's @BeforeClass calls config() to choose which file gets the service's
 * port, and rows() and report() read the results from the copied home.
 */
package com.valmeto.ctf.cloud;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Stream;

import org.testng.annotations.Test;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.valmeto.ctf.ExampleHome;

/** The AtScale jobs (ctfconfig_atscale.xml): mapping tasks built from the AtScale templates in the cloud stand-in. */
public class AtScaleJobTest extends CloudProductsJobTest {

	@Override
	String config() {
		return "ctfconfig_atscale.xml";
	}

	/**
	 * Connection, metadata, read and writes go through the AtScaleCTF* classes; the data driven write has no
	 * $dataDrivenCondition$ parameter, its condition rides on the mapping's target (update strategy expression).
	 */
	@Test
	public void atScaleJobsRunThroughTheAtScaleTemplates() throws Throwable {
		ExampleHome.run(home, "-p=AtScale", "-s=atscale", "ctfconfig_atscale.xml");
		String report = report("atscale");
		// Each entry is a regex. The \\s* absorbs the report's column padding and the \\( \\)
		// escapes match the literal parentheses; the (?s).* prefix is needed because matches()
		// must cover the whole report.
		for (String line : new String[] { "atsTestConnection\\s*\\| testConnection \\(AtScaleCTFConnection\\)",
				"atsCustomersDetail\\s*\\| Record Detail : getMetadata \\(AtScaleCTFMetadata\\)", "atsReadFilterSort\\s*\\| read \\(AtScaleCTFRead\\)",
				"atsWriteDataDriven\\s*\\| RuntimeWriter : write \\(AtScaleCTFWrite\\)" })
			assertTrue(report.matches("(?s).*" + line + "\\s*\\| PASS.*"), report);
		// The count covers all seven tests of the suite, not only the four rows matched by name
		// above.
		assertTrue(report.contains("Success: 7, Failures: 0"), report);
		// The parent's rows() does not sort, so this order is the job's own sort by credit,
		// descending: 1500.00, then 980.25, then 250.50.
		assertEquals(rows("Cloud-h2demo_atsReadFilterSort"), Arrays.asList("1|Alice|Oslo|1500.00", "4|Dan|Tromso|980.25",
				"2|Bob|Bergen|250.50"));
		assertEquals(rows("Cloud-h2demo_atsWriteInsert"), Arrays.asList("1|Alice|Oslo|1500.00", "2|Bob|Bergen|250.50",
				"3|Carol|Oslo|0.00", "4|Dan|Tromso|980.25"));
		assertEquals(rows("Cloud-h2demo_atsWriteUpdate"), Arrays.asList("1|Alice|Oslo|1500.00", "2|Bob|Bergen|250.50",
				"5|Eve|Kyiv|5.00"));
		// The expression below routes ID 2 to update and ID 3 to delete, so Carol's row is gone
		// and 1, 2 and 4 remain.
		assertEquals(rows("Cloud-h2demo_atsWriteDataDriven"), Arrays.asList("1|Alice|Oslo|1500.00", "2|Bob|Bergen|250.50",
				"4|Dan|Tromso|980.25"));
		// The stream from Files.list holds the directory open, hence the try-with-resources.
		try (Stream<Path> mappings = Files.list(home.resolve("MappingObjects"))) {
			// If no file starts with atsWriteDataDriven_, get() throws NoSuchElementException and
			// the test fails there.
			Path dataDriven = mappings.filter(p -> p.getFileName().toString().startsWith("atsWriteDataDriven_")).findFirst().get();
			// The first entry of content.transformations is the target whose write options carry
			// the condition.
			JsonObject target = JsonParser.parseString(ExampleHome.read(dataDriven)).getAsJsonObject().getAsJsonObject("content")
					.getAsJsonArray("transformations").get(0).getAsJsonObject();
			assertEquals(target.getAsJsonObject("dataAdapter").getAsJsonObject("writeOptions").get("updateStrategyExpression")
					.getAsString(), "IIF(ID = 2, DD_UPDATE, IIF(ID = 3, DD_DELETE, DD_INSERT))");
		}
	}
}
