/*
 * Receives events when the active card changes or gets saved.
 */
package com.renlavex.clientapi.card;

import java.util.EventObject;

public interface CardListener {

  public void activeCardChanged(EventObject e);


  public void activeCardSaved(EventObject e);
}
