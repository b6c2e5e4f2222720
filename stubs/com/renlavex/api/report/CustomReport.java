// Stand-in for the platform API type com.renlavex.api.report.CustomReport.
package com.renlavex.api.report;

public interface CustomReport {
}
