// Stand-in for the platform's logger com.renlavex.util.LogWriter.
package com.renlavex.util;

/**
 * Writes each message at or under the log level to standard error, as one line
 * with the level's word and the logging class's name, then a Throwable's stack trace.
 * Levels are plain ints: 1 logs errors, 2 also info (the default), 3 also debug.
 */
public class LogWriter {

  private static final String[] LEVEL_WORDS = {"", "ERROR", "INFO", "DEBUG"};

  private Class<?> loggingClass;
  private int logLevel = 2;


  public LogWriter(Class<?> loggingClass) {
    this.loggingClass = loggingClass;
  }


  public void setLogLevel(int logLevel) {
    this.logLevel = logLevel;
  }


  public void logError(String msg) {
    log(1, null, msg);
  }


  public void logError(Throwable t) {
    log(1, t, t.toString());
  }


  public void logError(Throwable t, String msg) {
    log(1, t, msg);
  }


  public void logInfo(String msg) {
    log(2, null, msg);
  }


  public void logInfo(Throwable t, String msg) {
    log(2, t, msg);
  }


  public void logDebug(String msg) {
    log(3, null, msg);
  }


  public void logDebug(Throwable t, String msg) {
    log(3, t, msg);
  }


  private void log(int level, Throwable t, String msg) {
    if (level > logLevel) {
      return;
    }
    System.err.println(LEVEL_WORDS[level] + " " + loggingClass.getName() + ": " + msg);
    if (t != null) {
      t.printStackTrace();
    }
  }
}
