/*
 * Checks a target output file against a baseline file line by line and reports the outcome as a
 * Result. When no baseline exists, the target is copied to become the baseline and the run still
 * succeeds, with a note asking for review. Both files are read fully into memory and, unless the
 * test case name contains "sort" in any letter case, both line arrays are sorted first, so line
 * order is ignored and only the multiset of lines must match. The Map-based variant also cleans
 * null fields from each line before comparing.
 */
package com.valmeto.cci.utils;

import com.valmeto.ctf.product.Result;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Map;

public class VerifyFiles {

	/**
	 * Returns true when both files hold the same lines, duplicates counted: baseline "b","a","a"
	 * matches target "a","b","a" after sorting, but not target "a","b". A missing baseline throws
	 * before the try; a missing target throws inside it, and the finally still closes the baseline
	 * stream.
	 */
	public static boolean compareContent(String baseline, String tgt,
			String testCaseName) throws Exception {
		boolean equal = true;
		// Open the files that are to be compared
		FileInputStream fstream1 = new FileInputStream(baseline);
		FileInputStream fstream2 = null;
		try {
		fstream2 = new FileInputStream(tgt);

		// Convert our input stream to a DataInputStream
		DataInputStream in1 = new DataInputStream(fstream1);
		DataInputStream in2 = new DataInputStream(fstream2);

		// Create Buffered reader from Data Input Stream
		BufferedReader br1 = new BufferedReader(new InputStreamReader(in1));
		// Both readers decode bytes with the platform default charset.
		BufferedReader br2 = new BufferedReader(new InputStreamReader(in2));

		// Read File Line By Line
		String strLine1 = null;
		String strLine2 = null;
		java.util.ArrayList<String> input1 = new java.util.ArrayList<String>();
		java.util.ArrayList<String> input2 = new java.util.ArrayList<String>();
		while ((strLine1 = br1.readLine()) != null) {
			input1.add(strLine1);
		}
		while ((strLine2 = br2.readLine()) != null) {
			input2.add(strLine2);
		}

		String[] inputArray1 = input1.toArray(new String[input1.size()]);
		String[] inputArray2 = input2.toArray(new String[input2.size()]);

		// no sort for few flows
		if (!testCaseName.toLowerCase().contains("sort")) {
			Arrays.sort(inputArray1);
			Arrays.sort(inputArray2);
		}
		// With sorting skipped, for a name such as "CheckSortOrder", the arrays must match
		// position by position; a null testCaseName throws before this point.
		equal = Arrays.equals(inputArray1, inputArray2);
		// Close the input stream
		br1.close();
		br2.close();
		} finally {
			fstream1.close();
			if (fstream2 != null) {
				fstream2.close();
			}
		}
		return equal;
	}

	public static Result verify(String baseFileName, String tgtFileName,
			String testCaseName) {
		// The result starts successful with no message; only a content mismatch or an exception
		// turns it into a failure.
		Result result = new Result(true, null);
		String baseFile = baseFileName;
		String tgtFile = tgtFileName;
		File baseF = new File(baseFile);
		File tgtF = new File(tgtFile);
		boolean exist = false;
		try {
			CCTFUtils.logger.info("Baseline file: " + baseF.getCanonicalPath());
			CCTFUtils.logger.info("Target file: " + tgtF.getCanonicalPath());
			if (baseF.exists()) {
				exist = true;
				// An empty baseline only logs a warning; comparison still runs, so it passes only
				// if the target has no lines either.
				if (baseF.length() == 0) {
					CCTFUtils.logger
							.warn("### EXISTING BASELINE FILE IS EMPTY ###");
				}
				boolean equal = compareContent(baseFile, tgtFile, testCaseName);
				if (!equal) {
					result.setMessageToLog("Data verification with baseline failed for test case ");
					result.setSuccess(false);
					return result;
				}

			} else {
				// On the first run for a test the target becomes the baseline, so that run cannot
				// fail on content.
				copyFileUsingStream(tgtF, baseF);
				if (baseF.length() == 0) {
					CCTFUtils.logger
							.warn("### NEWLY CREATED BASELINE FILE IS EMPTY ###");
				}
			}
			// exist separates a passing comparison (no message) from a freshly created baseline
			// (review message); both report success.
			if (exist) {
				return result;
			} else {
				result.setMessageToLog("Created new BaseLine File, Please review.");
				return result;
			}
		} catch (Exception e) {
			// Any failure, such as a missing target file, is logged and returned as a failed
			// Result holding the exception instead of being thrown.
			CCTFUtils.logger.error(e.getMessage(), e);
			result.setSuccess(false);
			result.setThrowable(e);
			return result;
		}
	}

	private static String processWithOptions(String data,
			CompareOptions compareOptions) {
		// Empties null fields between pipe delimiters while keeping the delimiters, so field
		// counts stay aligned; without skipNull the line is returned unchanged.
		if (compareOptions.skipNull) {
			// The loop is needed because one replace pass misses adjacent nulls: "a|null|null|b"
			// becomes "a||null|b" after the first pass and "a|||b" after the second.
			while (data.contains("|null|")) {
				data = data.replace("|null|", "||");
			}
			// A trailing or leading null field loses only its four letters: "x|null" becomes "x|"
			// and "null|y" becomes "|y".
			if (data.endsWith("|null")) {
				data = data.substring(0, (data.length() - 4));
			}
			if (data.startsWith("null|")) {
				data = data.substring(4, data.length());
			}
			return data;

		}
		return data;
	}

	/**
	 * Same as compareContent, except that every line of both files goes through processWithOptions
	 * before sorting and comparing.
	 */
	public static boolean compareContentWithOptions(String baseline,
			String tgt, String testCaseName, CompareOptions compareOptions)
			throws Exception {
		boolean equal = true;
		// Open the files that are to be compared
		FileInputStream fstream1 = new FileInputStream(baseline);
		FileInputStream fstream2 = null;
		try {
		fstream2 = new FileInputStream(tgt);

		// Convert our input stream to a DataInputStream
		DataInputStream in1 = new DataInputStream(fstream1);
		DataInputStream in2 = new DataInputStream(fstream2);

		// Create Buffered reader from Data Input Stream
		BufferedReader br1 = new BufferedReader(new InputStreamReader(in1));
		BufferedReader br2 = new BufferedReader(new InputStreamReader(in2));

		// Read File Line By Line
		String strLine1 = null;
		String strLine2 = null;
		java.util.ArrayList<String> input1 = new java.util.ArrayList<String>();
		java.util.ArrayList<String> input2 = new java.util.ArrayList<String>();
		while ((strLine1 = br1.readLine()) != null) {
			input1.add(processWithOptions(strLine1, compareOptions));
		}
		while ((strLine2 = br2.readLine()) != null) {
			input2.add(processWithOptions(strLine2, compareOptions));
		}

		String[] inputArray1 = input1.toArray(new String[input1.size()]);
		String[] inputArray2 = input2.toArray(new String[input2.size()]);

		// no sort for few flows
		if (!testCaseName.toLowerCase().contains("sort")) {
			Arrays.sort(inputArray1);
			Arrays.sort(inputArray2);
		}
		equal = Arrays.equals(inputArray1, inputArray2);
		// Close the input stream
		br1.close();
		br2.close();
		} finally {
			fstream1.close();
			if (fstream2 != null) {
				fstream2.close();
			}
		}
		return equal;
	}

	public static Result verify(String baseFileName, String tgtFileName,
			Map<String, Object> otherParams) {
		// Both keys must be present: a missing "TestName" or "skipNull" makes toString throw
		// NullPointerException here, before the try, so it reaches the caller instead of becoming
		// a failed Result.
		String testCaseName = otherParams.get("TestName").toString();
		CompareOptions compareOptions = new CompareOptions(otherParams.get(
				"skipNull").toString());
		Result result = new Result(true, null);
		String baseFile = baseFileName;
		String tgtFile = tgtFileName;
		File baseF = new File(baseFile);
		File tgtF = new File(tgtFile);
		boolean exist = false;
		try {
			CCTFUtils.logger.info("Baseline file: " + baseF.getCanonicalPath());
			CCTFUtils.logger.info("Target file: " + tgtF.getCanonicalPath());
			if (baseF.exists()) {
				exist = true;
				if (baseF.length() == 0) {
					CCTFUtils.logger
							.warn("### EXISTING BASELINE FILE IS EMPTY ###");
				}
				boolean equal = compareContentWithOptions(baseFile, tgtFile,
						testCaseName, compareOptions);
				if (!equal) {
					result.setMessageToLog("Data verification with baseline failed for test case ");
					result.setSuccess(false);
					return result;
				}

			} else {
				copyFileUsingStream(tgtF, baseF);
				if (baseF.length() == 0) {
					CCTFUtils.logger
							.warn("### NEWLY CREATED BASELINE FILE IS EMPTY ###");
				}
			}
			if (exist) {
				return result;
			} else {
				result.setMessageToLog("Created new BaseLine File, Please review.");
				return result;
			}
		} catch (Exception e) {
			CCTFUtils.logger.error(e.getMessage(), e);
			result.setSuccess(false);
			result.setThrowable(e);
			return result;
		}
	}

	public static void copyFileUsingStream(File source, File dest)
			throws Exception {
		InputStream is = null;
		OutputStream os = null;
		File baseFile = new File(dest.getAbsolutePath());
		// Creates an empty destination when it is absent; the output stream below then truncates
		// and rewrites it either way.
		baseFile.createNewFile();
		try {
			is = new FileInputStream(source);
			os = new FileOutputStream(dest);
			byte[] buffer = new byte[1024];
			int length;
			// Copies in 1024-byte chunks until read returns -1 at the end of the source; an empty
			// source leaves an empty destination.
			while ((length = is.read(buffer)) > 0) {
				os.write(buffer, 0, length);
			}
		} finally {
			// streams stay null when opening the source or destination failed
			if (is != null) {
				is.close();
			}
			if (os != null) {
				os.close();
			}
		}
	}
}
