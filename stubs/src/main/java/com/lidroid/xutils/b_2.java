/*
 * Stand-in for xUtils 2.x HttpUtils (obfuscated name com.lidroid.xutils.b_2), written from its
 * callers: a(method, url, params, callback) is send. On a worker thread it sends the request over
 * HttpURLConnection as a POST (XUtilsHttpClient always posts) with a
 * multipart/form-data body with the text parameters, the files and the stream parts. A 2xx reply
 * body (UTF-8) goes to callback.a(ResponseInfo), anything else to callback.a(message), both on the
 * main thread.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.a.a_2;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.d;
import com.lidroid.xutils.http.f;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class b_2 {
	private static final ExecutorService SENDERS = Executors.newFixedThreadPool(3, r -> {
		Thread thread = new Thread(r);
		thread.setDaemon(true);
		return thread;
	});
	private static final String BOUNDARY = "----xutils-stand-in-7d4a1b";

	/** Settings switch of the original; this stand-in keeps no settings. */
	public void a() {
	}

	public HttpHandler a(final HttpRequest.HttpMethod method, final String url, final d params,
			final com.lidroid.xutils.http.a.d<String> callback) {
		SENDERS.execute(new Runnable() {
			@Override
			public void run() {
				String body = null;
				String error;
				try {
					HttpURLConnection conn = open(method, url, params);
					try {
						int code = conn.getResponseCode();
						InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
						String text = in == null ? "" : new String(readAll(in), StandardCharsets.UTF_8);
						if (code / 100 == 2) {
							body = text;
						}
						error = code + " " + conn.getResponseMessage();
					} finally {
						conn.disconnect();
					}
				} catch (IOException e) {
					error = String.valueOf(e);
				}
				final String result = body;
				final String message = error;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (result != null) {
							callback.a(new f<String>(result));
						} else {
							callback.a(message);
						}
					}
				});
			}
		});
		// This handle is new, empty and not tied to the request, so it cannot cancel it, unlike
		// the HttpHandler of xUtils.
		return new HttpHandler();
	}

	private static HttpURLConnection open(HttpRequest.HttpMethod method, String url, d params) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setDoOutput(true);
		// Every request is sent as POST and the method argument is ignored. xUtils sends the given
		// method, and a body with only text parameters goes URL-encoded rather than multipart.
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
		conn.setChunkedStreamingMode(0);
		try (OutputStream out = conn.getOutputStream()) {
			if (params.d != null) {
				for (NameValuePair pair : params.d) {
					partHeader(out, pair.getName(), null);
					out.write((pair.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
				}
			}
			for (int i = 0; i < params.files.size(); i++) {
				partHeader(out, params.fileNames.get(i), params.files.get(i).getName());
				try (InputStream in = new FileInputStream(params.files.get(i))) {
					copy(in, out);
				}
				out.write("\r\n".getBytes(StandardCharsets.UTF_8));
			}
			for (int i = 0; i < params.parts.size(); i++) {
				a_2 part = params.parts.get(i);
				partHeader(out, params.partNames.get(i), part.fileName);
				copy(part.in, out);
				out.write("\r\n".getBytes(StandardCharsets.UTF_8));
			}
			out.write(("--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
		}
		return conn;
	}

	private static void partHeader(OutputStream out, String name, String fileName) throws IOException {
		String header = "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"";
		if (fileName != null) {
			header += "; filename=\"" + fileName + "\"\r\nContent-Type: application/octet-stream";
		}
		out.write((header + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try (InputStream input = in) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			copy(input, bytes);
			return bytes.toByteArray();
		}
	}
}
