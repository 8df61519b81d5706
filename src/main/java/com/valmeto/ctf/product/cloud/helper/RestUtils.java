package com.valmeto.ctf.product.cloud.helper;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * HTTP calls of the cloud clients. Every call returns a Status: SUCCESS for a 2xx answer and
 * FAILURE otherwise, with the response body as message either way. Connection problems are thrown
 * as IOException.
 */
public class RestUtils {

	private static final int CONNECT_TIMEOUT_MS = 30000;
	private static final int READ_TIMEOUT_MS = 300000;

	public static Status getPostResponse(String url, Map<String, String> headers, String body) throws IOException {
		return send("POST", url, headers, body);
	}

	public static Status getPutResponse(String url, Map<String, String> headers, String body) throws IOException {
		return send("PUT", url, headers, body);
	}

	/**
	 * A GET carries no body, so body is ignored.
	 */
	public static Status getGetResponse(String url, Map<String, String> headers, String body) throws IOException {
		return send("GET", url, headers, null);
	}

	/**
	 * path is appended to baseUrl and percent-encoded where a path may not hold the character as
	 * is, so names with spaces can be used: "/api/v2/agent/name/My Agent" is sent as
	 * ".../name/My%20Agent".
	 */
	public static Status getGetResponse(String baseUrl, String path, Map<String, String> headers, String body)
			throws IOException {
		try {
			URI base = new URI(baseUrl);
			String fullPath = (base.getPath() == null ? "" : base.getPath()) + path;
			URI uri = new URI(base.getScheme(), base.getAuthority(), fullPath, null, null);
			return send("GET", uri.toASCIIString(), headers, null);
		} catch (URISyntaxException e) {
			throw new IOException("Invalid URL: " + baseUrl + path, e);
		}
	}

	public static Status getDeleteResponse(String url, Map<String, String> headers, String body) throws IOException {
		return send("DELETE", url, headers, body);
	}

	/**
	 * Posts one file as a multipart/form-data part named partName. With fromFileSystem false the
	 * file is looked up on the class path first (e.g. "resources/INFA_CTF_BUNDLE_V1.zip"), then on
	 * the file system; with true it is read from the file system only.
	 */
	public static Status getPostMultipartResponse(String url, Map<String, String> headers, String file,
			String partName, String contentType, boolean fromFileSystem) throws IOException {
		byte[] content = null;
		if (!fromFileSystem) {
			try (InputStream in = RestUtils.class.getClassLoader().getResourceAsStream(file)) {
				if (in != null) {
					content = in.readAllBytes();
				}
			}
		}
		if (content == null) {
			content = readFile(file);
		}
		return sendMultipart(url, headers, partName, Paths.get(file).getFileName().toString(), contentType, content);
	}

	/**
	 * Uploads a file from the file system as the part "file"; the server names the record after
	 * the file name.
	 */
	public static Status getPostResponseFileRecord(String url, Map<String, String> headers, String file)
			throws IOException {
		return sendMultipart(url, headers, "file", Paths.get(file).getFileName().toString(),
				"application/octet-stream", readFile(file));
	}

	public static <T> T fromJson(String json, Class<T> classOfT) {
		return new Gson().fromJson(json, classOfT);
	}

	/**
	 * Makes every later HTTPS connection of this JVM accept any certificate and host name.
	 */
	public static void disableSSL() {
		try {
			TrustManager[] trustAll = new TrustManager[] { new X509TrustManager() {
				public X509Certificate[] getAcceptedIssuers() {
					return new X509Certificate[0];
				}

				public void checkClientTrusted(X509Certificate[] certs, String authType) {
				}

				public void checkServerTrusted(X509Certificate[] certs, String authType) {
				}
			} };
			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null, trustAll, new SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
			HttpsURLConnection.setDefaultHostnameVerifier((hostname, session) -> true);
		} catch (Exception e) {
			throw new IllegalStateException("Unable to disable SSL checks: " + e.getMessage(), e);
		}
	}

	private static byte[] readFile(String file) throws IOException {
		Path path = Paths.get(file);
		if (!Files.isRegularFile(path)) {
			throw new FileNotFoundException("File to upload not found: " + path.toAbsolutePath());
		}
		return Files.readAllBytes(path);
	}

	private static Status sendMultipart(String url, Map<String, String> headers, String partName, String fileName,
			String contentType, byte[] content) throws IOException {
		String boundary = "----CTFBoundary" + UUID.randomUUID().toString().replace("-", "");
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		String partHeader = "--" + boundary + "\r\n" + "Content-Disposition: form-data; name=\"" + partName
				+ "\"; filename=\"" + fileName + "\"\r\n" + "Content-Type: " + contentType + "\r\n\r\n";
		body.write(partHeader.getBytes(StandardCharsets.UTF_8));
		body.write(content);
		body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
		return send("POST", url, headers, body.toByteArray(), "multipart/form-data; boundary=" + boundary);
	}

	private static Status send(String method, String url, Map<String, String> headers, String body)
			throws IOException {
		return send(method, url, headers, body == null ? null : body.getBytes(StandardCharsets.UTF_8), null);
	}

	/**
	 * contentType, when given, replaces any Content-Type in headers (needed for the multipart
	 * boundary). POST and PUT always send a body, empty when none is given.
	 */
	private static Status send(String method, String url, Map<String, String> headers, byte[] body,
			String contentType) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		try {
			con.setRequestMethod(method);
			con.setConnectTimeout(CONNECT_TIMEOUT_MS);
			con.setReadTimeout(READ_TIMEOUT_MS);
			con.setUseCaches(false);
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					if (contentType != null && header.getKey().equalsIgnoreCase("Content-Type")) {
						continue;
					}
					if (header.getValue() != null) {
						con.setRequestProperty(header.getKey(), header.getValue());
					}
				}
			}
			if (contentType != null) {
				con.setRequestProperty("Content-Type", contentType);
			}
			if (body == null && (method.equals("POST") || method.equals("PUT"))) {
				body = new byte[0];
			}
			if (body != null && !method.equals("GET")) {
				con.setDoOutput(true);
				con.setFixedLengthStreamingMode(body.length);
				try (OutputStream out = con.getOutputStream()) {
					out.write(body);
				}
			}
			int code = con.getResponseCode();
			boolean ok = code >= 200 && code < 300;
			String response = readBody(ok ? con.getInputStream() : con.getErrorStream());
			if (ok) {
				return new Status(StatusEnum.SUCCESS, response, 0);
			}
			return new Status(StatusEnum.FAILURE, response, code);
		} finally {
			con.disconnect();
		}
	}

	private static String readBody(InputStream in) throws IOException {
		if (in == null) {
			return null;
		}
		try (InputStream stream = in) {
			return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
