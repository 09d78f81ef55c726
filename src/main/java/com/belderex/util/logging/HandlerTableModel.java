package com.belderex.util.logging;

import javax.swing.table.AbstractTableModel;

/**
 * Gather handler information.
 */
class HandlerTableModel extends AbstractTableModel {

  /**
   * Returns handler count.
   * @return int handler count
   */
  public int getRowCount() {
    // Every row call fetches the global handlers again. If handlers are added or removed, the
    // table is only right again after refresh.
    return LogManager.getLogManager().getGlobalHandlers().length;
  }

  /**
   * Model fixes at three columns.
   * @return three
   */
  public int getColumnCount() {
    return 3;
  }

  /**
   * Indicates level field is editable.
   * @return true if level field
   */
  public boolean isCellEditable(int row, int column) {
    // Only column 2, Level, can be edited, and ConsolePanel's level editor works on that column.
    return (column == 2);
  }

  /**
   * Set fixed column name.
   *
   * @param int column
   * @return class/exception/level used in column header
   */
  public String getColumnName(int column) {
    if (column == 0) {
      return "Class";
    } else if (column == 1) {
      return "Exception";
    } else if (column == 2) {
      return "Level";
    } else {
      return ""; // out of bounds suppress
    }
  }

  /**
   * Returns handler value.
   *
   * @param int row
   * @param int column
   * @return class/message/level handler field
   */
  public Object getValueAt(int row, int column) {
    // The row is used directly as an array index, so a row beyond the current handler count
    // throws.
    Handler handler = LogManager.getLogManager().getGlobalHandlers()[row];
    if (column == 0) {
      return handler.getClass().getName();
    } else if (column == 1) {
      // If the exception has no message, null is shown here, not an empty string.
      return (handler.getException() != null) ? handler.getException().getMessage() : "";
    } else if (column == 2) {
      return handler.getLevel();
    } else {
      return ""; // out of bounds suppress
    }
  }

  /**
   * Result handler.
   *
   * @param int index
   * @return Handlers[index]
   */
  public Handler getHandler(int index) {
    return LogManager.getLogManager().getGlobalHandlers()[index];
  }

  /**
   * Refresh handlers.
   */
  public void refresh() {
    fireTableDataChanged();
  }
}
