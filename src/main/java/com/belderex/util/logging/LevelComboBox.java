/*
 * Offers nine fixed Level choices in a combo box and returns the chosen one typed as Level, so
 * table cells can edit logger and handler levels.
 */
package com.belderex.util.logging;

import javax.swing.JComboBox;

/**
 * LevelComboBox.
 */
class LevelComboBox extends JComboBox {

  public LevelComboBox() {

    super();
    this.addItem(Level.SEVERE);
    this.addItem(Level.WARNING);
    this.addItem(Level.INFO);
    this.addItem(Level.FINE);
    this.addItem(Level.FINER);
    this.addItem(Level.FINEST);
    this.addItem(Level.CONFIG);
    this.addItem(Level.ALL);
    this.addItem(Level.OFF);
  }

  /**
   * Utility to return the selected level.
   * @return Level
   */
  public Level getSelectedLevel() {
    // The cast holds because the constructor adds only Level items.
    return (Level)getSelectedItem();
  }
}
