// Stand-in for the platform API type com.renlavex.api.plugin.PluginBase.
package com.renlavex.api.plugin;

public interface PluginBase {
}
