/*
 * Shows log records in a Swing window whose panel does the rendering; this handler only filters by
 * level and forwards publish and flush to that panel. The level and the frame's close operation
 * come from LogManager properties keyed by the runtime class name, so a subclass reads its own
 * keys.
 */
package com.belderex.util.logging;

import java.awt.BorderLayout;

import javax.swing.JFrame;

/**
 * Swing console handler.
 */
public class SwingConsoleHandler extends Handler
{
	/**
	 * Construct a default Swing console handler.
	 */
	public SwingConsoleHandler()
	{
		this(new XMLFormatter());
	}
	/**
	 * Construct a Swing console handler using the specified formatter.
	 * 
	 * @param formatter the formatter
	 */
	public SwingConsoleHandler(Formatter formatter)
	{
		super(formatter);
		
		// Only a non-null parse result replaces the level the handler already has.
		Level level = Level.parseString(LogManager.getLogManager().getProperty(getClass().getName()+".level"));
		if(level != null) setLevel(level);
		
		// The consolePanel field initializer has already run once super returned, so the frame is
		// built around an existing panel.
		getConsoleFrame().show();
	}
	
	/**
	 * Get the console frame.
	 * 
	 * @return the console frame
	 */
	public JFrame getConsoleFrame()
	{
		if(consoleFrame == null)
		{
			consoleFrame = new JFrame();
			consoleFrame.setTitle("Logger Console");
			
			// Names must match exactly; any other value, or none, leaves Swing's default close
			// operation in place.
			if("DO_NOTHING_ON_CLOSE".equals(LogManager.getLogManager().getProperty(getClass().getName()+".defaultCloseOperation")))
			{
				consoleFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
			}
			else if("HIDE_ON_CLOSE".equals(LogManager.getLogManager().getProperty(getClass().getName()+".defaultCloseOperation")))
			{
				consoleFrame.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
			}
			else if("DISPOSE_ON_CLOSE".equals(LogManager.getLogManager().getProperty(getClass().getName()+".defaultCloseOperation")))
			{
				consoleFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			}
			else if("EXIT_ON_CLOSE".equals(LogManager.getLogManager().getProperty(getClass().getName()+".defaultCloseOperation")))
			{
				consoleFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			}
			
			consoleFrame.getContentPane().setLayout(new BorderLayout());
			consoleFrame.getContentPane().add(consolePanel,BorderLayout.CENTER);
			consoleFrame.setSize(400,500);
			consoleFrame.setLocation(300,0);
		}
		
		return(consoleFrame);
	}
	
	/* (non-Javadoc)
	 * @see com.belderex.util.logging.Handler#publish(com.belderex.util.logging.LogRecord)
	 */
	public void publish(LogRecord record)
	{
		if((consolePanel == null)||!isLoggable(record)) return;
		consolePanel.publish(record);
	}
	
	/* (non-Javadoc)
	 * @see com.belderex.util.logging.Handler#close()
	 */
	public void close()
	{
		// The disposed frame stays referenced, so a later getConsoleFrame returns it rather than
		// building a new one.
		if(consoleFrame == null) return;
		consoleFrame.dispose();
	}
	
	/* (non-Javadoc)
	 * @see com.belderex.util.logging.Handler#flush()
	 */
	public void flush()
	{
		if(consolePanel == null) return;
		consolePanel.flush();
	}
	
	protected JFrame consoleFrame;
	protected ConsolePanel consolePanel = new ConsolePanel(this);
}
