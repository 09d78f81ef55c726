package com.belderex.util.logging;

/**
 * Handler which use for output.
 */
public class ConsoleHandler extends StreamHandler {

	/**
	 * Initializes default log handler.
	 */
	public ConsoleHandler() {
		// The formatter passed here is only the default; init may replace it from the ".formatter"
		// property, and the level from ".level".
		super(System.out, new SimpleFormatter());
		init(
			SimpleFormatter.class.getName(),
			Level.INFO
		);
	}

	/**
	 * Nothing to close for console log handler, do not need to worr about stream.
	 */
	public void close() {
	}

	/**
	 * Use properties to initialized.
	 * @param String defaultFormatter
	 * @param Level defaultLevel
	 */
	protected void init(
		String defaultFormatter,
		Level defaultLevel
	) {

		try {
			String newFormatter = LogManager.getLogManager().getProperty(getClass().getName() + ".formatter");
			if (newFormatter != null) {
				setFormatter((Formatter)Class.forName(newFormatter).newInstance());
			}
		} catch (Exception e) {
			// A bad formatter class name is printed and skipped, so the handler keeps its current
			// formatter.
			e.printStackTrace();
		}

		// Property keys use the runtime class name, so a subclass reads its own keys rather than
		// ConsoleHandler's.
		Level newLevel = Level.parseString(LogManager.getLogManager().getProperty(getClass().getName() + ".level"));
		setLevel(newLevel != null ? newLevel : defaultLevel);
	}

}
