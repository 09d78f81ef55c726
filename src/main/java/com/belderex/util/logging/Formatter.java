package com.belderex.util.logging;

/**
 * API class for formatting a <code>LogRecord</code> into text.
 */
public abstract class Formatter {

	/**
	 * Format the record.
	 * @param LogRecord record
	 * @return String the formatted record
	 */
	public abstract String format(LogRecord record);

	/**
	 * Text written before the first record of a handler.
	 * @param Handler handler
	 * @return String empty unless overridden
	 */
	public String getHead(Handler handler) {
		// Empty by default, so a handler writes nothing before its first record or at close unless
		// a subclass overrides these.
		return "";
	}

	/**
	 * Text written when a handler closes.
	 * @param Handler handler
	 * @return String empty unless overridden
	 */
	public String getTail(Handler handler) {
		return "";
	}
}
