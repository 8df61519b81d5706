/*
 * TestNG test that validates an adapter plugin XML file. Before the tests, setUpEnv stores the
 * path from the PluginXMLPath parameter, loads the shared configuration and copies powrmart.dtd
 * from the classpath into the config directory if it is not there. validatePlugin then runs the
 * validator on the plugin path resolved against that directory. It fails the test with the
 * validator's message when the status is unsuccessful.
 */
package com.valmeto.cci.direct;

import com.valmeto.cci.utils.CCTFConf;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.WriteFile;
import com.valmeto.ctf.artifact.validators.ArtifactValidator;
import com.valmeto.ctf.artifact.validators.ValidationStatus;
import com.valmeto.ctf.artifact.validators.impl.CloudCCIArtifactValidator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.testng.Assert;
import org.testng.ITestContext;
import org.testng.annotations.BeforeTest;
import org.testng.annotations.Parameters;
import org.testng.annotations.Test;

/**
 * Validates the CCI Adapter Plugin.
 */
public class AdapterPluginValidation {

	private String pluginxmlPath;
	private CCTFConf config = null;

	/**
	 * Copies only when the DTD is absent from the config directory, so an existing file is kept. A
	 * read or write error is logged and fails the test.
	 */
	private void copyPowermartDTDFile() {
		if (!new File(config.getConfigDir() + "powrmart.dtd").exists()) {
			try {
				InputStream is = this.getClass().getClassLoader().getResourceAsStream("powrmart.dtd");
				OutputStream os = new FileOutputStream(config.getConfigDir() + "powrmart.dtd");
				WriteFile.usingStream(is, os);
			} catch (Exception e) {
				CCTFUtils.logger.error(e);
				Assert.fail("Internal Error");
			}
		}
	}

	@BeforeTest(alwaysRun = true)
	@Parameters("PluginXMLPath")
	public void setUpEnv(String pluginxmlPath) {
		this.pluginxmlPath = pluginxmlPath;
		config = CCTFUtils.getConf();
		copyPowermartDTDFile();
	}

	@Test
	@Parameters({})
	public void validatePlugin(ITestContext testContext) {
		CCTFUtils.logger.info("Executing Test case: " + testContext.getName());

		ValidationStatus status = new ValidationStatus(true, "");
		try {
			// The plugin path is appended directly to the config directory string, so that
			// directory value must end with a separator.
			ArtifactValidator validator = new CloudCCIArtifactValidator(config.getConfigDir() + pluginxmlPath, null);

			status = validator.validate();

			if (!status.isSuccess()) {
				CCTFUtils.logger.warn("Plugin Validation was unsuccessful :(");
				Assert.fail(status.getMessage());
			} else {
				CCTFUtils.logger.info("Plugin Validation was successful :)");
			}
		} catch (Exception e) {
			// An AssertionError from the failure above is an Error, not an Exception, so it is not
			// caught here. An exception from building or running the validator fails with the
			// initial empty message and the exception attached.
			Assert.fail(status.getMessage(), e);
		}
	}

}
