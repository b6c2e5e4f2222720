/*
 * Callback receiving the record behind a hyperlink clicked in a table.
 */
package com.renlavex.clientapi.datarecord.table;

import com.renlavex.api.datarecord.DataRecord;

public interface DataRecordTableHyperlinkListener {

  public void onHyperlinkClick(DataRecord dataRecord);

}
