package com.valmeto.ctf.product.cloud.helper;

import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

/**
 * Copies files written by a remote agent to this machine over SSH (SFTP channel of JSch).
 */
public class Scp {

	private static final int TIMEOUT_MS = 60000;

	/**
	 * Copies remoteFile from host into localFile. When localFile is an existing directory the file
	 * keeps its name inside it; otherwise localFile's parent directories are created.
	 */
	public static void Download(String remoteFile, String localFile, String host, String user, String password)
			throws Exception {
		Session session = openSession(host, user, password);
		try {
			ChannelSftp sftp = (ChannelSftp) session.openChannel("sftp");
			sftp.connect(TIMEOUT_MS);
			try {
				sftp.get(remoteFile, prepareLocal(localFile));
			} finally {
				sftp.disconnect();
			}
		} finally {
			session.disconnect();
		}
	}

	/**
	 * The agent runs in the docker container dockerName: "docker cp dockerName:remoteFile
	 * defaultLocation" runs on the docker host, which is host over SSH when host is given and this
	 * machine otherwise; defaultLocation is then copied to localFile.
	 */
	public static void Download(String remoteFile, String localFile, String defaultLocation, String host,
			String user, String password, String dockerName) throws Exception {
		String[] dockerCp = { "docker", "cp", dockerName + ":" + remoteFile, defaultLocation };
		if (host != null && !host.isEmpty()) {
			execRemote(host, user, password, String.join(" ", quoteAll(dockerCp)));
			Download(defaultLocation, localFile, host, user, password);
		} else {
			Path parent = Paths.get(defaultLocation).toAbsolutePath().getParent();
			if (parent != null) {
				Files.createDirectories(parent);
			}
			Process process = new ProcessBuilder(dockerCp).redirectErrorStream(true).start();
			String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
			int rc = process.waitFor();
			if (rc != 0) {
				throw new IOException("docker cp failed (exit " + rc + "): " + output);
			}
			Path from = Paths.get(defaultLocation).toAbsolutePath();
			Path to = Paths.get(prepareLocal(localFile)).toAbsolutePath();
			if (Files.isDirectory(to)) {
				to = to.resolve(from.getFileName());
			}
			if (!from.equals(to)) {
				Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	private static Session openSession(String host, String user, String password) throws Exception {
		JSch jsch = new JSch();
		int port = 22;
		String hostName = host;
		int colon = host.lastIndexOf(':');
		if (colon > 0 && host.indexOf(':') == colon) {
			hostName = host.substring(0, colon);
			port = Integer.parseInt(host.substring(colon + 1));
		}
		Session session = jsch.getSession(user, hostName, port);
		session.setPassword(password);
		Properties config = new Properties();
		// test agents are throw-away hosts that are not in known_hosts
		config.put("StrictHostKeyChecking", "no");
		session.setConfig(config);
		session.connect(TIMEOUT_MS);
		return session;
	}

	private static void execRemote(String host, String user, String password, String command) throws Exception {
		Session session = openSession(host, user, password);
		try {
			ChannelExec exec = (ChannelExec) session.openChannel("exec");
			exec.setCommand(command);
			ByteArrayOutputStream err = new ByteArrayOutputStream();
			exec.setErrStream(err);
			exec.setInputStream(null);
			exec.connect(TIMEOUT_MS);
			long deadline = System.currentTimeMillis() + TIMEOUT_MS;
			while (!exec.isClosed() && System.currentTimeMillis() < deadline) {
				Thread.sleep(200);
			}
			int rc = exec.getExitStatus();
			exec.disconnect();
			if (rc != 0) {
				throw new IOException("Remote command [" + command + "] failed (exit " + rc + "): "
						+ err.toString(StandardCharsets.UTF_8.name()));
			}
		} finally {
			session.disconnect();
		}
	}

	private static String[] quoteAll(String[] args) {
		String[] quoted = new String[args.length];
		for (int i = 0; i < args.length; i++) {
			quoted[i] = "'" + args[i].replace("'", "'\\''") + "'";
		}
		return quoted;
	}

	private static String prepareLocal(String localFile) throws IOException {
		File local = new File(localFile);
		if (!local.isDirectory()) {
			File parent = local.getAbsoluteFile().getParentFile();
			if (parent != null) {
				Files.createDirectories(parent.toPath());
			}
		}
		return local.getPath();
	}
}
