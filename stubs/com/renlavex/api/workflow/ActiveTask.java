// Stand-in for the platform API type com.renlavex.api.workflow.ActiveTask.
package com.renlavex.api.workflow;

public interface ActiveTask {
}
