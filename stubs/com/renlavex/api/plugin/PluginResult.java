// Stand-in for the platform API type com.renlavex.api.plugin.PluginResult.
package com.renlavex.api.plugin;

public class PluginResult {

  private boolean successful;


  public PluginResult(boolean successful) {
    this.successful = successful;
  }


  public boolean isSuccessful() {
    return successful;
  }
}
