package com.belderex.util.logging;

import java.util.Date;

/**
 * XML Logging formatter.
 */
public class XMLFormatter extends SimpleFormatter
{
	/**
	 * Format the record as an XML type format.
	 * 
	 * @param record the record
	 * @return the formatted record
	 */
	public String format(LogRecord record)
	{
		// Each field is an element on its own indented line. As in the superclass, elements whose
		// values are null are left out.
		StringBuffer buf = new StringBuffer();
		
		buf.append("<record>\n");
		buf.append("    <time>");
		buf.append(new Date(record.getMillis()));
		buf.append("</time>\n");
		buf.append("    <millis>");
		buf.append(record.getMillis());
		buf.append("</millis>\n");
		buf.append("    <sequence>");
		buf.append(record.getSequenceNumber());
		buf.append("</sequence>\n");
		
		if(record.getLoggerName() != null)
		{
			buf.append("    <logger>");
			buf.append(record.getLoggerName());
			buf.append("</logger>\n");
		}
		
		buf.append("    <level>");
		buf.append(record.getLevel());
		buf.append("</level>\n");
		
		if(record.getSourceClassName() != null)
		{
			buf.append("    <class>");
			buf.append(record.getSourceClassName());
			buf.append("</class>\n");
		}
		
		if(record.getSourceMethodName() != null)
		{
			buf.append("    <method>");
			buf.append(record.getSourceMethodName());
			buf.append("</method>\n");
		}
		
		buf.append("    <thread>");
		buf.append(record.getThreadID());
		buf.append("</thread>\n");
		
		if(record.getParameters()!= null)
		{
			for(int index = 0;index < record.getParameters().length;index ++)
			{
				// Params are indented one level deeper than the other elements.
				buf.append("        <param>");
				buf.append(escape(record.getParameters()[index]));
				buf.append("</param>\n");
			}
		}
		
		if(record.getMessage() != null)
		{
			buf.append("    <message>");
			buf.append(escape(record.getMessage()));
			buf.append("</message>\n");
		}
		
		// This checks the same two sources logThrown uses, so the exception block appears exactly
		// when logThrown has something to write.
		if((record.getThrown() != null)||(record.getThrownStackTrace() != null))
		{
			buf.append("    <exception>");
			
			buf.append("\n        <frame>");
			// The trace text is written inside the frame element in the superclass's plain text
			// form, escaped as frames such as "<init>" hold XML's special characters.
			StringBuffer thrown = new StringBuffer();
			logThrown(thrown,record);
			buf.append(escape(thrown));
			buf.append("        </frame>\n");
			
			buf.append("</exception>\n");
		}
		
		buf.append("</record>\n");
		return(buf.toString());
	}
	
	/**
	 * Replace the characters that XML gives a meaning to by their entities.
	 * 
	 * @param text the text
	 * @return the escaped text
	 */
	protected String escape(Object text)
	{
		return(String.valueOf(text).replace("&","&amp;").replace("<","&lt;").replace(">","&gt;"));
	}
}
