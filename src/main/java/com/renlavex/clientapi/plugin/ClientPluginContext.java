/*
 * Bundles what a client plugin run needs: the user, server, card panel, client callback and client
 * manager, plus one of three inputs (a workflow task with records, a bare record list, or a custom
 * report). Values are fixed at construction except pluginExecuted, the one mutable flag.
 * DefaultClientPlugin.setClientPluginContext copies every getter into its own fields, and its show
 * methods read pluginExecuted to decide where a new panel goes.
 */
package com.renlavex.clientapi.plugin;

import com.renlavex.api.datamgmtserver.DataMgmtServer;
import com.renlavex.api.datarecord.DataRecord;
import com.renlavex.api.report.CustomReport;
import com.renlavex.api.user.User;
import com.renlavex.api.util.ClientCallbackOperations;
import com.renlavex.api.workflow.ActiveTask;
import com.renlavex.api.workflow.ActiveWorkflow;
import com.renlavex.clientapi.card.CardPanel;
import com.renlavex.clientapi.datamgmtclient.ClientManager;

import java.util.List;

public class ClientPluginContext {

  private User user;
  private ActiveWorkflow activeWorkflow;
  private ActiveTask activeTask;
  private List<DataRecord> dataRecordList;
  private DataMgmtServer dataMgmtServer;
  private ClientCallbackOperations clientCallback;
  private CardPanel cardPanel;
  private ClientManager clientManager;
  /**
   * Starts false in every constructor; while false, DefaultClientPlugin's show methods make a new
   * panel the plugin's card, and once true they push it onto the card panel instead.
   */
  private boolean pluginExecuted;
  private CustomReport customReport;


  /**
   * Workflow variant: task, workflow and records are set; customReport keeps its default null.
   */
  public ClientPluginContext(User user, ActiveTask activeTask, ActiveWorkflow activeWorkflow, List<DataRecord> dataRecordList, DataMgmtServer dataMgmtServer, CardPanel cardPanel, ClientCallbackOperations clientCallback,
      ClientManager clientManager) {
    this.user = user;
    this.activeTask = activeTask;
    this.activeWorkflow = activeWorkflow;
    this.dataRecordList = dataRecordList;
    this.dataMgmtServer = dataMgmtServer;
    this.cardPanel = cardPanel;
    this.clientCallback = clientCallback;
    this.clientManager = clientManager;
    this.pluginExecuted = false;
  }


  /**
   * Record variant: no task or workflow, and the report is explicitly null.
   */
  public ClientPluginContext(User user, List<DataRecord> dataRecordList, DataMgmtServer dataMgmtServer, CardPanel cardPanel, ClientCallbackOperations clientCallback, ClientManager clientManager) {
    this.user = user;
    this.dataRecordList = dataRecordList;
    this.dataMgmtServer = dataMgmtServer;
    this.cardPanel = cardPanel;
    this.clientCallback = clientCallback;
    this.clientManager = clientManager;
    this.pluginExecuted = false;
    this.customReport = null;
  }


  /**
   * Report variant: records are explicitly null, so getDataRecord returns null; task and workflow
   * stay null.
   */
  public ClientPluginContext(User user, CustomReport customReport, DataMgmtServer dataMgmtServer, CardPanel cardPanel, ClientCallbackOperations clientCallback, ClientManager clientManager) {
    this.user = user;
    this.customReport = customReport;
    this.dataMgmtServer = dataMgmtServer;
    this.cardPanel = cardPanel;
    this.clientCallback = clientCallback;
    this.clientManager = clientManager;
    this.pluginExecuted = false;
    this.dataRecordList = null;
  }


  @SuppressWarnings("javadoc")
  public ActiveTask getActiveTask() {
    return activeTask;
  }


  @SuppressWarnings("javadoc")
  public ActiveWorkflow getActiveWorkflow() {
    return activeWorkflow;
  }


  @SuppressWarnings("javadoc")
  public ClientCallbackOperations getClientCallback() {
    return clientCallback;
  }


  @SuppressWarnings("javadoc")
  public DataMgmtServer getDataMgmtServer() {
    return dataMgmtServer;
  }


  @SuppressWarnings("javadoc")
  public List<DataRecord> getDataRecordList() {
    return dataRecordList;
  }


  @SuppressWarnings("javadoc")
  public User getUser() {
    return user;
  }


  public CardPanel getCardPanel() {
    return cardPanel;
  }


  public ClientManager getClientManager() {
    return clientManager;
  }


  public boolean isPluginExecuted() {
    return pluginExecuted;
  }


  /**
   * No constructor sets this true, so a caller must flip it before later panels go to the card
   * panel.
   */
  public void setPluginExecuted(boolean pluginExecuted) {
    this.pluginExecuted = pluginExecuted;
  }


  /**
   * @return the first record of the list, or null if there is none
   */
  public DataRecord getDataRecord() {
    // A null or empty list yields null; for records [a, b] the result is a.
    if (dataRecordList != null && !dataRecordList.isEmpty()) {
      return dataRecordList.get(0);
    }
    return null;
  }


  /**
   * 
   * @return customReport
   */
  public CustomReport getCustomReport() {
    return customReport;
  }

}
