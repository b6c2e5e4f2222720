/*
 * Exercises DefaultClientPlugin against a DataMgmtClient that acts as the card panel and client
 * manager of a ClientPluginContext over two anonymous records. Most tests pass that context
 * through setClientPluginContext before calling show, run or directive methods, because the plugin
 * reads its records, report, card panel and client manager from it. Small Swing helpers find the
 * JTable inside a returned panel and click one of its rows. standardErrorOf captures System.err so
 * that log lines can be checked as text.
 */
package com.renlavex.clientapi.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renlavex.api.datarecord.DataRecord;
import com.renlavex.api.plugin.PluginDirective;
import com.renlavex.api.plugin.PluginResult;
import com.renlavex.api.report.CustomReport;
import com.renlavex.api.util.ServerException;
import com.renlavex.client.DataMgmtClient;
import com.renlavex.clientapi.datarecord.DataRecordComboPanel;
import com.renlavex.clientapi.datarecord.table.DataRecordTablePanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class DefaultClientPluginTest {

  /**
   * Passed twice to the context below: once in the position the plugin keeps as cardPanel and once
   * as clientManager, which the assertions in pluginTakesRecordsOrReportFromContext confirm.
   */
  private DataMgmtClient client = new DataMgmtClient();
  /**
   * Two empty anonymous records that differ only by identity, so assertSame and list equality can
   * tell which row or record was used.
   */
  private List<DataRecord> records = Arrays.asList(new DataRecord() {}, new DataRecord() {});
  /**
   * JUnit Jupiter creates a new test instance for each method by default, so
   * setPluginExecuted(true) in one test does not carry into another.
   */
  private ClientPluginContext context = new ClientPluginContext(null, records, null, client, null, client);


  @Test
  void clientLoadsPluginThroughDescriptor() throws Exception {
    String className = "com.renlavex.example.RecordTablePlugin";
    // loadPlugin opens a URLClassLoader on this folder URL, with the client's own loader as
    // parent, and calls the no-arg constructor, so the name check shows that the example class
    // itself was built.
    ClientPlugin plugin = client.loadPlugin(new ClientPluginDescriptor(className, new File("target/classes").toURI().toURL()));
    assertEquals(className, plugin.getClass().getName());
  }


  @Test
  void pluginTakesRecordsOrReportFromContext() {
    DefaultClientPlugin plugin = new DefaultClientPlugin();
    plugin.setClientPluginContext(context);
    assertSame(records, plugin.dataRecordList);
    assertSame(client, plugin.cardPanel);
    assertSame(client, plugin.clientManager);
    assertSame(records.get(0), plugin.dataRecord);

    CustomReport report = new CustomReport() {};
    // The second context carries a report instead of a record list. dataRecord becoming null shows
    // that the plugin clears the earlier first record rather than keeping it.
    plugin.setClientPluginContext(new ClientPluginContext(null, report, null, client, null, client));
    assertSame(report, plugin.customReport);
    assertNull(plugin.dataRecord);
  }


  @Test
  void runPluginRunsWithStoredContext() throws Exception {
    final List<ClientPluginContext> ran = new ArrayList<ClientPluginContext>();
    DefaultClientPlugin plugin = new DefaultClientPlugin() {
      @Override
      public PluginResult runPlugin(ClientPluginContext clientPluginContext) throws ServerException {
        ran.add(clientPluginContext);
        // Calling super keeps the default successful result. The list of recorded calls then shows
        // that the no-arg runPlugin forwards exactly the stored context, and only once.
        return super.runPlugin(clientPluginContext);
      }
    };
    plugin.setClientPluginContext(context);
    assertTrue(plugin.runPlugin().isSuccessful());
    assertEquals(Arrays.asList(context), ran);
  }


  @Test
  void formIsPluginCardBeforeRunThenActiveCardOnceSaved() {
    DefaultClientPlugin plugin = new DefaultClientPlugin();
    plugin.setClientPluginContext(context);
    // Until the context is marked executed, a new form becomes the plugin's own card, not the
    // client's active card.
    DataRecordComboPanel form = plugin.showDataRecordForm(records.get(0), null, null, true, "Form");
    assertSame(form, plugin.getCard());

    context.setPluginExecuted(true);
    form = plugin.showDataRecordForm(records.get(1), null, null, true, "Form");
    assertSame(form, client.getActiveCard());

    // RefusingCard cannot be saved, so the client keeps it active and the third form does not
    // replace it.
    RefusingCard refusing = new RefusingCard();
    client.setActiveCard(refusing);
    plugin.showDataRecordForm(records.get(0), null, null, true, "Form");
    assertSame(refusing, client.getActiveCard());
  }


  @Test
  void tableClickReachesPluginOnlyWhenHandlingHyperlinks() {
    final List<DataRecord> clicked = new ArrayList<DataRecord>();
    DefaultClientPlugin plugin = new DefaultClientPlugin() {
      @Override
      public void onHyperlinkClick(DataRecord dataRecord) {
        clicked.add(dataRecord);
      }
    };
    plugin.setClientPluginContext(context);
    // The last argument true makes the plugin listen for hyperlink clicks, so clicking row 1
    // reports records.get(1).
    clickRow(plugin.showDataRecordTable(records, null, "Table", false, false, true), 1);
    assertEquals(Arrays.asList(records.get(1)), clicked);

    // With false, the click on the second table reaches no listener, and the count stays at the
    // one click from before.
    clickRow(plugin.showDataRecordTable(records, null, "Table", false, false, false), 1);
    assertEquals(1, clicked.size());
  }


  @Test
  void runDirectiveHandsDirectiveToClientManager() throws Exception {
    final List<PluginDirective> handed = new ArrayList<PluginDirective>();
    DefaultClientPlugin plugin = new DefaultClientPlugin();
    // A separate client manager that records directives, so the directive's route is seen apart
    // from the card panel client.
    plugin.setClientPluginContext(new ClientPluginContext(null, records, null, client, null, new DataMgmtClient() {
      @Override
      public void runDirective(PluginDirective pluginDirective) {
        handed.add(pluginDirective);
      }
    }));
    PluginDirective directive = new PluginDirective() {};
    plugin.runDirective(directive);
    assertEquals(Arrays.asList(directive), handed);
  }


  @Test
  void saveChangesSavesOnlyWhenAllChildCardsSave() {
    DefaultClientPlugin plugin = new DefaultClientPlugin();
    // No context is set here. Saving depends only on the child cards added to the plugin: one
    // plain plugin child saves, and adding a RefusingCard makes the whole save false.
    plugin.add(new DefaultClientPlugin());
    assertTrue(plugin.saveChanges(false));
    plugin.add(new RefusingCard());
    assertFalse(plugin.saveChanges(false));
  }


  @Test
  void failedFormOrTableIsLoggedAndNull() {
    final DefaultClientPlugin plugin = new DefaultClientPlugin();
    // Both factories throw. The plugin is expected to catch this, log an ERROR that names the
    // title and carries the exception message, and return null.
    plugin.setClientPluginContext(new ClientPluginContext(null, records, null, client, null, new DataMgmtClient() {
      @Override
      public DataRecordComboPanel createDataRecordForm(DataRecord dataRecord, String[] tabNameList,
          String[] childTypeNameList, boolean isEditable, String title) {
        throw new IllegalStateException("no form");
      }


      @Override
      public DataRecordTablePanel createDataRecordTable(List<DataRecord> dataRecordList, String[] hiddenFieldNameList,
          String title, boolean showToolbar, boolean isEditable) {
        throw new IllegalStateException("no table");
      }
    }));
    String log = standardErrorOf(new Runnable() {
      @Override
      public void run() {
        assertNull(plugin.showDataRecordForm(records.get(0), null, null, true, "Form"));
        assertNull(plugin.showDataRecordTable(records, null, "Table", false, false, true));
      }
    });
    assertTrue(log.contains("ERROR") && log.contains("Failed to create Form") && log.contains("no form"));
    assertTrue(log.contains("Failed to create Table") && log.contains("no table"));
  }


  @Test
  void logDebugPrintsOnlyAtLevelThree() {
    final DefaultClientPlugin plugin = new DefaultClientPlugin();
    Runnable debug = new Runnable() {
      @Override
      public void run() {
        plugin.logDebug("details");
      }
    };
    // Nothing is printed at the plugin's default level. After setLogLevel(3) the line has the form
    // "DEBUG <class name>: details".
    assertEquals("", standardErrorOf(debug));
    plugin.setLogLevel(3);
    assertTrue(standardErrorOf(debug).contains("DEBUG " + plugin.getClass().getName() + ": details"));
  }


  private static void clickRow(DataRecordTablePanel tablePanel, int row) {
    JTable table = findTable((Component) tablePanel);
    Rectangle cell = table.getCellRect(row, 0, true);
    // The point is one pixel inside the cell's top-left corner, so rowAtPoint in the table's mouse
    // listener resolves to this row rather than to a border.
    table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 1, cell.y + 1, 1, false));
  }


  /**
   * Depth-first search that returns the first JTable found. Once a table is found, the ternary
   * skips searching the remaining children. It returns null when there is none, and it casts every
   * non-table component to Container.
   */
  private static JTable findTable(Component component) {
    if (component instanceof JTable) {
      return (JTable) component;
    }
    JTable table = null;
    for (Component child : ((Container) component).getComponents()) {
      table = table != null ? table : findTable(child);
    }
    return table;
  }


  private static String standardErrorOf(Runnable action) {
    PrintStream standardError = System.err;
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // Auto-flush is on, and the finally block restores the real stream even when an assertion
    // inside the action fails. toString decodes the bytes with the platform default charset.
    System.setErr(new PrintStream(bytes, true));
    try {
      action.run();
    } finally {
      System.setErr(standardError);
    }
    return bytes.toString();
  }


  /**
   * A plugin whose saveChanges always returns false. It serves both as an unsavable active card
   * and as an unsavable child card.
   */
  private static class RefusingCard extends DefaultClientPlugin {

    @Override
    public boolean saveChanges(boolean prompt) {
      return false;
    }
  }
}
