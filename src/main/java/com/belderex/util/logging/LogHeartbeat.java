package com.belderex.util.logging;

/**
 * Periodical heartbeat.
 */
public class LogHeartbeat extends Thread {

	/**
	 * Logger name.
	 */
	protected String name;

	/**
	 * Heartbeat level.
	 */
	protected Level level;

	/**
	 * Heartbeat message.
	 */
	protected String message;

	/**
	 * Heartbeat period.
	 */
	protected int seconds;

	/**
	 * Heartbeat at certain period.
	 * @param String name
	 * @param Level level
	 * @param String message
	 * @param int seconds
	 */
	public LogHeartbeat(String name, Level level, String message, int seconds) {
		super("Log Heartbeat"); // thread name
		// A daemon thread does not keep the JVM alive; the self tester turns this off to keep
		// beating until it is stopped.
		setDaemon(true); // does not keep the JVM alive
		this.name = name;
		this.level = level;
		this.message = message;
		this.seconds = seconds;
	}

	/**
	 * Endless loop heart beat.
	 */
	public void run() {
		try {
			for (;;) {
				// The period is in seconds and is multiplied into an int of milliseconds, so very
				// large values overflow. A negative result makes sleep throw
				// IllegalArgumentException, which is not caught.
				sleep(seconds * 1000);
				// The logger is looked up on every beat, not kept between beats.
				Logger.getLogger(name).log(level, message);
			}
		} catch (InterruptedException e) {
			// normal completion
		}
	}

	/**
	 * Self tester.
	 * @param String[] args
	 */
	public static final void main(String[] args) {
		LogHeartbeat heartbeat = new LogHeartbeat("global", Level.FINE, "Heartbeat", 5);
		heartbeat.setDaemon(false);
		heartbeat.start();
	}

}
