package com.valmeto.ctf.artifact.validators.impl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Compares the files found under a base directory with expected wildcard patterns. Differences are
 * only logged, never returned.
 */
public class FileUtil {


	static final Logger logger = LogManager.getLogger("cctfLogger");

	/*
	 * This converts the windows like wild card pattern to regex pattern, the given pattern is wrapped with *(wildcard) as a prefix and suffix,
	 * then converted to the corresponding regex pattern
	 * 
	 * wildcard param is the string of which regex-pattern needs to be found
	 */

	private static String wildcardToRegex(String wildcard)
	{
		// Wrapping in '*' lets the pattern match anywhere in a full path. For example, "a.txt"
		// becomes "*a.txt*", which gives "^.*a\.txt.*$".
		String updatedWildcard = new StringBuilder("*").append(wildcard).append("*").toString();
		StringBuffer s = new StringBuffer(updatedWildcard.length());
		s.append('^');																										// Adding ^ to the s string
		int is = updatedWildcard.length();																// Length of updatedWildcard
		for (int i = 0; i < is; i++)
		{
			char c = updatedWildcard.charAt(i);																// Collecting each character from updatedWildcard
			switch (c)
			{
			case '*':
				s.append(".*");										// Replacing the wildcard representation to regex for *					
				break;
			case '?':
				s.append(".");																					// Replacing the wildcard representation to regex for ?
				break;
			case '.':
				// ".*" in the pattern stays regex ".*" and consumes the star. charAt(i + 1) cannot
				// overrun, because the wrapped string always ends in '*'.
				if (updatedWildcard.charAt(i + 1) == '*')
				{
					s.append(".*");
					i++;
				} else
				{
					s.append("\\");
					s.append(c);
				};
				break;

			// escape special regexp-characters
			case '(':
			case ')':
			case '[':
			case ']':
			case '$':
			case '+':
			case '^':
			case '{':
			case '}':
			case '|':
			case '\\':
				s.append("\\");
				s.append(c);
				break;
			default:
				s.append(c);
				break;
			}
		}
		s.append('$');
		return (s.toString());
	}

	/**
	 * @category This method is used to add all the files recursively into a List, descending into directories instead of adding them
	 * @param file
	 * @param completeFileList
	 */
	public static void addTree(File file, List<File> completeFileList)
	{
		File[] children = file.listFiles();
		// listFiles returns null for a non-directory or unreadable path, so nothing is added.
		if (children == null)
		{
			return;
		} else
		{
			for (File child : children)
			{
				if (child.isDirectory())
				{
					addTree(child, completeFileList);
				} else
				{
					completeFileList.add(child);
				}
			}
		}
	}


	/**
	 * @category This method displays the list of those expected files for which a matching file is not found
	 * @param expectedFileNamesList
	 * @param matchedCheckList
	 */

	public static void checkAndLineByLineDisplay(List<String> expectedFileNamesList, boolean[] matchedCheckList)
	{
		StringBuffer fileHolder = new StringBuffer();
		// flag makes the heading appear only before the first missing pattern.
		int flag = 0;
		for (int i = 0; i < expectedFileNamesList.size(); i++)
		{
			// matchedCheckList runs parallel to expectedFileNamesList and must be at least as
			// long.
			if (!matchedCheckList[i])
			{
				if (flag == 0)
					fileHolder.append("Expected but Missing Item Patterns : ");
				fileHolder.append(expectedFileNamesList.get(i));
				fileHolder.append("\n");
				flag = 1;
			}

		}
		if (flag == 1)
			logger.warn(fileHolder);
	}

	/**
	 * @category This method displays the list of those actual files that do not match any of the expected file from expected list
	 * @param actualFileNamesList
	 */
	public static void lineByLineDisplay(List<String> actualFileNamesList)
	{
		StringBuffer fileHolder = new StringBuffer();
		fileHolder.append("\n");
		fileHolder.append("Not expected but present Items : ");
		for (String fileName : actualFileNamesList)
		{
			fileHolder.append(fileName);
			fileHolder.append("\n");
		}
		logger.info(fileHolder);
	}

	/**
	 * @category This method checks exact(matching expected with actual, if found removes actual file) and non exact(using regex) 
	 * expected files with the actual files
	 * @param expectedFileNamesList
	 * @param actualFileNamesList
	 */

	public static void fileMatchChecker(List<String> expectedFileNamesList, List<String> actualFileNamesList)
	{
		boolean matchedCheckList[] = new boolean[expectedFileNamesList.size()];
		for (int i = 0; i < actualFileNamesList.size(); i++)
		{
			int index = 0;
			String currentFileName = actualFileNamesList.get(i);
			// Stops at the first matching pattern, so one actual file marks at most one pattern.
			for (int j = 0; j < expectedFileNamesList.size() && index == 0; j++)
			{
				if (Pattern.matches(wildcardToRegex(expectedFileNamesList.get(j)), currentFileName))
				{
					matchedCheckList[j] = true;
					// This removes matched entries from the caller's list, so afterwards the list
					// holds only unexpected files. i-- revisits the element that shifted into slot
					// i.
					actualFileNamesList.remove(i);
					i--;
					index = 1;
				}
			}
		}
		if (actualFileNamesList.size() == 0)
			logger.info("All match");
		else
		{
			lineByLineDisplay(actualFileNamesList);
		}

		checkAndLineByLineDisplay(expectedFileNamesList, matchedCheckList);
	}

	/**
	 * @category This method is the entry point for this class, It will check the files on the basis of list of files provided as arguments
	 * @param basePath
	 * @param productSpecificPath
	 * @param files
	 */
	public static void checkFiles(String basePath, String productSpecificPath, List<String> files)
	{
		List<String> expectedFileNamesList = new ArrayList<String>();	 // expectedFileNamesList will have expected file names (pattern)
		for (String relativeFileName : files)
		{
			// Patterns are prefixed with basePath and the platform separator so they compare against absolute
			// paths. For example, C:\p with lib\*.jar gives C:\p\lib\*.jar. wildcardToRegex
			// escapes its backslashes.
			expectedFileNamesList.add(new StringBuilder(basePath).append(File.separator).append(relativeFileName).toString());
		}
		List<File> completeFileList = new ArrayList<File>();						// completeFileList will have all the files recursively 					
		addTree(new File(basePath), completeFileList);
		List<String> actualFileNamesList = new ArrayList<String>();			// actualFileNamesList will have actual file names (can have all the files without any type)
		for (File file : completeFileList)
		{
			actualFileNamesList.add(file.getAbsolutePath());
		}
		fileMatchChecker(expectedFileNamesList, actualFileNamesList);
	}


}
