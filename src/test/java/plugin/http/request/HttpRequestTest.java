/*
 * Starts a local HttpServer that echoes each request and runs the HttpRequest plugin's execute
 * action against it through CordovaHost. The tests check the echoed answers and the statuses
 * reported for bad input.
 */
package plugin.http.request;

import static org.junit.Assert.assertEquals;

import com.galnoto.homecentre.CordovaHost;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.apache.cordova.PluginResult;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

	private final CordovaHost host = new CordovaHost();
	/**
	 * Port 0 lets the system pick a free port, which the url then reads back.
	 */
	private final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
	private final String url = "http://127.0.0.1:" + server.getAddress().getPort();

	public HttpRequestTest() throws Exception {
		//answers what the request sent, with 500 for /fail
		server.createContext("/", exchange -> {
			// getQuery gives null when the url has no query and decodes it otherwise, so a get of
			// q "a b" echoes "GET q=a b " with an empty body.
			byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery() + " "
					+ new String(exchange.getRequestBody().readAllBytes(), "UTF-8")).getBytes("UTF-8");
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/fail") ? 500 : 200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
	}

	@After
	public void tearDown() {
		// A delay of 0 stops the server without waiting for open exchanges.
		server.stop(0);
	}

	@Test
	public void executeSendsTheOptionsAndReturnsTheServersAnswer() throws Exception {
		// Post and put send "q=a+b&" in the body, because Volley form-encodes each pair and ends
		// it with "&". The upper-case "DELETE" is answered as a GET.
		String[][] cases = {{"post", "POST null q=a+b&"}, {"put", "PUT null q=a+b&"},
				{"get", "GET q=a b "}, {"delete", "DELETE q=a b "}, {"DELETE", "GET q=a b "}};
		for (String[] c : cases) {
			PluginResult result = host.exec("HttpRequest", "execute", "[\"" + c[0] + "\", \"" + url + "\", {\"q\": \"a b\"}]");
			// getStatus returns an int, so it is compared with the enum's ordinal.
			assertEquals(PluginResult.Status.OK.ordinal(), result.getStatus());
			assertEquals(c[1], result.getStrMessage());
		}
	}

	@Test
	public void executeReportsErrors() throws Exception {
		// A url that is left out, a 500 from /fail and an unknown action each give a non-OK
		// status.
		assertEquals(PluginResult.Status.ERROR.ordinal(), host.exec("HttpRequest", "execute", "[\"get\"]").getStatus());
		assertEquals(PluginResult.Status.ERROR.ordinal(),
				host.exec("HttpRequest", "execute", "[\"get\", \"" + url + "/fail\"]").getStatus());
		assertEquals(PluginResult.Status.INVALID_ACTION.ordinal(),
				host.exec("HttpRequest", "send", "[\"get\", \"" + url + "\"]").getStatus());
	}
}
