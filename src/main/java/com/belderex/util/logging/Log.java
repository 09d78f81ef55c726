package com.belderex.util.logging;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.Properties;

/**
 * Log manager utilities.
 */
public class Log {

	/**
	 * Print stream that logs to the global logger at INFO.
	 */
	public static PrintStream out = new LoggingStream(Logger.global, Level.INFO);

	/**
	 * Relative class root to get resource path.
	 */
	protected static Class relativeClass = Log.class;

	/**
	 * Relative directory or URL.
	 */
	protected static String relativePath = "logging.properties";

	/**
	 * Configure only once.
	 */
	protected static boolean loaded;
	
	/**
	 * Self properties for anyone knows who loaded them.
	 */
	protected static Properties properties; 

	/**
	 * Log throwable to the global logger.
	 */
	public static void log(Throwable exception) {
		Logger.global.log(Level.INFO, "Exception", exception);
	}

	/**
	 * Get relative file root.
	 * @return Class relativeClass
	 */
	public static Class getRelativeClass() {
		return relativeClass;
	}
	
	/**
	 * Assign relative file root.
	 * @param Class rc
	 */
	public static void setRelativeClass(Class rc) {
		relativeClass = rc;
	}
	
	/**
	 * Reach the folder or URL.
	 * @return String relativePath
	 */
	public static String getRelativePath() {
		return relativePath;
	}
	
	/**
	 * Set the folder or URL.
	 * @param String rp
	 */
	public static void setRelativePath(String rp) {
		relativePath = rp;
	}
	
	/**
	 * Obtain file from relativeClass and relativePath.
	 */
	public static void loadProperties() throws IOException {
		// The loaded flag is set before the load can fail, so a failed load is never retried in
		// this JVM.
		if (loaded) {
			return;
		}
		loaded = true; // no more try
		InputStream is = null;
		try {
			// With no relative class, the path is opened as a URL. Otherwise it is a
			// class-relative resource name.
			if (getRelativeClass() == null || getRelativePath() == null) {
				if (getRelativePath() == null) {
					throw new IllegalStateException("Relative Path is not set.");
				} else {
					try { // try for url now
						is = new URL(getRelativePath()).openStream();
					} catch (Exception e) {
						e.printStackTrace();
						throw new IllegalStateException("Cannot load properties file " + getRelativePath());
					}
				}
			} else {
				is = getRelativeClass().getResourceAsStream(getRelativePath());
			}
			if (is == null) { // resource not found
				// getResourceAsStream gives null when the resource is missing, so this turns that
				// into an exception.
				throw new IllegalStateException("Input Stream is null for " + getRelativeClass() + " " + getRelativePath());
			}
			LogManager.getLogManager().readConfiguration(is);
		} finally { // must close in all case
			// The stream is closed whether or not readConfiguration fails, and a failed close is
			// only printed.
			if (is != null) {
				try {
					is.close();
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}
		}
	}
}
