/*
 * A card showing records in a table, reporting hyperlink clicks to registered listeners and
 * exposing the currently selected records.
 */
package com.renlavex.clientapi.datarecord.table;

import com.renlavex.api.datarecord.DataRecord;
import com.renlavex.clientapi.card.Card;

import java.util.List;

public interface DataRecordTablePanel extends Card {

  public void addHyperlinkListener(DataRecordTableHyperlinkListener listener);


  public void removeHyperlinkListener(DataRecordTableHyperlinkListener listener);


 public List<DataRecord> getSelectedDataRecords();

}
