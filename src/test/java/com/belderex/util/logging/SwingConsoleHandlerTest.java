package com.belderex.util.logging;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import org.junit.Test;

/**
 * The Logger Console, made by the configuration; needs a display.
 */
public class SwingConsoleHandlerTest {

	/**
	 * SEVERE records go to the upper table and others at or above the handler's level to the
	 * lower one; Delete removes the selected rows of the lower table only.
	 */
	@Test
	public void testConsole() throws Exception {
		String name = SwingConsoleHandler.class.getName();
		// Loggers pass everything. The handler's INFO level drops the FINE record.
		String text = "handlers=" + name + "\n.level=ALL\n" + name + ".level=INFO\n";
		LogManager.getLogManager().readConfiguration(new ByteArrayInputStream(text.getBytes()));
		SwingConsoleHandler handler = (SwingConsoleHandler)LogManager.getLogManager().getGlobalHandlers()[0];
		ConsolePanel panel = handler.consolePanel;
		Logger logger = Logger.getLogger("console");
		logger.log(Level.SEVERE, "severe");
		logger.log(Level.INFO, "one");
		logger.log(Level.FINE, "below the handler");
		logger.log(Level.WARNING, "two");
		logger.log(Level.INFO, "three");
		// The SEVERE record goes only to the upper table. The lower table holds "one", "two" and
		// "three".
		assertEquals(1, panel.severeModel.getRowCount());
		assertEquals("severe", panel.severeModel.getRecord(0).getMessage());
		assertEquals(3, panel.recordModel.getRowCount());
		// With nothing selected, Delete removes no row.
		panel.deleteButton.doClick();
		assertEquals(3, panel.recordModel.getRowCount());
		panel.recordTable.addRowSelectionInterval(0, 0);
		// Rows 0 and 2 ("one" and "three") are selected, leaving "two".
		panel.recordTable.addRowSelectionInterval(2, 2);
		panel.deleteButton.doClick();
		assertEquals(1, panel.recordModel.getRowCount());
		assertEquals("two", panel.recordModel.getRecord(0).getMessage());
		// Delete does not touch the upper table.
		assertEquals(1, panel.severeModel.getRowCount());
		handler.close();
	}
}
