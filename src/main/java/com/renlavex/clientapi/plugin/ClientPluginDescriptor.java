/*
 * Plugin descriptor built from a class name and jar URL, handed to the superclass in reversed
 * order.
 */
package com.renlavex.clientapi.plugin;

import com.renlavex.api.plugin.PluginDescriptor;

import java.net.URL;

public class ClientPluginDescriptor extends PluginDescriptor {


  public ClientPluginDescriptor(String className, URL jarUrl) {
    super(jarUrl, className);
  }

}
