package com.belderex.util.logging;

/**
 * Named logging level with an integer value; a higher value is more severe.
 */
public class Level {

	/**
	 * Serious failure.
	 */
	public static final Level SEVERE = new Level("SEVERE", 1000);

	/**
	 * Potential problem.
	 */
	public static final Level WARNING = new Level("WARNING", 900);

	/**
	 * Informational message.
	 */
	public static final Level INFO = new Level("INFO", 800);

	/**
	 * Configuration message.
	 */
	public static final Level CONFIG = new Level("CONFIG", 700);

	/**
	 * Tracing information.
	 */
	public static final Level FINE = new Level("FINE", 500);

	/**
	 * Detailed tracing information.
	 */
	public static final Level FINER = new Level("FINER", 400);

	/**
	 * Highly detailed tracing information.
	 */
	public static final Level FINEST = new Level("FINEST", 300);

	/**
	 * Every record passes.
	 */
	public static final Level ALL = new Level("ALL", Integer.MIN_VALUE);

	/**
	 * Turns logging off.
	 */
	public static final Level OFF = new Level("OFF", Integer.MAX_VALUE);

	/**
	 * Every known level, looked up by parseString.
	 */
	protected static final Level[] levels = {SEVERE, WARNING, INFO, CONFIG, FINE, FINER, FINEST, ALL, OFF};

	/**
	 * Level name.
	 */
	protected String name;

	/**
	 * Level value.
	 */
	protected int value;

	/**
	 * Construct a level.
	 * @param String name
	 * @param int value
	 */
	protected Level(String name, int value) {
		this.name = name;
		this.value = value;
	}

	/**
	 * Returns the level value.
	 * @return int value
	 */
	public int intValue() {
		// Logger.log passes a record whose value is at least the logger's. ALL, at
		// Integer.MIN_VALUE, lets every level through.
		return value;
	}

	/**
	 * Returns the level name.
	 * @return String name
	 */
	public String toString() {
		return name;
	}

	/**
	 * Find the level of that name.
	 * @param String name
	 * @return Level the level, or null for null or an unknown name
	 */
	public static Level parseString(String name) {
		// Names match exactly and are case-sensitive, so "info" finds nothing.
		for (int index = 0; index < levels.length; index++) {
			// A null name never equals a level name, so it falls through to null.
			if (levels[index].name.equals(name)) {
				return levels[index];
			}
		}
		// Callers such as LogManager.configure read null as "no such key".
		return null;
	}
}
