// Stand-in for the platform API type com.renlavex.api.datarecord.DataRecord.
package com.renlavex.api.datarecord;

public interface DataRecord {
}
