package com.belderex.util.logging;

import javax.swing.table.AbstractTableModel;

/**
 * Gather logger information.
 */
class LoggerTableModel extends AbstractTableModel {

  /**
   * Loggers shown, as of the last refresh.
   */
  protected Logger[] loggers = LogManager.getLogManager().getLoggers();

  /**
   * Returns logger count.
   * @return int logger count
   */
  public int getRowCount() {
    // This is the count as of the last refresh. Loggers made since then do not appear.
    return loggers.length;
  }

  /**
   * Model fixes at two columns.
   * @return two
   */
  public int getColumnCount() {
    return 2;
  }

  /**
   * Indicates level field is editable.
   * @return true if level field
   */
  public boolean isCellEditable(int row, int column) {
    // Only the level column reports as editable.
    return (column == 1);
  }

  /**
   * Set fixed column name.
   *
   * @param int column
   * @return name/level used in column header
   */
  public String getColumnName(int column) {
    if (column == 0) {
      return "Name";
    } else if (column == 1) {
      return "Level";
    } else {
      return ""; // out of bounds suppress
    }
  }

  /**
   * Returns logger value.
   *
   * @param int row
   * @param int column
   * @return name/level logger field
   */
  public Object getValueAt(int row, int column) {
    if (column == 0) {
      return loggers[row].getName();
    } else if (column == 1) {
      // This returns the Level itself, which displays as its name.
      return loggers[row].getLevel();
    } else {
      return ""; // out of bounds suppress
    }
  }

  /**
   * Result logger.
   *
   * @param int index
   * @return Logger loggers[index]
   */
  public Logger getLogger(int index) {
    return loggers[index];
  }

  /**
   * Refresh loggers, adding those made since.
   */
  public void refresh() {
    // New loggers fall into name order, possibly between existing rows, so the whole table is
    // redrawn.
    loggers = LogManager.getLogManager().getLoggers();
    fireTableDataChanged();
  }
}
