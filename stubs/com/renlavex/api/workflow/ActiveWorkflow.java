// Stand-in for the platform API type com.renlavex.api.workflow.ActiveWorkflow.
package com.renlavex.api.workflow;

public interface ActiveWorkflow {
}
