package com.belderex.util.logging;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * API class for log handlers. Classes and properties to extending Handler.
 *
 * <i>example:</i><br>
 * Suppose I wrote a <code>log.MyLoggingHandler</code> class and I want to use it in a property file, the property
 * entries become: <code>log.MyLoggingHandler.prop</code>. The property name can be anything I chose.
 * <i>example:</i><br>
 * <code>log.MyLoggingHandler.logfilename=my.log</code>
 */
public abstract class Handler {

  /**
  * Handler services <code>Filter</code> instance.
  */
  private Filter filter;

  /**
   * Formatter being used.
   */
  private Formatter formatter;

	/**
	 * Encoding of the data.
	 */
	private String encoding = "UTF-8";

  /**
  * Usually set the <code>Handler</code> logging level.
  */
  private Level level = Level.ALL;

  /**
   * Error that occurred during logging by this handler.
   */
  private Exception exception;

  /**
   * Initialize the <code>Handler</code> without a formatter.
   */
  protected Handler() {
	}

  /**
   * Construct a <code>Handler</code> with explicit Formatter.
   *
   * @param Formatter formatter the default <code>Formatter</code>
   */
  protected Handler(Formatter formatter) {
    // The formatter may be null. Subclasses that format records must handle that case.
    this.formatter = formatter;
  }

  /**
  * Prepare the implementation class publish the LogRecord.
  *
  * @param LogRecord logRecord the <code>LogRecord</code> to be published
  */
  public abstract void publish(LogRecord logRecord);

   /**
   * Prepare the implementation class close <code>Handler</code>.
   */
  public abstract void close();

  /**
   * Prepare the implementation class force any buffered output to be written to the outputstream.
   */
  public abstract void flush();

	/**
	 * Returns log charset.
	 * @return String encoding
	 */
	public String getEncoding() {
		return encoding;
	}

	/**
	 * Sets log charset.
	 * @param String encoding
	 */
	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

  /**
   * Error that occurred during logging by this handler.
   * @return Exception exception
   */
  public Exception getException() {
    return exception;
  }

  /**
   * Sets the error.
   * @param Exception exception
   */
  public void setException(Exception exception) {
    this.exception = exception;
  }

  /**
  * Returns <code>Filter</code> that verifies <code>LogRecord</code> before the record is formatted and published by
  * <code>Handler</code>.
  *
  * @return Filter the <code>Handler</code>'s <code>Filter</code> to verify
  */
  public Filter getFilter() {
      return filter;
  }

  /**
  * Sets the filter that decides whether to publish a LogRecord to this Handler.
  *
  * @param Filter filter
  */
  public void setFilter(Filter filter) {
    this.filter = filter;
  }

  /**
   * Returns <code>Formatter</code> that formats <code>LogRecord</code> before the record is published by
   * <code>Handler</code>.
   * @return Formatter the <code>Handler</code>'s <code>Formatter</code> to format
   */
  public Formatter getFormatter() {
    return formatter;
  }

  /**
   * Indicate how to format the <code>LogRecord</code> before publish.
   * @param Formatter formatter that is used to format all future LogRecords.
   */
  public void setFormatter(Formatter formatter) {
    this.formatter = formatter;
  }

  /**
   * Returns the log level of this log handler.
   *
   * @return Level indicating the Level of the log handler.
   */
  public Level getLevel() {
    return level;
  }

  /**
  * Indicate (to the log handler) the log level required to trigger the <code>Handler</code>.
  * <i>usage:</i><br>
  * <code>logHandler.setLevel(Level.FINE);</code><br>
  * Usually the log level are inherited in a property file
  *
  * @param Level level indicating the new Level of the log handler
  */
  public void setLevel(Level level) {
    this.level = level;
  }

  /**
   * Returns <code>true</code> if <code>LogRecord</code> needs to be logged.
   *
   * @param LogRecord is the <code>LogRecord</code> to be logged if pass the criteria
   * @return boolean indicate weather this <code>LogRecord</code> can be logged
   */
  public boolean isLoggable(LogRecord logRecord) {
    // Level values are compared as plain numbers: a record passes when its value is at least the
    // handler's level. The filter is only checked after the level test passes, and a null filter
    // lets every such record through.
    return
      logRecord.getLevel().intValue() >= level.intValue()
      && (filter == null || filter.isLoggable(logRecord));
  }

  /**
   * Display <code>Handler</code> information to facilitate debug.
   *
   * @return the status of <code>Handler</code>
   */
  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append("Class=");
    buf.append(getClass().getName());
    buf.append("\nLevel=");
    buf.append(level);
    buf.append("\nFormatter=");
    buf.append(formatter);
    buf.append("\nFilter=");
    buf.append(filter);
		buf.append("\nEncoding=");
		buf.append(encoding);
    buf.append("\nException=");
    // A stack trace is only added when an exception is set; otherwise the "Exception=" line stays
    // empty.
    if (exception != null) {
      StringWriter stringWriter = new StringWriter();
      exception.printStackTrace(new PrintWriter(stringWriter));
      buf.append(stringWriter.toString());
    }
    return buf.toString();
  }
}
