package com.belderex.util.logging;

import java.util.Map;
import java.util.TreeMap;

/**
 * Named logger that publishes records to the global handlers of the <code>LogManager</code>.
 * Its static part and constructor never call the <code>LogManager</code>, because creating the
 * manager loads the configuration through <code>Log</code>, whose <code>out</code> needs
 * <code>global</code>.
 */
public class Logger {

	/**
	 * Every logger by name, in name order.
	 */
	protected static Map loggers = new TreeMap();

	/**
	 * Logger named "global".
	 */
	public static Logger global = new Logger("global");

	/**
	 * Logger name.
	 */
	protected String name;

	/**
	 * Records below this level are not published.
	 */
	protected Level level = Level.INFO;

	/**
	 * Construct and register a logger.
	 * @param String name
	 */
	protected Logger(String name) {
		this.name = name;
		// The static field loggers is declared before global, so it exists when global registers
		// itself here during class initialisation.
		loggers.put(name, this);
	}

	/**
	 * Returns the one logger of that name, made and configured on first use.
	 * @param String name
	 * @return Logger
	 */
	public static Logger getLogger(String name) {
		Logger logger;
		// Lookup and creation share one lock, so two threads never make two loggers with the same
		// name.
		synchronized (loggers) {
			logger = (Logger)loggers.get(name);
			if (logger != null) {
				return logger;
			}
			logger = new Logger(name);
		}
		// This runs outside the map's lock. The first call loads the configuration under the
		// manager's lock and then takes the map's lock in getLoggers. Until this call returns,
		// another thread may see the new logger at INFO.
		LogManager.getLogManager().configure(logger);
		return logger;
	}

	/**
	 * Returns the logger name.
	 * @return String name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the logger level.
	 * @return Level level
	 */
	public Level getLevel() {
		return level;
	}

	/**
	 * Sets the logger level.
	 * @param Level level
	 */
	public void setLevel(Level level) {
		this.level = level;
	}

	/**
	 * Log a message.
	 * @param Level level
	 * @param String message
	 */
	public void log(Level level, String message) {
		// A null throwable means the record carries none.
		log(level, message, null);
	}

	/**
	 * Log a message with a throwable.
	 * @param Level level
	 * @param String message
	 * @param Throwable thrown
	 */
	public void log(Level level, String message, Throwable thrown) {
		LogRecord record = new LogRecord(level, message);
		record.setLoggerName(name);
		record.setThrown(thrown);
		log(record);
	}

	/**
	 * Publish the record to every global handler when its level is at least this logger's level.
	 * @param LogRecord record
	 */
	public void log(LogRecord record) {
		// The manager is reached before the level test, so the configuration, and with it this
		// logger's level, is loaded by the first record.
		Handler[] handlers = LogManager.getLogManager().getGlobalHandlers();
		// For example, FINE (500) on a logger at INFO (800) is dropped.
		if (record.getLevel().intValue() < level.intValue()) {
			return;
		}
		for (int index = 0; index < handlers.length; index++) {
			// The array was read once, so a concurrent readConfiguration does not change which
			// handlers get this record.
			handlers[index].publish(record);
		}
	}

	/**
	 * Display logger information.
	 * @return String name and level
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("Name=");
		buf.append(name);
		buf.append("\nLevel=");
		buf.append(level);
		return buf.toString();
	}
}
