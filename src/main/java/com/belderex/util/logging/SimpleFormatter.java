/*
 * Renders a log record as comma-separated key=value text, adding optional fields only when they
 * are present and moving the level and the message onto new lines. Thrown information comes last:
 * logThrown prefers the live Throwable and falls back to stored trace text, and log writes each
 * wrapped cause before the throwable itself, so the innermost cause appears first.
 */
package com.belderex.util.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Date;

/**
 * Default Logging formatter.
 */
public class SimpleFormatter extends Formatter
{
	/**
	 * Format the message as a simple logging type format.
	 * 
	 * @param record the record
	 * @return the formatted record
	 */
	public String format(LogRecord record)
	{
		StringBuffer buf = new StringBuffer();
		
		buf.append("time=");
		buf.append(new Date(record.getMillis()));
		buf.append(",millis=");
		buf.append(record.getMillis());
		buf.append(",sequence=");
		buf.append(record.getSequenceNumber());
		
		if(record.getLoggerName() != null)
		{
			buf.append(",logger=");
			buf.append(record.getLoggerName());
		}
		
		buf.append(",\nlevel=");
		buf.append(record.getLevel());
		
		if(record.getSourceClassName() != null)
		{
			buf.append(",class=");
			buf.append(record.getSourceClassName());
		}
		
		if(record.getSourceMethodName() != null)
		{
			buf.append(",method=");
			buf.append(record.getSourceMethodName());
		}
		
		buf.append(",thread=");
		buf.append(record.getThreadID());
		
		if(record.getParameters()!= null)
		{
			for(int index = 0;index < record.getParameters().length;index ++)
			{
				buf.append(",param=");
				// A null parameter is written as "null"; parameters a and b give
				// ",param=a,param=b".
				buf.append(record.getParameters()[index]);
			}
		}
		
		if(record.getMessage() != null)
		{
			buf.append("\nmessage=");
			buf.append(record.getMessage());
		}
		
		logThrown(buf,record);
		
		// The trailing newline keeps consecutive records apart in a stream.
		buf.append("\n");
		return(buf.toString());
	}
	protected void logThrown(StringBuffer buf,LogRecord record)
	{
		if(record.getThrown() != null)
		{
			log(buf,record.getThrown());
		}
		else if(record.getThrownStackTrace() != null)
		{
			// Stored trace text is appended as it is, with no exception= prefix.
			buf.append(record.getThrownStackTrace());
		}
	}
	public void log(StringBuffer buf,Throwable throwable)
	{
		// Links are followed in this order: an InvocationTargetException's target, an
		// SQLException's next exception, a RemoteException's detail; only when the matching link
		// is null does a throwable fall through to the reflective getCause.
		if((throwable instanceof InvocationTargetException)&&(((InvocationTargetException)throwable).getTargetException() != null))
		{
			log(buf,((InvocationTargetException)throwable).getTargetException());
		}
		else if((throwable instanceof SQLException)&&(((SQLException)throwable).getNextException() != null))
		{
			log(buf,((SQLException)throwable).getNextException());
		}
		else if((throwable instanceof RemoteException)&&(((RemoteException)throwable).detail != null))
		{
			log(buf,((RemoteException)throwable).detail);
		}
		else
		{
			try
			{
				// Any failure of the reflective lookup or call is swallowed, and the throwable is
				// then written without its cause.
				if(throwable.getClass().getMethod("getCause",null) != null)
				{
					Throwable cause = (Throwable)throwable.getClass().getMethod("getCause",null).invoke(throwable,null);
					
					if(cause != null)
					{
						log(buf,cause);
					}
				}
			}
			catch(Exception e) {}
		}
		
		buf.append("\nexception=");
		buf.append(throwable.getMessage());
		buf.append(",frame=");
		StringWriter writer = new StringWriter();
		throwable.printStackTrace(new PrintWriter(writer));
		buf.append(writer.toString());
	}
}
