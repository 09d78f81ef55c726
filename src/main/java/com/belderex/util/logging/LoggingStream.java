package com.belderex.util.logging;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Print stream that logs each printed line to its logger at its level.
 */
public class LoggingStream extends PrintStream {

	/**
	 * Logger the lines go to.
	 */
	protected Logger logger;

	/**
	 * Level of the logged lines.
	 */
	protected Level level;

	/**
	 * Text of the line not yet logged.
	 */
	protected ByteArrayOutputStream line;

	/**
	 * Construct a logging stream; it does not reach the <code>LogManager</code> before the first
	 * line.
	 * @param Logger logger
	 * @param Level level
	 */
	public LoggingStream(Logger logger, Level level) {
		// The buffer passed here becomes out, so every byte printed lands in line.
		super(new ByteArrayOutputStream());
		this.line = (ByteArrayOutputStream)out;
		this.logger = logger;
		this.level = level;
	}

	/**
	 * A line end logs the line; a carriage return is dropped.
	 * @param int b
	 */
	public synchronized void write(int b) {
		if (b == '\n') {
			// A "\r\n" ending gives one record, because the carriage return is dropped.
			flush();
		} else if (b != '\r') {
			super.write(b);
		}
	}

	/**
	 * Write the bytes one by one, so each line end is seen.
	 * @param byte[] buf
	 * @param int off
	 * @param int len
	 */
	public synchronized void write(byte[] buf, int off, int len) {
		for (int index = off; index < off + len; index++) {
			// Each byte is widened to int. The comparisons with line-end characters still hold.
			write(buf[index]);
		}
	}

	/**
	 * Log the text printed since the last line, if any.
	 */
	public synchronized void flush() {
		super.flush();
		// A newline with no text before it logs nothing.
		if (line.size() > 0) {
			String message = line.toString();
			// The buffer is emptied before logging, so if the handler prints back through this
			// stream, the text is not logged twice.
			line.reset();
			logger.log(level, message);
		}
	}
}
