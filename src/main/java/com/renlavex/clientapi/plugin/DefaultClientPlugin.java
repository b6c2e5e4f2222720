/*
 * Base class for client plugins: a Swing panel that is its own card, holds menu, toolbar and
 * display settings, and wraps the host's services. The host hands it a ClientPluginContext through
 * setClientPluginContext, which copies the context's values into protected fields for subclasses;
 * runPlugin then does the work, returning success by default. showDataRecordForm and
 * showDataRecordTable build panels through the client manager and, depending on the context's
 * pluginExecuted flag, either make them this plugin's card or switch the card panel to them. Card
 * saving fans out to child components, and the log methods forward to one LogWriter per instance.
 */
package com.renlavex.clientapi.plugin;

import com.renlavex.api.datamgmtserver.DataMgmtServer;
import com.renlavex.api.datarecord.DataRecord;
import com.renlavex.api.plugin.PluginDirective;
import com.renlavex.api.plugin.PluginResult;
import com.renlavex.api.report.CustomReport;
import com.renlavex.api.user.User;
import com.renlavex.api.util.ClientCallbackOperations;
import com.renlavex.api.util.ServerException;
import com.renlavex.api.workflow.ActiveTask;
import com.renlavex.api.workflow.ActiveWorkflow;
import com.renlavex.clientapi.card.Card;
import com.renlavex.clientapi.card.CardPanel;
import com.renlavex.clientapi.datamgmtclient.ClientManager;
import com.renlavex.clientapi.datarecord.DataRecordComboPanel;
import com.renlavex.clientapi.datarecord.table.DataRecordTableHyperlinkListener;
import com.renlavex.clientapi.datarecord.table.DataRecordTablePanel;
import com.renlavex.util.LogWriter;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.EventObject;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class DefaultClientPlugin extends JPanel implements ClientPlugin, DataRecordTableHyperlinkListener {

  /**
   * Created with getClass(), so it is tied to the concrete subclass rather than this base class.
   */
  private LogWriter logWriter;

  /**
   * Null until setClientPluginContext is called; runPlugin() and the show methods read it.
   */
  protected ClientPluginContext clientPluginContext = null;

  /**
   * Copies taken from the context by setClientPluginContext; null before that call and only
   * updated when it is called again.
   */
  protected User user;
  protected ActiveWorkflow activeWorkflow;
  protected ActiveTask activeTask;
  protected List<DataRecord> dataRecordList;
  protected DataMgmtServer dataMgmtServer;
  protected ClientCallbackOperations clientCallback;
  protected CardPanel cardPanel;
  protected ClientManager clientManager;
  protected DataRecord dataRecord;
  protected CustomReport customReport;


  /**
   * Defaults: the card is this panel itself, order is 100, texts are empty, and there are no icons
   * or user groups. The 1x1 GridLayout lets a single child fill the whole panel.
   */
  public DefaultClientPlugin() {
    super();
    description = "";
    icon = null;
    card = this;
    largeIcon = null;
    line1Text = "";
    line2Text = "";
    order = 100;
    userGroupList = null;
    workflowOnlyAction = false;
    customReport = null;
    logWriter = new LogWriter(this.getClass());
    this.setLayout(new GridLayout(1, 1));
  }


  /**
   * Placement flags, all false by default; the on...Toolbar queries below return them unchanged.
   */
  private boolean actionMenu = false;
  private boolean workflowOnlyAction;
  private boolean formToolbar = false;
  private boolean tableToolbar = false;
  private boolean reportToolbar = false;


  public void setActionMenu(boolean actionMenu) {
    this.actionMenu = actionMenu;
  }


  public void setFormToolbar(boolean formToolbar) {
    this.formToolbar = formToolbar;
  }


  public void setTableToolbar(boolean tableToolbar) {
    this.tableToolbar = tableToolbar;
  }


  public void setReportToolbar(boolean reportToolbar) {
    this.reportToolbar = reportToolbar;
  }


  public boolean isActionMenu() {
    return actionMenu;
  }


  /**
   * The argument is ignored here; subclasses can override to decide per data type or record.
   */
  public boolean onFormToolbar(String dataTypeName) {
    return formToolbar;
  }


  public boolean onFormToolbar(DataRecord dataRecord) {
    return formToolbar;
  }


  public boolean onTableToolbar(String dataTypeName) {
    return tableToolbar;
  }


  public boolean onReportToolbar(String dataTypeName) {
    return reportToolbar;
  }


  public boolean onReportToolbar(CustomReport customReport) {
    return reportToolbar;
  }


  private String description;


  public void setDescription(String description) {
    this.description = description;
  }


  public String getDescription() {
    return description;
  }


  /**
   * Card behaviour defaults: not savable, forward and back supported, toolbar shown.
   */
  private boolean savable = false;
  private boolean forwardAndBack = true;
  private boolean showToolbar = true;


  public void setSavable(boolean savable) {
    this.savable = savable;
  }


  public void setForwardAndBack(boolean forwardAndBack) {
    this.forwardAndBack = forwardAndBack;
  }


  public void setShowToolbar(boolean showToolbar) {
    this.showToolbar = showToolbar;
  }


  private Icon icon;


  public void setIcon(Icon icon) {
    this.icon = icon;
  }


  public Icon getIcon() {
    return icon;
  }


  private int order;


  public int getOrder() {
    return order;
  }


  public void setOrder(int order) {
    this.order = order;
  }


  /**
   * Null by default; the getter hands out the same array reference the setter stored.
   */
  private String[] userGroupList;


  public String[] getUserGroupList() {
    return userGroupList;
  }


  public void setUserGroupList(String[] userGroupList) {
    this.userGroupList = userGroupList;
  }


  /**
   * Initially this panel; replaced by showDataRecordForm or showDataRecordTable before the plugin
   * has executed, or by setCard.
   */
  private Card card;


  @Override
  public Card getCard() {
    return card;
  }


  /**
   * @param card the card to set
   */
  public void setCard(Card card) {
    this.card = card;
  }


  /**
   * Returns true without touching any state.
   */
  @Override
  public boolean cancelChanges() {
    return true;
  }


  @Override
  public Border getCardBorder() {
    return null;
  }


  private Icon largeIcon;


  public Icon getLargeIcon() {
    return largeIcon;
  }


  /**
   * @param largeIcon the largeIcon to set
   */
  public void setLargeIcon(Icon largeIcon) {
    this.largeIcon = largeIcon;
  }


  @Override
  public boolean isSavable() {
    return savable;
  }


  @Override
  public boolean supportsForwardAndBack() {
    return forwardAndBack;
  }


  @Override
  public boolean saveChanges(boolean prompt) {
    // With no Card children the result stays true.
    boolean success = true;
    Component[] componentList = this.getComponents();
    // Only direct children are checked; Cards nested deeper are not visited here.
    for (Component component : componentList) {
      if (component instanceof Card) {
        // The && short-circuits: once one child returns false, later children are not asked to
        // save; with children A, B, C where B fails, C is skipped and the result is false.
        success = success && ((Card) component).saveChanges(prompt);
      }

    }

    return success;
  }


  @Override
  public boolean showToolbar() {
    return showToolbar;
  }


  private String line1Text;


  public String getLine1Text() {
    return line1Text;
  }


  /**
   * @param line1Text the line1Text to set
   */
  public void setLine1Text(String line1Text) {
    this.line1Text = line1Text;
  }


  private String line2Text;


  public String getLine2Text() {
    return line2Text;
  }


  /**
   * @param line2Text the line2Text to set
   */
  public void setLine2Text(String line2Text) {
    this.line2Text = line2Text;
  }

  // -------------------------------------------------------------------------------
  // CardListener implementation


  @Override
  public void activeCardChanged(EventObject e) {
  }


  /**
   * Like activeCardChanged above, this callback is an empty hook that subclasses override to react
   * to saves.
   */
  @Override
  public void activeCardSaved(EventObject e) {
  }


  // -------------------------------------------------------------------------------
  // DataRecordTableHyperlinkListener implementation

  @Override
  public void onHyperlinkClick(DataRecord dataRecord) {

  }


  public ClientPluginContext getClientPluginContext() {
    return clientPluginContext;
  }


  @Override
  public void setClientPluginContext(ClientPluginContext clientPluginContext) {
    // The context must be non-null, since every line dereferences it. Fields are copied once, so a
    // subclass reading user or dataRecord sees the values from this call; dataRecord is the list's
    // first entry or null.
    this.clientPluginContext = clientPluginContext;
    this.user = clientPluginContext.getUser();
    this.activeTask = clientPluginContext.getActiveTask();
    this.activeWorkflow = clientPluginContext.getActiveWorkflow();
    this.dataRecordList = clientPluginContext.getDataRecordList();
    this.dataMgmtServer = clientPluginContext.getDataMgmtServer();
    this.cardPanel = clientPluginContext.getCardPanel();
    this.clientCallback = clientPluginContext.getClientCallback();
    this.clientManager = clientPluginContext.getClientManager();
    this.dataRecord = clientPluginContext.getDataRecord();
    this.customReport = clientPluginContext.getCustomReport();
  }


  /**
   * Creates a record form; before the plugin has run it becomes this plugin's card,
   * afterwards it is shown in the card panel once the active card has been saved.
   */
  public DataRecordComboPanel showDataRecordForm(DataRecord dataRecord, String[] tabNameList, String[] childTypeNameList,
      boolean isEditable, String formTitle) {

    try {
      // Uses the context's client manager rather than the copied field, so only
      // clientPluginContext needs to be set; a null context throws NullPointerException here,
      // which the catch below logs before returning null.
      ClientManager clientManager = clientPluginContext.getClientManager();
      DataRecordComboPanel dataRecordComboPanel = clientManager.createDataRecordForm(dataRecord, tabNameList, childTypeNameList,
          isEditable, formTitle);

      // Before execution the form becomes this plugin's card; afterwards the card panel is asked
      // to save its active card with a prompt, and only if that returns true is the form made
      // active. When the save returns false the form is still returned but not made active.
      if (!clientPluginContext.isPluginExecuted()) {
        this.card = dataRecordComboPanel;
      } else {
        CardPanel cardPanel = clientPluginContext.getCardPanel();
        if (cardPanel.saveActiveCard(true)) {
          cardPanel.setActiveCard(dataRecordComboPanel);
        }
      }
      return dataRecordComboPanel;
    } catch (Exception e) {
      // Any failure, including one from createDataRecordForm, is logged and printed, and the
      // method returns null instead of throwing.
      logWriter.logError("Failed to create Form:\n" + e.toString());
      e.printStackTrace();
    }

    return null;
  }


  /**
   * Creates a record table; before the plugin has run it becomes this plugin's card,
   * afterwards it is shown in the card panel once the active card has been saved.
   */
  public DataRecordTablePanel showDataRecordTable(List<DataRecord> dataRecordList, String[] hiddenFieldNameList,
      String tableTitle, boolean showToolbar, boolean isEditable, boolean handleHyperlinks) {

    try {
      ClientManager clientManager = clientPluginContext.getClientManager();
      DataRecordTablePanel dataRecordTablePanel = clientManager.createDataRecordTable(dataRecordList, hiddenFieldNameList,
          tableTitle, showToolbar, isEditable);

      // Registers this plugin so its onHyperlinkClick, empty unless overridden, receives clicks
      // from the table.
      if (handleHyperlinks) {
        dataRecordTablePanel.addHyperlinkListener(this);
      }

      // Same placement rule as showDataRecordForm: card before execution, otherwise the active
      // card only after saveActiveCard(true) succeeds.
      if (!clientPluginContext.isPluginExecuted()) {
        this.card = dataRecordTablePanel;
      } else {
        CardPanel cardPanel = clientPluginContext.getCardPanel();
        if (cardPanel.saveActiveCard(true)) {
          cardPanel.setActiveCard(dataRecordTablePanel);
        }
      }

      return dataRecordTablePanel;
    } catch (Exception e) {
      // Failures are logged and printed; callers get null.
      logWriter.logError("Failed to create Table:\n" + e.toString());
      e.printStackTrace();
    }

    return null;
  }


  public boolean isWorkflowOnlyAction() {
    return workflowOnlyAction;
  }


  public void setWorkflowOnlyAction(boolean workflowOnlyAction) {
    this.workflowOnlyAction = workflowOnlyAction;
  }


  /**
   * Runs the plugin with the stored plugin context.
   * 
   * @throws ServerException 
   */
  public PluginResult runPlugin() throws ServerException {
    // Passes the stored context, which is null if setClientPluginContext was never called.
    return runPlugin(clientPluginContext);
  }


  /**
   * The default run does nothing and reports success; the given context is not stored or copied
   * here, unlike in setClientPluginContext.
   */
  @Override
  public PluginResult runPlugin(ClientPluginContext clientPluginContext) throws ServerException {
    // Implement actual plugin logic in derived class
    return new PluginResult(true);
  }


  /**
   * Run a plugin directive through the client manager
   * @param pluginDirective
   * @throws Exception
   */
  protected void runDirective(PluginDirective pluginDirective) throws Exception {
    // Uses the field copied by setClientPluginContext, so that must have been called first; any
    // exception from the manager propagates to the caller.
    clientManager.runDirective(pluginDirective);
  }


  // -----------------------------------------------------------------------------
  // LogWriter wrapper methods


  /**
   * Convenience method for logging  handled error
   */
  protected void logError(String msg) {
    logWriter.logError(msg);
  }


  /**
   * Convenience method for logging an unhandled exception
   */
  protected void logError(Throwable t) {
    logWriter.logError(t);
  }


  /**
   * Convenience method for printing a string and stack trace
   */
  protected void logError(Throwable t, String msg) {
    logWriter.logError(t, msg);
  }


  /**
   * Convenience method for printing a string and stack trace
   */
  protected void logError(String msg, Throwable t) {
    // The argument order is swapped to match LogWriter's (Throwable, String) form; the logInfo and
    // logDebug variants taking the message first do the same.
    logWriter.logError(t, msg);
  }


  /**
   * Convenience method for logging information
   */
  protected void logInfo(String msg) {
    logWriter.logInfo(msg);
  }


  /**
   * Convenience method for  logging information
   */
  protected void logInfo(Throwable t, String msg) {
    logWriter.logInfo(t, msg);
  }


  /**
   * Convenience method for logging information
   */
  protected void logInfo(String msg, Throwable t) {
    logWriter.logInfo(t, msg);
  }


  /**
   * Convenience method for logging debug information
   */
  protected void logDebug(String msg) {
    logWriter.logDebug(msg);
  }


  /**
   * Convenience method for logging debug information
   */
  protected void logDebug(Throwable t, String msg) {
    logWriter.logDebug(t, msg);
  }


  /**
   * Convenience method for logging debug information
   */
  protected void logDebug(String msg, Throwable t) {
    logWriter.logDebug(t, msg);
  }


  /**
   * Forwards to this instance's LogWriter.
   */
  protected void setLogLevel(int logLevel) {
    this.logWriter.setLogLevel(logLevel);
  }
}
