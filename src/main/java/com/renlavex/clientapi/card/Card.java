package com.renlavex.clientapi.card;

import javax.swing.border.Border;

/**
 * Implemented by windows & components which represent
 * a stacked card in a CardPanel
 */
public interface Card {


  public boolean isSavable();


  public boolean supportsForwardAndBack();


  public Border getCardBorder();


  public boolean showToolbar();


  /**
   * A false result keeps DefaultClientPlugin.saveChanges from reporting success for the whole
   * panel.
   */
  public boolean saveChanges(boolean prompt);


  public boolean cancelChanges();

}
