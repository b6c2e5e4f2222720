/*
 * Marker type: a record form panel that behaves as a card.
 */
package com.renlavex.clientapi.datarecord;

import com.renlavex.clientapi.card.Card;

public interface DataRecordComboPanel extends Card {

}
