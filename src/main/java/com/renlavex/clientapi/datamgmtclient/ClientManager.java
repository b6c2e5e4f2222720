/*
 * Host services for client plugins: builds record form and table panels, runs plugin directives
 * and exposes the root pane. DefaultClientPlugin's show methods call the create methods, then
 * place the result as its own card or as the active card.
 */
package com.renlavex.clientapi.datamgmtclient;

import com.renlavex.api.datarecord.DataRecord;
import com.renlavex.api.plugin.PluginDirective;
import com.renlavex.clientapi.datarecord.DataRecordComboPanel;
import com.renlavex.clientapi.datarecord.table.DataRecordTablePanel;

import java.util.List;

import javax.swing.JRootPane;

public interface ClientManager {


  public DataRecordComboPanel createDataRecordForm(DataRecord dataRecord, String[] tabNameList, String[] childTypeNameList, boolean isEditable, String title);


  public DataRecordTablePanel createDataRecordTable(List<DataRecord> dataRecordList, String[] hiddenFieldNameList, String title, boolean showToolbar, boolean isEditable);


  public void runDirective(PluginDirective pluginDirective) throws Exception;


  public JRootPane getRootPane();
}
