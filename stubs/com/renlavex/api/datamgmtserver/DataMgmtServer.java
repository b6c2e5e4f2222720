// Stand-in for the platform API type com.renlavex.api.datamgmtserver.DataMgmtServer.
package com.renlavex.api.datamgmtserver;

public interface DataMgmtServer {
}
