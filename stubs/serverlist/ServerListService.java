// Stand-in for the server-list web service (a game-server list that cannot be had here). It serves
// GET /server/list and GET /server/xml/<id>.xml, both built from the servers in a small data file
// (servers.tsv beside this file), and 404 for an unknown id.
// Run: java -cp target/classes serverlist.ServerListService 8080 stubs/serverlist/servers.tsv
package serverlist;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class ServerListService {
	private static final String[] FIELDS = { "id", "name", "host", "port", "island", "country", "mission", "state", "players", "passworded" };
	private final List<String[]> servers = new ArrayList<String[]>();
	private final HttpServer server;

	public ServerListService(int port, String dataFile) throws IOException {
		for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
			if (!line.startsWith("#") && line.trim().length() > 0) {
				servers.add(line.split("\t"));
			}
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/server/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange);
			}
		});
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String body = null;
		if (path.equals("/server/list")) {
			body = xml(servers, 7);
		} else if (path.startsWith("/server/xml/") && path.endsWith(".xml")) {
			String id = path.substring("/server/xml/".length(), path.length() - 4);
			for (String[] s : servers) {
				if (s[0].equals(id)) {
					List<String[]> one = new ArrayList<String[]>();
					one.add(s);
					body = xml(one, FIELDS.length);
				}
			}
		}
		byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/** The servers as XML, each with its first fieldCount fields. */
	private static String xml(List<String[]> list, int fieldCount) {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><servers>");
		for (String[] s : list) {
			sb.append("<server>");
			for (int i = 0; i < fieldCount; i++) {
				sb.append('<').append(FIELDS[i]).append('>').append(escape(s[i])).append("</").append(FIELDS[i]).append('>');
			}
			sb.append("</server>");
		}
		return sb.append("</servers>").toString();
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	public static void main(String[] args) throws IOException {
		ServerListService service = new ServerListService(Integer.parseInt(args[0]), args[1]);
		System.out.println("Server-list stand-in on http://127.0.0.1:" + service.getPort());
	}
}
