// Stand-in for the platform API type com.renlavex.api.util.ClientCallbackOperations.
package com.renlavex.api.util;

public interface ClientCallbackOperations {
}
