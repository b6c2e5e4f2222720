package com.renlavex.example;

import com.renlavex.api.datarecord.DataRecord;
import com.renlavex.api.plugin.PluginResult;
import com.renlavex.api.util.ServerException;
import com.renlavex.clientapi.plugin.ClientPluginContext;
import com.renlavex.clientapi.plugin.DefaultClientPlugin;

/**
 * Example client plugin: shows the records it is run on in a table,
 * and the form of a record whose row is clicked.
 */
public class RecordTablePlugin extends DefaultClientPlugin {


  @Override
  public PluginResult runPlugin(ClientPluginContext clientPluginContext) throws ServerException {
    // These fields come from the context set on the plugin; dataRecord is the first entry of
    // dataRecordList.
    logInfo("Running on " + dataRecordList.size() + " records, the first: " + dataRecord);
    // The last true makes row clicks call onHyperlinkClick below.
    showDataRecordTable(dataRecordList, null, "Records", true, false, true);
    return new PluginResult(true);
  }


  @Override
  public void onHyperlinkClick(DataRecord dataRecord) {
    showDataRecordForm(dataRecord, null, null, false, "Record " + dataRecord);
  }
}
