package com.belderex.util.logging;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Holds the logging configuration and the global handlers.
 */
public class LogManager {

	/**
	 * The one manager.
	 */
	protected static LogManager manager;

	/**
	 * Configuration properties.
	 */
	protected Properties properties = new Properties();

	/**
	 * Handlers every logger publishes to.
	 */
	protected Handler[] globalHandlers = new Handler[0];

	/**
	 * Returns the one manager; the first call loads the configuration with
	 * <code>Log.loadProperties()</code>.
	 * @return LogManager
	 */
	public static synchronized LogManager getLogManager() {
		if (manager == null) {
			// The manager is set before loading, so handlers made by the load reach it.
			manager = new LogManager();
			try {
				Log.loadProperties();
			} catch (Exception e) {
				// A failed load is only printed. The manager is still returned, with empty
				// properties and no global handlers.
				e.printStackTrace();
			}
		}
		return manager;
	}

	/**
	 * Load the configuration, replace the global handlers with those named in "handlers" and set
	 * each logger's level.
	 * @param InputStream is
	 * @throws IOException if the properties cannot be read
	 */
	public synchronized void readConfiguration(InputStream is) throws IOException {
		// The new properties are loaded into a fresh object, so a stream that fails to read leaves
		// the old properties and handlers in place.
		Properties newProperties = new Properties();
		newProperties.load(is);
		properties = newProperties;
		// The old handlers are closed before any new one is made.
		for (int index = 0; index < globalHandlers.length; index++) {
			globalHandlers[index].close();
		}
		globalHandlers = new Handler[0];
		Vector handlers = new Vector();
		// Names are split on spaces and commas. A missing or empty "handlers" key gives no
		// handlers.
		StringTokenizer names = new StringTokenizer(properties.getProperty("handlers", ""), " ,");
		while (names.hasMoreTokens()) {
			try {
				// Each class needs a public no-argument constructor. A class that cannot be made
				// is printed and skipped, and the rest are still made.
				handlers.addElement((Handler)Class.forName(names.nextToken()).newInstance());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		globalHandlers = (Handler[])handlers.toArray(new Handler[handlers.size()]);
		// Loggers that already exist are given levels again. One with no matching key keeps its
		// current level.
		Logger[] loggers = getLoggers();
		for (int index = 0; index < loggers.length; index++) {
			configure(loggers[index]);
		}
	}

	/**
	 * Set the logger's level from "&lt;logger name&gt;.level", else ".level"; with neither it is
	 * left as it is.
	 * @param Logger logger
	 */
	protected void configure(Logger logger) {
		Level level = Level.parseString(getProperty(logger.getName() + ".level"));
		if (level == null) {
			level = Level.parseString(getProperty(".level"));
		}
		if (level != null) {
			logger.setLevel(level);
		}
	}

	/**
	 * Returns a configuration value.
	 * @param String name
	 * @return String value or null
	 */
	public String getProperty(String name) {
		return properties.getProperty(name);
	}

	/**
	 * Returns the global handlers.
	 * @return Handler[] never null
	 */
	public Handler[] getGlobalHandlers() {
		return globalHandlers;
	}

	/**
	 * Returns every logger.
	 * @return Logger[] in name order
	 */
	public Logger[] getLoggers() {
		// This takes the same lock that Logger.getLogger uses. The TreeMap gives the array in name
		// order.
		synchronized (Logger.loggers) {
			return (Logger[])Logger.loggers.values().toArray(new Logger[0]);
		}
	}
}
