package com.belderex.util.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PipedOutputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * FileHandler named in the configuration, and LogHeartbeat writing through it.
 */
public class FileHandlerTest {

	/**
	 * Folder for the log files.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Configure a FileHandler with the pattern and other keys, and return it.
	 * @param String pattern
	 * @param String keys
	 * @return Handler
	 */
	protected Handler configure(String pattern, String keys) throws Exception {
		String prefix = FileHandler.class.getName();
		// ".level=ALL" lets every record past every logger. The extra keys follow the pattern
		// line.
		String text = "handlers=" + prefix + "\n.level=ALL\n" + prefix + ".pattern=" + pattern + "\n" + keys;
		// This closes the handlers left by the previous test.
		LogManager.getLogManager().readConfiguration(new ByteArrayInputStream(text.getBytes()));
		// Only one handler is named, so it is at index 0.
		return LogManager.getLogManager().getGlobalHandlers()[0];
	}

	/**
	 * Reads the file.
	 * @param File file
	 * @return String
	 */
	protected String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()));
	}

	/**
	 * Each record goes to the file, in a folder that is made, as XML unless a formatter is named.
	 */
	@Test
	public void testWritesRecords() throws Exception {
		File file = new File(folder.getRoot(), "new/sub/app.log");
		// Neither "new" nor "sub" exists yet. The handler is expected to make them.
		configure(file.getPath(), "");
		Logger logger = Logger.getLogger("file");
		logger.log(Level.INFO, "one");
		// This passes too, because ".level=ALL" is set and no handler level key is given.
		logger.log(Level.FINE, "two");
		String text = read(file);
		// XML is the default format, with the level on the next line after four spaces of
		// indentation.
		assertTrue(text.contains("<logger>file</logger>\n    <level>INFO</level>"));
		assertTrue(text.indexOf("<message>one</message>") < text.indexOf("<message>two</message>"));
	}

	/**
	 * Past the limit the records go on into a file named with the next index and the date.
	 */
	@Test
	public void testRotation() throws Exception {
		// A record with a stack trace is longer than 300 bytes, so the second record must go to a
		// second file.
		configure(new File(folder.getRoot(), "app.log").getPath(), FileHandler.class.getName() + ".limit=300\n" + FileHandler.class.getName() + ".count=2\n");
		Logger logger = Logger.getLogger("file");
		logger.log(Level.INFO, "first", new Exception());
		logger.log(Level.INFO, "second", new Exception());
		String[] names = folder.getRoot().list();
		// Exactly two files means no plain "app.log" is left behind.
		assertEquals(2, names.length);
		for (int index = 0; index < names.length; index++) {
			// The name is "app", then index 0 or 1, then a four-digit year, then five two-digit
			// fields.
			assertTrue(names[index], names[index].matches("app[01]-\\d{4}(-\\d\\d){5}\\.log"));
			File file = new File(folder.getRoot(), names[index]);
			// Index 0 holds the first record and index 1 the second.
			assertTrue(read(file).contains(names[index].startsWith("app0") ? "first" : "second"));
		}
	}

	/**
	 * A path below a plain file cannot be written: logging goes on and the handler keeps the error,
	 * as a StreamHandler does when its stream fails.
	 */
	@Test
	public void testUnwritablePath() throws Exception {
		// "plain" is a file, so nothing can be created below it.
		Handler handler = configure(new File(folder.newFile("plain"), "app.log").getPath(), "");
		Logger.getLogger("file").log(Level.INFO, "lost");
		// The error is kept on the handler, not thrown to the logger.
		assertTrue(handler.getException() instanceof FileNotFoundException);
		// The pipe is never connected, so writing to it throws an IOException.
		handler = new StreamHandler(new PipedOutputStream(), new SimpleFormatter());
		handler.publish(new LogRecord(Level.INFO, "lost"));
		assertTrue(handler.getException() instanceof IOException);
	}

	/**
	 * Each stream of a StreamHandler gets the formatter's head before its records and its tail
	 * when it is closed, also when a record came before any stream.
	 */
	@Test
	public void testHeadOfEachStream() {
		StreamHandler handler = new StreamHandler();
		handler.setFormatter(new SimpleFormatter() {
			public String getHead(Handler handler) {
				return "head\n";
			}
			public String getTail(Handler handler) {
				return "tail\n";
			}
		});
		// No stream is set yet. The patterns below expect this record in neither buffer.
		handler.publish(new LogRecord(Level.INFO, "before"));
		ByteArrayOutputStream first = new ByteArrayOutputStream();
		ByteArrayOutputStream second = new ByteArrayOutputStream();
		handler.setOutputStream(first);
		handler.publish(new LogRecord(Level.INFO, "one"));
		// Switching streams is expected to write the tail to the first one.
		handler.setOutputStream(second);
		handler.publish(new LogRecord(Level.INFO, "two"));
		handler.close();
		// The head, two record lines, the message, then the tail.
		assertTrue(first.toString().matches("head\n[^\n]*\n[^\n]*\nmessage=one\ntail\n"));
		assertTrue(second.toString().matches("head\n[^\n]*\n[^\n]*\nmessage=two\ntail\n"));
	}

	/**
	 * A heartbeat logs its message to its logger every period.
	 */
	@Test
	public void testHeartbeat() throws Exception {
		File file = new File(folder.getRoot(), "beat.log");
		configure(file.getPath(), "");
		// A period of 1, against a 2500 ms sleep below, is expected to give exactly two beats.
		LogHeartbeat heartbeat = new LogHeartbeat("beat", Level.FINE, "Beat", 1);
		heartbeat.start();
		Thread.sleep(2500);
		heartbeat.interrupt();
		String text = read(file);
		// A limit of -1 keeps trailing empty pieces, so the piece count minus one is the number of
		// matches. The thread id shows the beat was logged from the heartbeat's own thread.
		assertEquals(2, text.split("<logger>beat</logger>\n    <level>FINE</level>\n    <thread>" + heartbeat.getId() + "</thread>\n    <message>Beat</message>", -1).length - 1);
	}
}
