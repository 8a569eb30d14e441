/*
 * Forwards static log calls to one shared ILog, which init can replace.
 */
package com.briroria.ruyue.coach.client.lib_log;

import com.briroria.ruyue.coach.client.lib_log.impl.DefaultLog;

/** @description : static log entry, forwarding to the ILog installed by init (DefaultLog until then) */
public class RyLog {

  /**
   * Volatile, so a log installed by init on one thread is seen by calls made on every other
   * thread.
   */
  private static volatile ILog sLog = new DefaultLog();

  /** A null log is ignored and the current one is kept. */
  public static void init(ILog log) {
    if (log != null) {
      sLog = log;
    }
  }

  public static void i(String msg) {
    // Untagged calls pass a null tag, and calls without a Throwable pass a null one.
    sLog.i(null, msg, null);
  }

  public static void i(String tag, String msg) {
    sLog.i(tag, msg, null);
  }

  public static void e(String msg) {
    sLog.e(null, msg, null);
  }

  public static void e(String msg, Throwable tr) {
    sLog.e(null, msg, tr);
  }
}
