package com.belderex.util.logging;

/**
 * One logging event passed from a <code>Logger</code> to its handlers.
 */
public class LogRecord {

	/**
	 * Next sequence number in this JVM.
	 */
	protected static long nextSequenceNumber;

	/**
	 * Record level.
	 */
	protected Level level;

	/**
	 * Record message.
	 */
	protected String message;

	/**
	 * Creation time in milliseconds.
	 */
	protected long millis = System.currentTimeMillis();

	/**
	 * Sequence number, one more than the record made before it.
	 */
	protected long sequenceNumber = allocateSequenceNumber();

	/**
	 * Id of the thread that made the record.
	 */
	protected long threadID = Thread.currentThread().getId();

	/**
	 * Name of the logger.
	 */
	protected String loggerName;

	/**
	 * Throwable logged with the record.
	 */
	protected Throwable thrown;

	/**
	 * Stack trace text, used when no throwable is attached.
	 */
	protected String thrownStackTrace;

	/**
	 * Class that issued the record.
	 */
	protected String sourceClassName;

	/**
	 * Method that issued the record.
	 */
	protected String sourceMethodName;

	/**
	 * Message parameters.
	 */
	protected Object[] parameters;

	/**
	 * Construct a record.
	 * @param Level level
	 * @param String message
	 */
	public LogRecord(Level level, String message) {
		// Logger.log reads the level's value, so a record published through a logger must have a
		// non-null level. A null message is allowed.
		this.level = level;
		this.message = message;
	}

	/**
	 * Gives the next sequence number.
	 * @return long sequence number
	 */
	protected static synchronized long allocateSequenceNumber() {
		// Synchronized so two threads never get the same number. The first record gets 0.
		return nextSequenceNumber++;
	}

	/**
	 * Returns the level.
	 * @return Level level
	 */
	public Level getLevel() {
		return level;
	}

	/**
	 * Returns the message.
	 * @return String message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Returns the creation time.
	 * @return long millis
	 */
	public long getMillis() {
		return millis;
	}

	/**
	 * Returns the sequence number.
	 * @return long sequenceNumber
	 */
	public long getSequenceNumber() {
		return sequenceNumber;
	}

	/**
	 * Returns the id of the thread that made the record.
	 * @return long threadID
	 */
	public long getThreadID() {
		return threadID;
	}

	/**
	 * Returns the logger name.
	 * @return String loggerName
	 */
	public String getLoggerName() {
		return loggerName;
	}

	/**
	 * Sets the logger name.
	 * @param String loggerName
	 */
	public void setLoggerName(String loggerName) {
		this.loggerName = loggerName;
	}

	/**
	 * Returns the throwable.
	 * @return Throwable thrown
	 */
	public Throwable getThrown() {
		return thrown;
	}

	/**
	 * Sets the throwable.
	 * @param Throwable thrown
	 */
	public void setThrown(Throwable thrown) {
		// Null means no throwable. The two-argument log passes null.
		this.thrown = thrown;
	}

	/**
	 * Returns the stack trace text.
	 * @return String thrownStackTrace
	 */
	public String getThrownStackTrace() {
		return thrownStackTrace;
	}

	/**
	 * Sets the stack trace text.
	 * @param String thrownStackTrace
	 */
	public void setThrownStackTrace(String thrownStackTrace) {
		// XMLFormatter writes this text, escaped, as a frame.
		this.thrownStackTrace = thrownStackTrace;
	}

	/**
	 * Returns the source class name.
	 * @return String sourceClassName
	 */
	public String getSourceClassName() {
		return sourceClassName;
	}

	/**
	 * Sets the source class name.
	 * @param String sourceClassName
	 */
	public void setSourceClassName(String sourceClassName) {
		this.sourceClassName = sourceClassName;
	}

	/**
	 * Returns the source method name.
	 * @return String sourceMethodName
	 */
	public String getSourceMethodName() {
		return sourceMethodName;
	}

	/**
	 * Sets the source method name.
	 * @param String sourceMethodName
	 */
	public void setSourceMethodName(String sourceMethodName) {
		this.sourceMethodName = sourceMethodName;
	}

	/**
	 * Returns the parameters.
	 * @return Object[] parameters
	 */
	public Object[] getParameters() {
		return parameters;
	}

	/**
	 * Sets the parameters.
	 * @param Object[] parameters
	 */
	public void setParameters(Object[] parameters) {
		// The array is kept as given, not copied, so later changes to it show in the record.
		this.parameters = parameters;
	}
}
