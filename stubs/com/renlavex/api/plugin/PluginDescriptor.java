// Stand-in for the platform API type com.renlavex.api.plugin.PluginDescriptor.
package com.renlavex.api.plugin;

import java.net.URL;

public class PluginDescriptor {

  private URL jarUrl;
  private String className;


  public PluginDescriptor(URL jarUrl, String className) {
    this.jarUrl = jarUrl;
    this.className = className;
  }


  public URL getJarUrl() {
    return jarUrl;
  }


  public String getClassName() {
    return className;
  }
}
