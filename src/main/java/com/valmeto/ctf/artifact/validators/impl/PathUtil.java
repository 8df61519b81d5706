/*
 * Checks that required libraries and commands are reachable from the environment. pathVerify
 * splits PATH on ';' on Windows, or LD_LIBRARY_PATH on ':' elsewhere, then runs dllChecker and
 * batChecker. dllChecker looks for each library in every search directory and, off Windows,
 * compares the file's POSIX permission string with an expected one. batChecker runs each command
 * through cmd.exe and counts any stderr output as missing. Findings are reported only as log
 * errors, through the shared cctfLogger.
 */
package com.valmeto.ctf.artifact.validators.impl;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFileAttributeView;
import java.nio.file.attribute.PosixFileAttributes;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PathUtil
{
	/**
	 * Same logger name as FileUtil, so both classes write through one log4j logger.
	 */
	static final Logger logger = LogManager.getLogger("cctfLogger");

	/**
	 * @param globalPaths
	 * @param separator (";" or ":")
	 * @return
	 */

	public static String[] globalPathSeparator(String globalPaths, String separator)
	{
		// An unset environment variable yields no search paths
		if (globalPaths == null)
		{
			return new String[0];
		}
		// split takes a regex, but ';' and ':' are literal there. "/a::/b" split on ':' gives
		// "/a", "", "/b", and trailing empty parts are dropped.
		return globalPaths.split(separator);

	}

	/**
	 * @param fileName
	 * @return
	 */
	public static String getPermissions(String fileName)
	{
		// Produces the nine-character form from PosixFilePermissions.toString, such as
		// "rwxr-x---", which checkDLLPermissions compares position by position.
		Path path = Paths.get(fileName);
		PosixFileAttributeView posixView = Files.getFileAttributeView(path, PosixFileAttributeView.class);
		PosixFileAttributes attribs = null;
		if (posixView == null)
		{
			logger.warn("Posix View not supported");
		}
		try
		{
			attribs = posixView.readAttributes();
		} catch (IOException e)
		{
			logger.error("IO Exception while creating Posix attribute view to read file permissions", e);
		}
		Set<PosixFilePermission> permissions = attribs.permissions();
		return PosixFilePermissions.toString(permissions);
	}

	/**
	 * @param value
	 * @return
	 */

	public static String getType(int value)
	{
		// Maps a position 0-8 in the permission string to its class: 0-2 User, 3-5 Group, 6-8
		// Others. For example, index 4 gives Group.
		if (value <= 2)
			return "User";
		else if (value <= 5)
			return "Group";

		return "Others";
	}

	/**
	 * @param value
	 * @return
	 */
	public static String getMissingPermission(int value)
	{
		// Takes the position within a triplet (index % 3): 0 read, 1 write, anything else execute.
		// Index 7 gives 7 % 3 = 1, which is Write.
		switch (value)
		{
		case 0:
			return "Read";
		case 1:
			return "Write";
		default:
			return "Execute";
		}

	}

	/**
	 * @param completeFilePath
	 * @param permission
	 * @return
	 */
	public static StringBuffer checkDLLPermissions(String completeFilePath, String permission)
	{
		// Lowercasing lets names like "Windows 10" match "windows".
		String osName = System.getProperty("os.name").toLowerCase();
		StringBuffer permissionStatus = new StringBuffer();
		if (osName.contains("windows"))
		{
			// Offers no permission related information for non unix system
			return permissionStatus;
		} else
		{
			StringBuffer currentFilePermissionProblems = new StringBuffer();
			// Only bits the expected string asks for and the file lacks are reported; extra bits
			// on the file are ignored. Expected "rwxr-x---" against actual "rw-r-----" flags i=2
			// (User, Execute) and i=5 (Group, Execute).
			for (int i = 0; i < permission.length(); i++)
			{
				// The file's attributes are read again at every position.
				if (getPermissions(completeFilePath).charAt(i) == '-' && permission.charAt(i) != '-')
				{
					currentFilePermissionProblems.append(" Filename : ").append(completeFilePath).append("\n").append("Account Type : ").append(getType(i))
							.append("\n").append("Missing Permission : ").append(getMissingPermission(i % 3)).append("\n");
				}
			}
			// The returned text always ends with "\n", even when no problem was found.
			permissionStatus.append(currentFilePermissionProblems.toString()).append("\n");
			return permissionStatus;
		}

	}

	/**
	 * @param dllFileSet
	 * @param globalPaths
	 * @param dllPermissions
	 */
	public static void dllChecker(List<String> dllFileSet, String[] globalPaths, List<String> dllPermissions)
	{
		StringBuffer missedDLLs = new StringBuffer();
		StringBuffer dllWarnings = new StringBuffer();
		String completeFilePath;
		// Every directory is tried for each library, so a library present in several directories
		// is permission-checked once per copy.
		for (String dll : dllFileSet)
		{
			boolean dllPresence = false;
			for (String globalPath : globalPaths)
			{
				// Joins directory and name without doubling an existing trailing separator. An empty
				// entry stands for the current directory.
				if (globalPath.isEmpty() || globalPath.charAt(globalPath.length() - 1) == File.separatorChar)
				{
					completeFilePath = new StringBuilder(globalPath).append(dll).toString();
				} else
				{
					completeFilePath = new StringBuilder(globalPath).append(File.separator).append(dll).toString();

				}
				if (new File(completeFilePath).exists())
				{
					dllPresence = true;
					// dllPermissions is parallel to dllFileSet; the expected string is taken at
					// the index of the library's first occurrence in dllFileSet.
					dllWarnings.append(checkDLLPermissions(completeFilePath, dllPermissions.get(dllFileSet.indexOf(dll)))).append("\n");

				}
			}
			if (!dllPresence)
				missedDLLs.append(dll).append("\n");
		}
		// Problems are collected first, so each kind is logged in a single message.
		if (!missedDLLs.toString().isEmpty())
		{
			logger.error("Certain DLLs are missing : " + missedDLLs.toString() + "\n");
		}
		if (!dllWarnings.toString().isEmpty())
		{
			logger.error("DLL permission problems : " + dllWarnings.toString() + "\n");
		}
	}

	/**
	 * @param processBuilder
	 * @param command
	 */

	public static StringBuilder executeCommand(ProcessBuilder processBuilder, String command)
	{
		// Runs through cmd.exe. The command's stderr text is what gets returned; its stdout is
		// discarded. Null is returned when the process cannot be started.
		processBuilder.command("cmd.exe", "/c", command);
		// Discarding stdout means only stderr has to be drained, so the child cannot stall on a
		// full stdout pipe while stderr is read to its end.
		processBuilder.redirectOutput(ProcessBuilder.Redirect.DISCARD);
		BufferedReader errorReader = null;
		StringBuilder errorOutput = null;
		Process process = null;
		try
		{
			process = processBuilder.start();
			errorOutput = new StringBuilder();
			errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
			String line;
			while ((line = errorReader.readLine()) != null)
			{
				errorOutput.append(line + "\n");
			}
			errorReader.close();
			// Runs after stderr reaches end of stream; a non-zero exit is only logged and does not
			// change the returned text.
			int exitVal = process.waitFor();
			if (exitVal != 0)
			{
				logger.error("Error while creating a process to run a check for the batch files");
			}
		} catch (IOException e)
		{
			logger.error("IO Exception while creating & running process", e);

		} catch (InterruptedException e)
		{
			logger.error("Interrupted Exception while creating & running process", e);

		} catch (IllegalThreadStateException e)
		{
			logger.error("Illegal Thread State Exception while creating & running process", e);
		} catch (Exception e)
		{
			logger.error("Exception while creating & running process", e);
		}
		// Runs on both success and failure, so no process started here stays alive.
		if (process != null)
			process.destroy();
		return (errorOutput);
	}

	/**
	 * @param batFileSet
	 * @param globalPaths
	 */
	public static void batChecker(List<String> batFileSet, String[] globalPaths)
	{

		StringBuffer batchFileNotFound = new StringBuffer();
		// One builder is shared by all commands; command() replaces the argument list on each
		// call.
		ProcessBuilder processBuilder = new ProcessBuilder();
		for (String bat : batFileSet)
		{
			StringBuilder executeOutput = new StringBuilder();
			executeOutput = executeCommand(processBuilder, bat);
			// A command counts as missing whenever it cannot be started or writes anything to
			// stderr. Exit status does not decide this.
			if (executeOutput == null || !executeOutput.toString().isEmpty())
			{
				batchFileNotFound.append(bat).append("\n");
			}
		}
		if (!batchFileNotFound.toString().isEmpty())
		{
			logger.error("Certain Executables are missing : " + batchFileNotFound.toString() + "\n");
		}

	}

	/**
	 * @param dllFileSet
	 * @param batFileSet
	 * @param dllPermissions
	 */

	public static void pathVerify(List<String> dllFileSet, List<String> batFileSet, List<String> dllPermissions)
	{
		String[] globalPaths;
		String osName = System.getProperty("os.name").toLowerCase();
		if (osName.contains("windows"))
		{
			// An unset variable gives an empty array, so every library is then reported missing.
			globalPaths = globalPathSeparator(System.getenv("PATH"), ";");
		} else
		{
			globalPaths = globalPathSeparator(System.getenv("LD_LIBRARY_PATH"), ":");
		}
		dllChecker(dllFileSet, globalPaths, dllPermissions);
		// The DLL check runs first, and each check logs its own findings.
		batChecker(batFileSet, globalPaths);
	}

}
