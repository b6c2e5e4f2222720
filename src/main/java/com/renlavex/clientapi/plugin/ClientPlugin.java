/*
 * A client plugin is itself a card and a card listener; it supplies the card to display, accepts a
 * stored context and runs against a context, possibly throwing ServerException.
 */
package com.renlavex.clientapi.plugin;

import com.renlavex.api.plugin.PluginBase;
import com.renlavex.api.plugin.PluginResult;
import com.renlavex.api.util.ServerException;
import com.renlavex.clientapi.card.Card;
import com.renlavex.clientapi.card.CardListener;

public interface ClientPlugin extends PluginBase, Card, CardListener {


  public Card getCard();


  public void setClientPluginContext(ClientPluginContext clientPluginContext);


  public PluginResult runPlugin(ClientPluginContext clientPluginContext) throws ServerException;
}
