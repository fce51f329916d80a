/*
 * Stand-in for the carrier's hybrid backend, which can't be had here: an HTTP server on
 * 127.0.0.1 that serves the startup call and the get-values call of Statics.START_UP_CALL_URL and
 * Statics.GET_VALUES_CALL_URL. Its data is a JSON file (backend.json beside this file), read at
 * each request: per application name, the keys of the startup answer (ulr, timeouts, an optional
 * userMessageDialog), and "messages" and "links", each a version with its key-to-text values.
 */
package hybridbackend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class HybridBackend {

	public static final String DEFAULT_DATA_FILE = "stubs/hybridbackend/backend.json";
	public static final String START_UP_PATH = "/hybrid/hybridStartup";
	public static final String GET_VALUES_PATH = "/hybrid/hybridGetValues";

	private final ObjectMapper mMapper = new ObjectMapper();
	private final File mDataFile;
	private final HttpServer mServer;

	/** Starts the server on a free port. */
	public HybridBackend(File dataFile) throws IOException {
		mDataFile = dataFile;
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		mServer.createContext(START_UP_PATH, exchange -> answer(exchange, true));
		mServer.createContext(GET_VALUES_PATH, exchange -> answer(exchange, false));
		mServer.start();
	}

	public String url(String path) {
		return "http://127.0.0.1:" + mServer.getAddress().getPort() + path;
	}

	public void stop() {
		mServer.stop(0);
	}

	private void answer(HttpExchange exchange, boolean startUpCall) throws IOException {
		int status = 200;
		String body;
		try {
			JsonNode request = mMapper.readTree(exchange.getRequestBody());
			JsonNode application = mMapper.readTree(mDataFile).get(request.path("application_name").getTextValue());
			if (application == null) {
				status = 404;
				body = "unknown application";
			} else if (startUpCall) {
				ObjectNode startUpAnswer = (ObjectNode) application;
				String messagesVersion = application.path("messages").path("version").getTextValue();
				String linksVersion = application.path("links").path("version").getTextValue();
				startUpAnswer.remove(Arrays.asList("messages", "links"));
				startUpAnswer.put("actMessagesVerson", messagesVersion);
				startUpAnswer.put("actLinksVersion", linksVersion);
				body = mMapper.writeValueAsString(startUpAnswer);
			} else {
				JsonNode values = application.path(request.path("value_type").getTextValue()).get("values");
				status = values == null ? 404 : 200;
				body = values == null ? "unknown value_type" : mMapper.writeValueAsString(values);
			}
		} catch (Exception e) {
			status = 400;
			body = "bad request: " + e.getMessage();
		}
		byte[] bytes = body.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
