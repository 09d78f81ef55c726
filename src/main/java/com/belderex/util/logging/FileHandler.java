package com.belderex.util.logging;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Simple file logging. The output log file.
 */
public class FileHandler extends StreamHandler {

	/**
	 * File for output.
	 */
	protected File file;

	/**
	 * File pattern.
	 */
	protected String pattern;

	/**
	 * Filename.
	 */
	protected String fileName;

	/**
	 * Zero or less turns off rotation, so every record goes to one file with no index or time in
	 * its name.
	 */
	protected int limit; // size limit in bytes
	/**
	 * When count is 0 or 1, the rotation index falls back to 0 after each new name.
	 */
	protected int count; // number of files to use

	/**
	 * Number of file in rotation.
	 */
	protected int countIndex;

	/**
	 * Date formatting used in file name.
	 */
	protected DateFormat dateFormat = new SimpleDateFormat("-yyyy-MM-dd-kk-mm-ss");

	/**
	 * Read default properties and override them with configuration file settings.
	 */
	public FileHandler() {
		super();
		init(
			XMLFormatter.class.getName(),
			Level.ALL,
			"%t/java.log", // pattern, temp directory on Unix and windows
			0, // default limit
			0 // default count
		);
	}

	/**
	 * Read default properties and override them with configuration file settings.
	 */
	public FileHandler(String pattern) throws IOException {
		super();
		init(
			XMLFormatter.class.getName(),
			Level.ALL,
			pattern,
			0, // default limit
			0 // default count
		);
	}

	/**
	 * Read default properties and override them with configuration file settings.
	 */
	public FileHandler(String pattern, int limit, int count) throws IOException {
		super();
		init(
			XMLFormatter.class.getName(),
			Level.ALL,
			pattern,
			limit,
			count
		);
	}

	/**
	 * Publishes the record to the current file, moving to the next file when the size limit is reached.
	 */
	public void publish(LogRecord logRecord) {
		try {
			if (fileName == null) {
				// The first name is only worked out on the first record.
				fileName = allocateFileName();
			}
			File currentFile = newFile(fileName);
			// A rotating file is replaced when it is missing or when it has grown past the limit.
			// This check runs before writing, so a file can go over the limit by one record.
			if (limit > 0 && (!currentFile.exists() || currentFile.length() > limit)) {
				fileName = allocateFileName(); // open next rotating file
				currentFile = newFile(fileName);
			}
			super.publish(logRecord);
			// The stream is closed after every record, so the next length check sees all the
			// written bytes, and each publish opens the file again.
			close(); // close before the file length can be accessed
		} catch (Exception e) {
			setException(e);
			e.printStackTrace();
		}
	}

	/**
	 * Allocate file name.
	 * @return String fileName
	 * @throws if file name cannot be allocated
	 */
	protected String allocateFileName() throws Exception {
		StringBuffer nameBuf = new StringBuffer();
		// Only the first "%h" is replaced, and "%h" takes priority: if it is present, any "%t"
		// stays as it is.
		if (pattern.indexOf("%h") >= 0) {
			nameBuf.append(pattern.substring(0, pattern.indexOf("%h")));
			nameBuf.append(System.getProperty("user.home"));
			nameBuf.append(pattern.substring(pattern.indexOf("%h") + 2));
		} else if (pattern.indexOf("%t") >= 0) {
			nameBuf.append(pattern.substring(0, pattern.indexOf("%t")));
			// "%t" becomes a fixed directory picked by the separator, not java.io.tmpdir.
			if (File.separatorChar == '/') {
				nameBuf.append("/var/tmp");
			} else {
				nameBuf.append("C:/temp");
			}
			nameBuf.append(pattern.substring(pattern.indexOf("%t") + 2));
		} else {
			nameBuf.append(pattern);
		}
		// The dot is looked for in the pattern but used to cut the expanded name. For example,
		// with pattern "%t/java.log", index 2 and limit > 0, the name is
		// "/var/tmp/java2-2024-01-05-13-07-09.log".
		if (limit > 0 && pattern.lastIndexOf('.') > 0) { // file name is 'file.ext'
			String fullName = nameBuf.toString();
			nameBuf = new StringBuffer(fullName.substring(0, fullName.lastIndexOf('.'))); // just file name
			nameBuf.append(countIndex);
			// The "kk" hour runs from 1 to 24 and the time is only to the second, so two files
			// made in the same second with the same index share one name.
			nameBuf.append(dateFormat.format(new Date()));
			nameBuf.append(pattern.substring(pattern.lastIndexOf('.'))); // just extension
		} else if (limit > 0) { // file name is 'file'
			nameBuf.append(countIndex);
			nameBuf.append(dateFormat.format(new Date()));
		}
		// The index goes up even when limit is 0, where it is never used.
		if (++countIndex >= count) {
			countIndex = 0;
		}
		return nameBuf.toString();
	}

	/**
	 * Open a new file if needed.
	 * @param String fileName
	 * @return File
	 * @throws Exception if file cannot be open
	 */
	protected File newFile(String fileName) throws Exception {
		if (fileName == null) {
			throw new IllegalStateException("File Name is null.");
		}
		if (file == null) {
			file = new File(fileName);
		}
		// The File object is rebuilt when the name changes, so it always points at the current
		// file name.
		if (!file.getPath().equals(fileName)) { // file pointer different from target
			file = new File(fileName);
		}
		if (file.getParentFile() != null && !file.getParentFile().exists()) {
			// A failure to create the directories is ignored here; it shows up when the stream is
			// opened.
			file.getParentFile().mkdirs(); // create the target directory
		}
		setOutputStream(newOutputStream(file));
		// The head is written each time a file is opened, which here means once for every record
		// published.
		publishHead();
		return file;
	}

	/**
	 * Creates a new output stream for the given file and returning it.
	 *
	 * @param File file which stream is created.
	 * @return OutputStream file output stream.
	 */
	protected static OutputStream newOutputStream(File file) throws Exception {
		if (file == null) {
			throw new IllegalArgumentException("File does not exist.");
		}
		if (file.exists()) {
			// An existing file is appended to, so reopening keeps the earlier records.
			return new FileOutputStream(file.getPath(), true); // append to the file
		} else {
			return new FileOutputStream(file.getPath());
		}
	}

	/**
	 * Use configuration file to initialize level, format, and so on.
	 * @param String defaultFormatter log formatter class name
	 * @param Level defaultLevel log level
	 * @param String defaultPattern log file pattern
	 * @param int defaultLimit log file size limit
	 * @param int defaultCount log sub-file number limit
	 */
	protected void init(
		String defaultFormatter,
		Level defaultLevel,
		String defaultPattern,
		int defaultLimit,
		int defaultCount
	) {

		try {
			String newFormatter = LogManager.getLogManager().getProperty(getClass().getName() + ".formatter");
			// The formatter class needs a public no-argument constructor.
			setFormatter((Formatter)Class.forName(newFormatter != null ? newFormatter : defaultFormatter).newInstance());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Property keys depend on getClass(), so subclasses need their own entries.
		Level newLevel = Level.parseString(LogManager.getLogManager().getProperty(getClass().getName() + ".level"));
		setLevel(newLevel != null ? newLevel : defaultLevel);

		try {
			String newPattern = LogManager.getLogManager().getProperty(getClass().getName() + ".pattern");
			pattern = newPattern != null ? newPattern : defaultPattern;
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			String newLimit = LogManager.getLogManager().getProperty(getClass().getName() + ".limit");
			// A limit that is not a number is printed, and the field keeps its earlier value,
			// which is 0, and not the default limit.
			limit = newLimit != null ? Integer.parseInt(newLimit) : defaultLimit;
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			String newCount = LogManager.getLogManager().getProperty(getClass().getName() + ".count");
			count = newCount != null ? Integer.parseInt(newCount) : defaultCount;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
