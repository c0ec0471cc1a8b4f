package calnoro.solution.DiamondSafeVault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Test;

public class APIManagerTest extends AppTestBase {

	/** Points APIManager at a server that answers every call with this body. */
	static void serve(String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		APIManager.url = "http://localhost:" + server.getAddress().getPort() + "/";
	}

	@Test
	public void quotesAndAccentsArriveWhole() {
		assertTrue(APIManager.getAllBranch());
		assertEquals("Café Road", DataManager.branchlist.get(2).getName());
		assertEquals("Lockers of every size; \"Gold\" members served first", DataManager.branchlist.get(1).getOtherinfo());
	}

	@Test
	public void everyBackslashIsDropped() throws IOException {
		serve("{'LockerDetails':[{'lockerid':'1','lockername':'Big','fixrate':'1','regfees':'2','annualrate':'3','secdeposite':'4','servicetax':'5'}]}"
				.replace("'", "\\\""));
		assertTrue(APIManager.getlockersbybranchid("1"));
		assertEquals("Big", DataManager.lockerlist.get(0).getType());
	}

	@Test
	public void aRowWithAMissingFieldLeavesThePreviousList() throws IOException {
		ArrayList<LockerPojo> previous = DataManager.lockerlist = new ArrayList<LockerPojo>();
		serve("{\"LockerDetails\":[{\"lockerid\":\"1\"}]}");
		assertTrue(APIManager.getlockersbybranchid("1"));
		assertSame(previous, DataManager.lockerlist);
	}
}
