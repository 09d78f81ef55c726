package com.belderex.util.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;

/**
 * Loggers, the manager's configuration, Log and the formatters.
 */
public class LoggingTest {

	/**
	 * Standard output before the test.
	 */
	protected PrintStream stdout = System.out;

	/**
	 * Puts standard output back.
	 */
	@After
	public void restore() {
		// configure replaces System.out, so it is put back after every test.
		System.setOut(stdout);
	}

	/**
	 * Configure the manager from the text; a ConsoleHandler it makes writes to the returned buffer.
	 * @param String text
	 * @return ByteArrayOutputStream
	 */
	static ByteArrayOutputStream configure(String text) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Set before readConfiguration, so a ConsoleHandler made there writes to this buffer.
		// Autoflush pushes each line out at once.
		System.setOut(new PrintStream(out, true));
		LogManager.getLogManager().readConfiguration(new ByteArrayInputStream(text.getBytes()));
		return out;
	}

	/**
	 * TestLogging's four SEVERE records come out of a configured ConsoleHandler.
	 */
	@Test
	public void testLoggingPrintsFourSevereRecords() throws Exception {
		ByteArrayOutputStream out = configure("handlers=com.belderex.util.logging.ConsoleHandler\n.level=ALL\n");
		TestLogging.log();
		String text = out.toString();
		// The piece count minus one is the number of occurrences. Trailing empty pieces are
		// dropped, which is harmless here because the text does not end with this string.
		assertEquals(4, text.split("level=SEVERE").length - 1);
		assertEquals(4, text.split("logger=traderserve").length - 1);
		assertEquals(4, text.split("frame=java.lang.NumberFormatException").length - 1);
		for (int index = 0; index < 4; index++) {
			assertTrue(text.contains("message=For input string: \"argh\"" + index + index + "\n"));
		}
	}

	/**
	 * A record passes when its level is at least the logger's, which comes from
	 * "&lt;name&gt;.level", else ".level", on known and new loggers.
	 */
	@Test
	public void testLoggerLevels() throws Exception {
		// Made before configuration, so readConfiguration must set its level. "other" is made
		// afterwards and is set through getLogger.
		Logger known = Logger.getLogger("known");
		// The handler level of ALL keeps the handler from filtering out the FINE record.
		ByteArrayOutputStream out = configure("handlers=com.belderex.util.logging.ConsoleHandler\n.level=WARNING\nknown.level=FINE\ncom.belderex.util.logging.ConsoleHandler.level=ALL\n");
		// global has no key of its own, so it takes ".level".
		assertEquals(Level.WARNING, Logger.global.getLevel());
		Logger other = Logger.getLogger("other");
		known.log(Level.FINE, "fine passes");
		// FINER (400) is below FINE (500) and is dropped.
		known.log(Level.FINER, "finer stops");
		// INFO (800) is below WARNING (900) and is dropped.
		other.log(Level.INFO, "info stops");
		other.log(Level.WARNING, "warning passes");
		String text = out.toString();
		assertTrue(text.contains("fine passes"));
		assertTrue(text.contains("warning passes"));
		assertFalse(text.contains("stops"));
	}

	/**
	 * A handler class that cannot be made is skipped, the others are made, and a new logger
	 * without level keys is at INFO.
	 */
	@Test
	public void testHandlerThatCannotBeMade() throws Exception {
		// The unknown class is printed and skipped. The space after the comma is also a separator.
		ByteArrayOutputStream out = configure("handlers=com.belderex.util.logging.NoSuchHandler, com.belderex.util.logging.ConsoleHandler\n");
		assertEquals(1, LogManager.getLogManager().getGlobalHandlers().length);
		Logger logger = Logger.getLogger("plain");
		// There is no ".level" key, so the logger keeps its initial INFO.
		assertEquals(Level.INFO, logger.getLevel());
		logger.log(Level.INFO, "still logged");
		assertTrue(out.toString().contains("message=still logged"));
	}

	/**
	 * Log.loadProperties reads a file: URL when no relative class is set, and fails on a missing
	 * resource.
	 */
	@Test
	public void testLoadProperties() throws Exception {
		File file = File.createTempFile("logging", ".properties");
		file.deleteOnExit();
		FileWriter writer = new FileWriter(file);
		// An empty "handlers" value makes no handler.
		writer.write("handlers=\nfrom.file=yes\n");
		writer.close();
		try {
			// Clearing loaded makes loadProperties read again.
			Log.loaded = false;
			// With no relative class, the path is read as a URL.
			Log.setRelativeClass(null);
			Log.setRelativePath(file.toURI().toURL().toString());
			Log.loadProperties();
			assertEquals("yes", LogManager.getLogManager().getProperty("from.file"));
			Log.loaded = false;
			Log.setRelativeClass(Log.class);
			Log.setRelativePath("missing.properties");
			try {
				Log.loadProperties();
				fail();
			} catch (IllegalStateException e) {
				assertTrue(e.getMessage().startsWith("Input Stream is null"));
			}
		} finally {
			// Later tests need the default path and must not reload it.
			Log.setRelativePath("logging.properties");
			Log.loaded = true;
		}
	}

	/**
	 * Log.out logs each printed line to the global logger, and Log.log a throwable.
	 */
	@Test
	public void testLogOut() throws Exception {
		ByteArrayOutputStream out = configure("handlers=com.belderex.util.logging.ConsoleHandler\n.level=ALL\n");
		// With no line end yet, nothing is logged. The println completes a single record, "half
		// line".
		Log.out.print("half");
		Log.out.println(" line");
		Log.log(new IllegalStateException("bad"));
		String text = out.toString();
		// Log.out logs to global at INFO.
		assertTrue(text.contains("logger=global,\nlevel=INFO,thread="));
		assertTrue(text.contains("\nmessage=half line\n"));
		assertTrue(text.contains("\nmessage=Exception\nexception=bad,frame=java.lang.IllegalStateException: bad"));
	}

	/**
	 * SimpleFormatter prints the cause chain innermost first; XMLFormatter writes the optional
	 * elements only when they are set, with XML's special characters escaped.
	 */
	@Test
	public void testFormatters() {
		LogRecord record = new LogRecord(Level.WARNING, "msg");
		record.setThrown(new RuntimeException("outer", new IOException("inner")));
		String text = new SimpleFormatter().format(record);
		assertTrue(text.indexOf("exception=inner") < text.indexOf("exception=outer"));
		// This also checks that "inner" is found at all, since indexOf's -1 would pass the
		// previous check.
		assertTrue(text.indexOf("exception=inner") > 0);

		record = new LogRecord(Level.WARNING, "1 < 2 & 3");
		record.setLoggerName("app");
		record.setSourceClassName("Source");
		record.setSourceMethodName("run");
		record.setParameters(new Object[] {"p", new Integer(2)});
		// The "<" and ">" must come out escaped inside a frame.
		record.setThrownStackTrace("at A.<init>");
		text = new XMLFormatter().format(record);
		String[] elements = {"<logger>app</logger>", "<level>WARNING</level>", "<class>Source</class>", "<method>run</method>",
			"<param>p</param>", "<param>2</param>", "<message>1 &lt; 2 &amp; 3</message>", "<exception>\n        <frame>at A.&lt;init&gt;        </frame>"};
		for (int index = 0; index < elements.length; index++) {
			assertTrue(elements[index], text.contains(elements[index]));
		}
		// A record with no logger, source, parameters, message or throwable gives none of the
		// optional elements.
		text = new XMLFormatter().format(new LogRecord(Level.INFO, null));
		assertFalse(text.contains("<logger>") || text.contains("<class>") || text.contains("<param>") || text.contains("<message>") || text.contains("<exception>"));
	}
}
