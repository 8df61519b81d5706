package com.valmeto.ctf.cloud;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;

import com.valmeto.ctf.ExampleHome;
import com.valmeto.stubs.cloud.CloudStandIn;

/**
 * Runs a cloud product's jobs on a copy of the example against the cloud stand-in started on a free loopback port;
 * one subclass per product, since the runner keeps the product's listeners for the whole JVM.
 */
public abstract class CloudProductsJobTest {

	Path home;
	private CloudStandIn standIn;

	/** The product's ctfconfig in the example. */
	abstract String config();

	@BeforeClass
	public void startStandIn() throws Exception {
		home = ExampleHome.copy();
		standIn = CloudStandIn.start(0, home.resolve("agent").toFile());
		Path file = home.resolve(config());
		Files.write(file, ExampleHome.read(file).replace("127.0.0.1:8095", "127.0.0.1:" + standIn.getPort())
				.getBytes(StandardCharsets.UTF_8));
	}

	@AfterClass(alwaysRun = true)
	public void stopStandIn() {
		if (standIn != null)
			standIn.stop();
	}

	List<String> rows(String file) throws Exception {
		return Files.readAllLines(home.resolve("TgtFiles/" + file + ".txt"));
	}

	String report(String suite) throws Exception {
		return ExampleHome.read(home.resolve("result/" + suite + "/CTFReport.txt"));
	}
}
