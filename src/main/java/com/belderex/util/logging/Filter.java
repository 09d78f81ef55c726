package com.belderex.util.logging;

/**
 * API for loggable.
 */
public interface Filter {

  /**
  * Indicates whether to decide if a given <code>LogRecord</code> should be forwarded to
  * a <code>Handler</code>.
  * @param LogRecord record is the <code>LogRecord</code> to be published.
  * @return boolean indicating whether the <code>LogRecord</code> should be logged.
  */
  boolean isLoggable(LogRecord record);
}
