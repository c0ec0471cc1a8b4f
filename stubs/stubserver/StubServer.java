/*
 * Stand-in for the business's web service, which can't be had here: a small HTTP server on
 * localhost that answers the app's three GET calls from a data file (stubs/data.tsv).
 * Run it by itself with: java stubs/stubserver/StubServer.java [port] [data file]
 */
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.StringJoiner;

public class StubServer {

	/**
	 * Serves GET .../TABLE?COLUMN=VALUE as {"TABLE":[{column:value,...},...]}: the rows of that
	 * table whose columns hold the query's values, without those columns. In the data file, the
	 * first line of each table names its columns, and each line after it is a row: fields
	 * separated by tabs, the table's name first. Returns the started server; port 0 takes a free
	 * port.
	 */
	public static HttpServer start(int port, String datafile) throws IOException {
		Map<String, String[]> columns = new HashMap<>();
		Map<String, List<String[]>> rows = new HashMap<>();
		for (String line : Files.readAllLines(Paths.get(datafile), StandardCharsets.UTF_8)) {
			String[] fields = line.split("\t", -1);
			if (line.isEmpty()) continue;
			if (columns.putIfAbsent(fields[0], fields) == null) rows.put(fields[0], new ArrayList<>());
			else rows.get(fields[0]).add(fields);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			String table = path.substring(path.lastIndexOf('/') + 1);
			Map<String, String> query = new HashMap<>();
			for (String pair : Objects.toString(exchange.getRequestURI().getQuery(), "").split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(kv[0], kv.length > 1 ? kv[1] : "");
			}
			byte[] body = new byte[0];
			if (columns.containsKey(table)) {
				String[] names = columns.get(table);
				StringJoiner objects = new StringJoiner(",", "{\"" + table + "\":[", "]}");
				next: for (String[] row : rows.get(table)) {
					StringJoiner object = new StringJoiner(",", "{", "}");
					for (int i = 1; i < names.length; i++) {
						String value = i < row.length ? row[i] : null;
						if (query.containsKey(names[i])) {
							if (!query.get(names[i]).equals(value)) continue next;
						} else if (value != null) {
							object.add("\"" + names[i] + "\":\"" + value.replace("\\", "\\\\").replace("\"", "&quot;") + "\"");
						}
					}
					objects.add(object.toString());
				}
				body = objects.toString().getBytes(StandardCharsets.UTF_8);
			}
			// UTF-8, though the type names no charset, as the real service sends it
			exchange.getResponseHeaders().set("Content-Type", "text/plain");
			exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8085, args.length > 1 ? args[1] : "stubs/data.tsv");
		System.out.println("Stand-in service on http://localhost:" + server.getAddress().getPort() + "/");
	}
}
