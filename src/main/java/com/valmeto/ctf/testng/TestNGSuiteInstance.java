/*
 * Parses a TestNG suite XML file with TestNG's Parser into two views: a map from class name to
 * group tags, and a list of FeatureTest entries holding each test's parameters and class. Both
 * views read parameters only from each test's first class and split the tags parameter on commas.
 * Parse failures are logged, and whatever was gathered up to that point is returned.
 */
package com.valmeto.ctf.testng;

import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.ctf.models.FeatureTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.testng.xml.Parser;
import org.testng.xml.XmlClass;
import org.testng.xml.XmlSuite;
import org.testng.xml.XmlTest;

public class TestNGSuiteInstance
{
	/**
	 * A class listed under several tests gets the union of their tags, with duplicates removed and
	 * order lost.
	 */
	public static Map<String, String[]> tagBasedClassSegregator(String fileName)
	{
		Parser parser = new Parser(fileName);
		Map<String, String[]> allTestTags = new HashMap<String, String[]>();
		try
		{
			try
			{
				List<XmlSuite> xmlL = parser.parseToList();
				for (XmlSuite suite : xmlL)
				{

					Map<String, String> params = suite.getParameters();
					for (XmlTest tests : suite.getTests())
					{
						// The same map is reused for every test of a suite, so a key set by one
						// test carries over to later tests that don't set it. A test with no
						// classes throws here and ends the parse.
						params.putAll(tests.getClasses().get(0).getAllParameters());
						String[] group = new String[] {};
						String tags = params.get("tags");
						// Missing or blank tags give an empty array. Tags are not trimmed, so "a,
						// b" yields "a" and " b".
						if (tags != null && !tags.trim().isEmpty())
						{
							group = tags.split(",");
						}
						List<XmlClass> allClasses = tests.getClasses();

						for (XmlClass xmlClass : allClasses)
						{
							// A class seen for the first time stores this test's array as it is.
							if (allTestTags.isEmpty())
							{
								allTestTags.put(xmlClass.getName(), group);
							}
							else if (allTestTags.containsKey(xmlClass.getName()))
							{
								List<String> list1 = new ArrayList<String>(Arrays.asList(group));
								List<String> list2 = new ArrayList<String>(Arrays.asList(allTestTags.get(xmlClass
										.getName())));
								HashSet<String> set = new HashSet<String>();
								set.addAll(list1);
								set.addAll(list2);
								allTestTags.put(xmlClass.getName(), set.toArray(new String[] {}));
							}
							else
							{
								allTestTags.put(xmlClass.getName(), group);
							}

						}
					}
				}
			}
			catch (Exception e)
			{
				CCTFUtils.logger.error("Error while parsing groups.", e);
			}
		}
		catch (Exception e)
		{
			CCTFUtils.logger.error("Error while parsing groups.", e);
		}

		return allTestTags;
	}

	/**
	 * For each suite, one entry holding the suite parameters is inserted at index 0, followed by
	 * one entry per test in file order. With several suites, the last suite's entry ends up first.
	 */
	public static List<FeatureTest> getExistingTests(String fileName)
	{
		Parser parser = new Parser(fileName);
		List<FeatureTest> ftList = new ArrayList<FeatureTest>();
		FeatureTest ft = new FeatureTest();
		LinkedHashMap<String, String> testParams = new LinkedHashMap<String, String>();
		try
		{
			
			List<XmlSuite> xmlL = parser.parseToList();
			for (XmlSuite suite : xmlL)
			{
				FeatureTest globalFt = new FeatureTest();
				globalFt.setGlobalParamsMap(suite.getParameters());
				ftList.add(0, globalFt);
				for (XmlTest tests : suite.getTests())
				{
					ft = new FeatureTest();
					testParams = new LinkedHashMap<String, String>();
					List<String> mandParams = new ArrayList<String>();
					ft.setTestcaseName(tests.getName());

					testParams.putAll(tests.getClasses().get(0).getAllParameters());
					ft.setTestParams(testParams);

					// Every key except tags (in any letter case) is marked mandatory, and each new
					// key is put in front. Parameters a, b, c therefore give c, b, a.
					for (Map.Entry<String, String> tp : testParams.entrySet())
					{
						if (tp.getKey().equalsIgnoreCase("tags"))
						{
							continue;
						}
						if (ft.getMandatoryTestParams() == null)
						{
							ft.setMandatoryTestParams(Arrays.asList(tp.getKey()));
						}
						else
						{
							List<String> existingList = ft.getMandatoryTestParams();
							mandParams = new ArrayList<String>();
							mandParams.add(tp.getKey());
							mandParams.addAll(existingList);
							ft.setMandatoryTestParams(mandParams);
						}
					}

					List<XmlClass> allClasses = tests.getClasses();
					// When a test lists several classes, only the last name is kept.
					for (XmlClass xmlClass : allClasses)
					{
						ft.setClassName(xmlClass.getName());
					}
					ftList.add(ft);
				}
			}

			return ftList;

		}
		catch (Exception e)
		{
			// Entries completed before the error are still returned.
			CCTFUtils.logger.error("Error while parsing test suite.", e);
		}
		return ftList;
	}

}
