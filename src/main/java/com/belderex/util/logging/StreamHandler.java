package com.belderex.util.logging;

import java.io.OutputStream;

/**
 * Output stream based log handler.
 */
public class StreamHandler extends Handler
{
	/**
	 * Construct a new handler.
	 */
	public StreamHandler()
	{
		// No stream is set yet, so publish, flush and close do nothing until setOutputStream
		// supplies one.
		super(new SimpleFormatter());
	}
	
	/**
	 * Construct a new stream handler using the specified output stream and
	 * formatter.
	 * 
	 * @param out the output stream
	 * @param formatter the formatter
	 */
	public StreamHandler(OutputStream out,Formatter formatter)
	{
		super(formatter);
		this.out = out;
	}
	
	/* (non-Javadoc)
	 * @see com.belderex.util.logging.Handler#publish(com.belderex.util.logging.LogRecord)
	 */
	public void publish(LogRecord record)
	{
		if(!isLoggable(record)) return;
		
		// The formatter's head is written at most once, before the first record.
		publishHead();
		try
		{
			if(out != null)
			{
				out.write(getFormatter().format(record).getBytes(getEncoding()));
				out.flush();
			}
		}
		catch(Exception e)
		{
			// Write failures are kept on the handler and go to standard error; they are never
			// thrown to the logging caller.
			setException(e);
			e.printStackTrace();
		}
	}
	
	protected void publishHead()
	{
		if(headPublished) return;
		
		if(out != null)
		{
			headPublished = true;
			try
			{
				out.write(getFormatter().getHead(this).getBytes(getEncoding()));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.belderex.util.logging.Handler#close()
	 */
	public void close()
	{
		try
		{
			if(out != null)
			{
				// If nothing was ever published, the head is written here so the tail always
				// follows a head.
				publishHead();
				out.write(getFormatter().getTail(this).getBytes(getEncoding()));
				out.close();
				// Clearing the stream makes later publish, flush and close calls no-ops, and the
				// next stream gets its own head.
				out = null;
				headPublished = false;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/* (non-Javadoc)
	 * @see com.belderex.util.logging.Handler#flush()
	 */
	public void flush()
	{
		try
		{
			if(out != null)
			{
				out.flush();
			}		
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Set the output stream.
	 * 
	 * @param out the output stream
	 */
	public void setOutputStream(OutputStream out)
	{
		// The old stream is closed, with its tail, only when a different stream replaces it.
		// Passing the same stream again leaves it open.
		if((this.out != null)&&(this.out != out)) close();
		this.out = out;
	}
	
	private OutputStream out;
	private boolean headPublished;
}
