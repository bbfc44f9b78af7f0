/*
 * Pings a host every two seconds and stores each response time as a row in the PostgreSQL table
 * iplogging. main opens a JDBC connection, counts the existing rows, then loops, inserting one row
 * per ping that pairs a time written as NOW() with the value from sendPingRequest. One host serves
 * as both database server and ping target.
 */
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.ZonedDateTime;
import java.util.concurrent.TimeUnit;

public class insertDataIntoDatabaseServer {

	public static void main(String args[]) throws UnknownHostException, IOException {

		Connection c = null;
		// The first argument, if given, overrides the fixed address.
		String host = args.length > 0 ? args[0] : "192.168.178.34";
		String url = "jdbc:postgresql://" + host + ":5432/mydb";
		String user = "dbuser";
		String password = "";

		try {
			Class.forName("org.postgresql.Driver");
			c = DriverManager.getConnection(url, user, password);
			Statement stmt = c.createStatement();
			ResultSet rset = stmt.executeQuery("SELECT * FROM iplogging;");

			int rowCount = 0;
			// Reads every existing row just to count them before inserting.
			while(rset.next())
			    ++rowCount;
			System.out.println("Total number of records = " + rowCount);
			// 20000 rounds at about two seconds each run roughly eleven hours.
			for(int I =0;I<20000;I++){
				// restime gets milliseconds, or -1 when unreachable.
				stmt.executeUpdate("insert into iplogging(time,restime) values('NOW()','"+sendPingRequest(host)+"'"+")");
				TimeUnit.MILLISECONDS.sleep(2000); // Das ist die Pinganfragenzeit 2000ms -> alle 2 sec
			}
			
			rset.close();
			stmt.close();
			c.close();

		} catch (Exception e) {
		      // Any failure in connecting, querying, inserting or sleeping ends the whole run.
		      System.err.println( e.getClass().getName()+": "+ e.getMessage() );
		      System.exit(0);
		}

	}

	public static long sendPingRequest(String ipAddress) throws UnknownHostException, IOException {
		long startMilli=ZonedDateTime.now().toInstant().toEpochMilli();
		InetAddress address = InetAddress.getByName(ipAddress);
		// Waits at most 50 ms for a reply. An unreachable host returns -1.
		if (address.isReachable(50)) {
			// Elapsed time also covers name lookup, since the start time is taken before
			// getByName.
			long responseTime=ZonedDateTime.now().toInstant().toEpochMilli()-startMilli;
			return responseTime;
		} else {
			System.out.println("Sorry ! We can't reach to this host");
		}
		return -1;
	}

}
