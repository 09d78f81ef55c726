package com.belderex.util.logging;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Gather published records.
 */
class RecordTableModel extends AbstractTableModel {

  /**
   * Records in the order they were published.
   */
  protected Vector records = new Vector();

  /**
   * Returns record count.
   * @return int record count
   */
  public int getRowCount() {
    return records.size();
  }

  /**
   * Model fixes at three columns.
   * @return three
   */
  public int getColumnCount() {
    return 3;
  }

  /**
   * Set fixed column name.
   *
   * @param int column
   * @return logger/level/message used in column header
   */
  public String getColumnName(int column) {
    if (column == 0) {
      return "Logger";
    } else if (column == 1) {
      return "Level";
    } else if (column == 2) {
      return "Message";
    } else {
      return ""; // out of bounds suppress
    }
  }

  /**
   * Returns record value.
   *
   * @param int row
   * @param int column
   * @return logger/level/message record field
   */
  public Object getValueAt(int row, int column) {
    // The record is fetched first, so a bad row throws even when the column is out of range.
    LogRecord record = getRecord(row);
    if (column == 0) {
      return record.getLoggerName();
    } else if (column == 1) {
      return record.getLevel();
    } else if (column == 2) {
      return record.getMessage();
    } else {
      return ""; // out of bounds suppress
    }
  }

  /**
   * Result record.
   *
   * @param int index
   * @return LogRecord records[index]
   */
  public LogRecord getRecord(int index) {
    return (LogRecord)records.elementAt(index);
  }

  /**
   * Add a record as the last row.
   * @param LogRecord record
   */
  public void publish(LogRecord record) {
    records.addElement(record);
    // After the add, the new row's index is size - 1. For example, 0 for the first record.
    fireTableRowsInserted(records.size() - 1, records.size() - 1);
  }

  /**
   * Remove the rows, given in ascending order.
   * @param int[] rows
   */
  public void clear(int[] rows) {
    // Rows are removed from the end so the smaller indexes stay valid. For example, {0, 2} out of
    // three rows leaves the old row 1. A repeated index removes two different records.
    for (int index = rows.length - 1; index >= 0; index--) {
      records.removeElementAt(rows[index]);
    }
    // The removed rows need not be contiguous, so the whole table is reported as changed.
    fireTableDataChanged();
  }
}
