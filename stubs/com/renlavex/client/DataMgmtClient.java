// Stand-in for the platform's desktop client, the program that loads client plugins.
package com.renlavex.client;

import com.renlavex.api.datamgmtserver.DataMgmtServer;
import com.renlavex.api.datarecord.DataRecord;
import com.renlavex.api.plugin.PluginDirective;
import com.renlavex.api.plugin.PluginResult;
import com.renlavex.api.user.User;
import com.renlavex.api.util.ClientCallbackOperations;
import com.renlavex.api.util.ServerException;
import com.renlavex.clientapi.card.Card;
import com.renlavex.clientapi.card.CardListener;
import com.renlavex.clientapi.card.CardPanel;
import com.renlavex.clientapi.datamgmtclient.ClientManager;
import com.renlavex.clientapi.datarecord.DataRecordComboPanel;
import com.renlavex.clientapi.datarecord.table.DataRecordTableHyperlinkListener;
import com.renlavex.clientapi.datarecord.table.DataRecordTablePanel;
import com.renlavex.clientapi.plugin.ClientPlugin;
import com.renlavex.clientapi.plugin.ClientPluginContext;
import com.renlavex.clientapi.plugin.ClientPluginDescriptor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableModel;

/**
 * The client panel: the ClientManager and the CardPanel that it hands to plugins.
 * It holds one card at a time.
 */
public class DataMgmtClient extends JPanel implements ClientManager, CardPanel {

  private List<CardListener> cardListenerList = new ArrayList<CardListener>();
  private Card activeCard;


  public DataMgmtClient() {
    super(new BorderLayout());
  }


  public ClientPlugin loadPlugin(ClientPluginDescriptor descriptor) throws Exception {
    URLClassLoader classLoader = new URLClassLoader(new URL[] {descriptor.getJarUrl()}, getClass().getClassLoader());
    return (ClientPlugin) classLoader.loadClass(descriptor.getClassName()).getDeclaredConstructor().newInstance();
  }


  public PluginResult runPlugin(ClientPlugin plugin, List<DataRecord> dataRecordList) throws ServerException {
    ClientPluginContext context = new ClientPluginContext(new User() {}, dataRecordList, new DataMgmtServer() {}, this,
        new ClientCallbackOperations() {}, this);
    addCardListener(plugin);
    plugin.setClientPluginContext(context);
    PluginResult result = plugin.runPlugin(context);
    context.setPluginExecuted(true);
    if (result.isSuccessful()) {
      setActiveCard(plugin.getCard());
    }
    return result;
  }


  @Override
  public DataRecordComboPanel createDataRecordForm(DataRecord dataRecord, String[] tabNameList, String[] childTypeNameList,
      boolean isEditable, String title) {
    return new RecordForm(dataRecord, isEditable, title);
  }


  @Override
  public DataRecordTablePanel createDataRecordTable(List<DataRecord> dataRecordList, String[] hiddenFieldNameList, String title,
      boolean showToolbar, boolean isEditable) {
    return new RecordTable(dataRecordList, title, showToolbar, isEditable);
  }


  @Override
  public void runDirective(PluginDirective pluginDirective) throws Exception {
    System.out.println("Directive: " + pluginDirective);
  }


  @Override
  public void reset() {
    removeAll();
    activeCard = null;
    revalidate();
    repaint();
  }


  @Override
  public void nextCard() {
  }


  @Override
  public void prevCard() {
  }


  @Override
  public Card getActiveCard() {
    return activeCard;
  }


  @Override
  public void setActiveCard(Card card) {
    removeAll();
    activeCard = card;
    add((Component) card, BorderLayout.CENTER);
    revalidate();
    repaint();
    for (CardListener listener : cardListenerList) {
      listener.activeCardChanged(new EventObject(this));
    }
  }


  @Override
  public boolean cancelActiveCard() {
    return activeCard == null || activeCard.cancelChanges();
  }


  @Override
  public boolean saveActiveCard(boolean prompt) {
    if (activeCard == null) {
      return true;
    }
    if (!activeCard.saveChanges(prompt)) {
      return false;
    }
    for (CardListener listener : cardListenerList) {
      listener.activeCardSaved(new EventObject(this));
    }
    return true;
  }


  @Override
  public boolean canShowPrevCard() {
    return false;
  }


  @Override
  public boolean canShowNextCard() {
    return false;
  }


  @Override
  public void addCardListener(CardListener listener) {
    cardListenerList.add(listener);
  }


  @Override
  public void removeCardListener(CardListener listener) {
    cardListenerList.remove(listener);
  }


  /**
   * Arguments: the plugin's class name, the jar or classes folder it comes from, then one name per record.
   */
  public static void main(String[] args) throws Exception {
    List<DataRecord> dataRecordList = new ArrayList<DataRecord>();
    for (int i = 2; i < args.length; i++) {
      final String name = args[i];
      dataRecordList.add(new DataRecord() {
        @Override
        public String toString() {
          return name;
        }
      });
    }
    DataMgmtClient client = new DataMgmtClient();
    JFrame frame = new JFrame("DataMgmtClient");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.setContentPane(client);
    frame.setSize(640, 400);
    frame.setVisible(true);
    ClientPlugin plugin = client.loadPlugin(new ClientPluginDescriptor(args[0], new File(args[1]).toURI().toURL()));
    client.runPlugin(plugin, dataRecordList);
  }


  /** A card showing a title above its content. */
  private static class RecordCard extends JPanel implements Card {

    private boolean savable;
    private boolean showToolbar;


    RecordCard(String title, boolean savable, boolean showToolbar) {
      super(new BorderLayout());
      this.savable = savable;
      this.showToolbar = showToolbar;
      add(new JLabel(title), BorderLayout.NORTH);
    }


    @Override
    public boolean isSavable() {
      return savable;
    }


    @Override
    public boolean supportsForwardAndBack() {
      return false;
    }


    @Override
    public Border getCardBorder() {
      return null;
    }


    @Override
    public boolean showToolbar() {
      return showToolbar;
    }


    @Override
    public boolean saveChanges(boolean prompt) {
      return true;
    }


    @Override
    public boolean cancelChanges() {
      return true;
    }
  }


  private static class RecordForm extends RecordCard implements DataRecordComboPanel {

    RecordForm(DataRecord dataRecord, boolean isEditable, String title) {
      super(title, isEditable, false);
      add(new JLabel(String.valueOf(dataRecord)), BorderLayout.CENTER);
    }
  }


  private static class RecordTable extends RecordCard implements DataRecordTablePanel {

    private List<DataRecordTableHyperlinkListener> hyperlinkListenerList = new ArrayList<DataRecordTableHyperlinkListener>();
    private List<DataRecord> dataRecordList;
    private JTable table = new JTable(new DefaultTableModel(new Object[] {"Record"}, 0));


    RecordTable(List<DataRecord> dataRecordList, String title, boolean showToolbar, boolean isEditable) {
      super(title, isEditable, showToolbar);
      this.dataRecordList = dataRecordList;
      for (DataRecord dataRecord : dataRecordList) {
        ((DefaultTableModel) table.getModel()).addRow(new Object[] {String.valueOf(dataRecord)});
      }
      table.setDefaultEditor(Object.class, null);
      table.addMouseListener(new MouseAdapter() {
        @Override
        public void mouseClicked(MouseEvent e) {
          int row = table.rowAtPoint(e.getPoint());
          if (row >= 0) {
            for (DataRecordTableHyperlinkListener listener : hyperlinkListenerList) {
              listener.onHyperlinkClick(dataRecordList.get(row));
            }
          }
        }
      });
      add(new JScrollPane(table), BorderLayout.CENTER);
    }


    @Override
    public void addHyperlinkListener(DataRecordTableHyperlinkListener listener) {
      hyperlinkListenerList.add(listener);
    }


    @Override
    public void removeHyperlinkListener(DataRecordTableHyperlinkListener listener) {
      hyperlinkListenerList.remove(listener);
    }


    @Override
    public List<DataRecord> getSelectedDataRecords() {
      List<DataRecord> selected = new ArrayList<DataRecord>();
      for (int row : table.getSelectedRows()) {
        selected.add(dataRecordList.get(row));
      }
      return selected;
    }
  }
}
