import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class insertDataIntoDatabaseServerTest {

	ByteArrayOutputStream out = new ByteArrayOutputStream();

	@Test
	public void pingsThisMachine() throws Exception {
		System.setOut(new PrintStream(out));
		long delay = insertDataIntoDatabaseServer.sendPingRequest("127.0.0.1");
		assertTrue(delay >= 0 && delay <= 50);
		assertEquals("", out.toString());
	}
}
