package com.belderex.util.logging;

/**
 * Logging test.
 */
public class TestLogging
{
	/**
	 * Log something.
	 */
	public static void log()
	{
		Logger tLogger = Logger.getLogger("traderserve");
		try
		{
			// This always throws NumberFormatException, which gives a real exception to log.
			Integer.parseInt("argh");
		}
		catch(Exception e)
		{
			// The suffixes tell the four otherwise identical SEVERE records apart in the output.
			tLogger.log(Level.SEVERE,e.getMessage()+"00",e);
			tLogger.log(Level.SEVERE,e.getMessage()+"11",e);
			tLogger.log(Level.SEVERE,e.getMessage()+"22",e);
			tLogger.log(Level.SEVERE,e.getMessage()+"33",e);
		}
	}
	
	/**
	 * Entry point.
	 * 
	 * @param args command line arguments
	 */
	public static void main(String[] args)
	{
		log();
	}
}
