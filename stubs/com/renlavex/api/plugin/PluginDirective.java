// Stand-in for the platform API type com.renlavex.api.plugin.PluginDirective.
package com.renlavex.api.plugin;

public interface PluginDirective {
}
