/*
 * Tests a ping helper and a logging main method. One test checks that pinging loopback takes 0 to
 * 50 and prints nothing, and that another address returns -1. The other runs main on a background
 * thread, polls a PostgreSQL table until two new rows appear, and then checks the printed record
 * count.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

public class insertDataIntoDatabaseServerTest {

	/**
	 * Collects whatever System.setOut redirects standard output into, so the tests can compare
	 * printed text.
	 */
	ByteArrayOutputStream out = new ByteArrayOutputStream();

	@Test
	public void pingsThisMachine() throws Exception {
		System.setOut(new PrintStream(out));
		long delay = insertDataIntoDatabaseServer.sendPingRequest("127.0.0.1");
		assertTrue(delay >= 0 && delay <= 50);
		assertEquals("", out.toString());
		assertEquals(-1, insertDataIntoDatabaseServer.sendPingRequest("203.0.113.1"));
	}

	@Test
	public void logsPings() throws Exception {
		Statement stmt = DriverManager.getConnection("jdbc:postgresql://127.0.0.1/mydb", "dbuser", "").createStatement();
		int before = count(stmt), now = before;
		System.setOut(new PrintStream(out));
		Thread t = new Thread(() -> {
			try {
				insertDataIntoDatabaseServer.main(new String[] {"127.0.0.1"});
			} catch (Exception e) {
			}
		});
		// A daemon thread lets the JVM exit even if main never returns.
		t.setDaemon(true);
		t.start();
		// Polls at most 100 times, 100 ms apart (about ten seconds), and stops as soon as two rows
		// have been added.
		for (int i = 0; i < 100 && now < before + 2; i++) {
			Thread.sleep(100);
			now = count(stmt);
		}
		assertEquals(before + 2, now);
		// Expects exactly one printed line, carrying the count from before main inserted anything.
		assertEquals("Total number of records = " + before + System.lineSeparator(), out.toString());
	}

	int count(Statement stmt) throws Exception {
		ResultSet rset = stmt.executeQuery("SELECT count(*) FROM iplogging");
		rset.next();
		return rset.getInt(1);
	}
}
