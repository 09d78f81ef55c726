package com.belderex.util.logging;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

/**
 * Console for <code>LoggingMonitor</code>. Includes a splitter pane running vertically
 * containing a top splitter pane and a bottom splitter pane. The bottom splitter pane has
 * <code>SEVERE</code> at the top and all other <code>LogRecord</code> at the bottom.
 */
class ConsolePanel extends JPanel {

	/**
	 * Associated <code>Handler</code> that publish <code>LogRecord</code>.
	 */
	protected Handler handler;

	/**
	 * Splitter pane running vertically containing <code>loggerPane</code> and <code>recordPane</code>.
	 */
	protected JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);

	/**
	 * Holds <code>loggerTable</code> and <code>handlerTable</code>.
	 */
	protected JSplitPane loggerPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);

	/**
	 * Holds <code>severeTable</code> and <code>recordTable</code>.
	 */
	protected JSplitPane recordPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);

	/**
	 * Logger table.
	 */
	protected JTable loggerTable = new JTable();

	/**
	 * Keep data for <code>loggerTable</code>.
	 */
	protected LoggerTableModel loggerModel = new LoggerTableModel();

	/**
	 * Handler table.
	 */
	protected JTable handlerTable = new JTable();

	/**
	 * Keep data for <code>handlerTable</code>.
	 */
	protected HandlerTableModel handlerModel = new HandlerTableModel();

	/**
	 * Severe table is at the top (red color).
	 */
	protected JTable severeTable = new JTable();

	/**
	 * Record table is at the bottom.
	 */
	protected JTable recordTable = new JTable();

	/**
	 * Keep data for <code>severeTable</code>.
	 */
	protected RecordTableModel severeModel = new RecordTableModel();

	/**
	 * Keep data for <code>recordTable</code>.
	 */
	protected RecordTableModel recordModel = new RecordTableModel();

	/**
	 * Title of the panel.
	 */
	protected JPanel titlePanel = new JPanel();

	/**
	 * Holds the control buttons.
	 */
	protected JPanel controlPanel = new JPanel();

	/**
	 * Clear log records.
	 */
	protected JButton deleteButton = new JButton("Delete");

	/**
	 * Refresh the table.
	 */
	protected JButton refreshButton = new JButton("Refresh");

	/**
	 * Populated with log level.
	 */
	protected LevelComboBox loggerLevelCombo = new LevelComboBox();

	/**
	 * Populated with log level.
	 */
	protected LevelComboBox handlerLevelCombo = new LevelComboBox();

	/**
	 * Initialize console panel.
	 * @param SwingConsoleHandler handler
	 */
	public ConsolePanel(SwingConsoleHandler handler) {
		this.handler = handler;
		initComponents(); // initialized gui.
	}

	/**
	 * Publish <code>LogRecord</code> to swing.
	 * @param LogRecord record
	 */
	public void publish(LogRecord record) {
		// When both tables are still empty, the logger and handler tables are refreshed once, so
		// they show up when the first record arrives.
		if (recordModel.getRowCount() == 0 && severeModel.getRowCount() == 0) {
			refreshButtonPressed(); // show loggers and handlers with the first record
		}
		// Only SEVERE goes to the red table; every other level, including levels above SEVERE,
		// goes to the general record table.
		if (Level.SEVERE.equals(record.getLevel())) {
			severeModel.publish(record);
		} else {
			recordModel.publish(record);
		}
	}

	/**
	 * Repaints the panel.
	 */
	public void flush() {
		// Flushing only repaints the panel, because records are already held by the table models.
		repaint();
	}

	/**
	 * Initialize GUI.
	 */
	protected void initComponents() {
		setLayout(new java.awt.BorderLayout());
		add("North", titlePanel);
		loggerTable.setModel(loggerModel);
		// Columns are looked up by the header name "Level", so the models must keep that exact
		// column name.
		loggerTable.getColumn("Level").setMaxWidth(60);
		loggerTable.getColumn("Level").setCellEditor(new DefaultCellEditor(loggerLevelCombo));
		loggerTable.getColumn("Level").getCellEditor().addCellEditorListener(
			new CellEditorListener() { // on the fly change logger level
				public void editingCanceled(ChangeEvent ce) {
				}
				// The level is applied to the selected row. With no selection the edit has no
				// effect on any logger.
				public void editingStopped(ChangeEvent ce) {
					if (loggerTable.getSelectedRow() >= 0 ) {
						// The selected row is used as the logger index, so the view order must
						// match the model order, with no sorting or filtering.
						loggerModel.getLogger(loggerTable.getSelectedRow()).setLevel(loggerLevelCombo.getSelectedLevel());
					}
				}
			}
		);
		loggerTable.addMouseListener(
			new MouseAdapter() {
				public void mouseClicked(MouseEvent me) {
					if (me.getClickCount() == 2) { // double click
						// Double-clicking with no row selected gives index -1 to the model.
						Logger logger = loggerModel.getLogger(loggerTable.getSelectionModel().getMinSelectionIndex());
						new TextFrame("Logger " + logger.getName(), logger.toString()); // new text frame to display
					}
				}
			}
		);
		loggerPane.setTopComponent(new JScrollPane(loggerTable));
		handlerTable.setModel(handlerModel);
		handlerTable.getColumn("Level").setMaxWidth(60);
		handlerTable.getColumn("Level").setCellEditor(new DefaultCellEditor(handlerLevelCombo));
		handlerTable.getColumn("Level").getCellEditor().addCellEditorListener(
			new CellEditorListener() { // on the fly change handler level
				public void editingCanceled(ChangeEvent ce) {
				}
				public void editingStopped(ChangeEvent ce) {
					if (handlerTable.getSelectedRow() >= 0 ) {
						// The handler is looked up again by index, so the row must still match
						// after the handler list changes.
						handlerModel.getHandler(handlerTable.getSelectedRow()).setLevel(handlerLevelCombo.getSelectedLevel());
					}
				}
			}
		);
		handlerTable.addMouseListener(
			new MouseAdapter() {
				public void mouseClicked(MouseEvent me) {
					if (me.getClickCount() == 2) { // double click
						// This local variable hides the panel's handler field inside the listener.
						Handler handler = handlerModel.getHandler(handlerTable.getSelectionModel().getMinSelectionIndex());
						new TextFrame("Handler " + handler.getClass().getName(), handler.toString()); // new text frame to display
					}
				}
			}
		);
		loggerPane.setBottomComponent(new JScrollPane(handlerTable));
		// Divider positions are in pixels: 75 for loggers above handlers, 150 for the logger area
		// above the records, and 100 for severe records above other records.
		loggerPane.setDividerLocation(75);
		splitPane.setTopComponent(loggerPane);
		splitPane.setBottomComponent(recordPane);
		splitPane.setDividerLocation(150);
		severeTable.setForeground(Color.red);
		severeTable.setModel(severeModel);
		severeTable.getColumn("Level").setMaxWidth(60);
		recordPane.setTopComponent(new JScrollPane(severeTable));
		severeTable.addMouseListener(
			new MouseAdapter() {
				public void mouseClicked(MouseEvent me) {
					if (me.getClickCount() == 2) { // double click
						LogRecord record = severeModel.getRecord(severeTable.getSelectionModel().getMinSelectionIndex());
						// The detail text is produced by the panel handler's formatter, so that
						// handler must have a formatter set.
						new TextFrame(record.getLoggerName() + " " + record.getSequenceNumber(), handler.getFormatter().format(record)); // new text frame to display
					}
				}
			}
		);
		recordTable.setModel(recordModel);
		recordTable.getColumn("Level").setMaxWidth(60);
		recordPane.setBottomComponent(new JScrollPane(recordTable));
		recordTable.addMouseListener(
			new MouseAdapter() {
				public void mouseClicked(MouseEvent me) {
					if (me.getClickCount() == 2) { // double click
						LogRecord record = recordModel.getRecord(recordTable.getSelectionModel().getMinSelectionIndex());
						// The title combines the logger name and sequence number, so it can tell
						// apart records with the same message.
						new TextFrame(record.getLoggerName() + " " + record.getSequenceNumber(), handler.getFormatter().format(record)); // new text frame to display
					}
				}
			}
		);
		recordPane.setDividerLocation(100);
		add("Center", splitPane);
		controlPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 2));
		controlPanel.add(deleteButton);
		controlPanel.add(refreshButton);
		deleteButton.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent actionEvent) {
					deleteButtonPressed();
				}
			}
		);
		refreshButton.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent actionEvent) {
					refreshButtonPressed();
				}
			}
		);
		add("South", controlPanel);
	}

	/**
	 * Clear selected records in LoggingMonitor.
	 */
	protected void deleteButtonPressed() {
		// Only the general record table can be cleared; severe records are never removed here.
		recordModel.clear(recordTable.getSelectedRows());
	}

	/**
	 * Refresh the GUI.
	 */
	protected void refreshButtonPressed() {
		loggerModel.refresh();
		handlerModel.refresh();
		// Flushing the handler repaints the panel through flush.
		handler.flush();
	}
}
