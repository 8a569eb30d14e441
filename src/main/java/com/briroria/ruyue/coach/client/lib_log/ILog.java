/*
 * Logging contract with one method per Android priority, each taking a tag, a message and an
 * optional throwable, plus a release hook.
 */
package com.briroria.ruyue.coach.client.lib_log;

/** @description : Log */
public interface ILog {

  void v(String tag, String msg, Throwable tr);

  void d(String tag, String msg, Throwable tr);

  void i(String tag, String msg, Throwable tr);

  void w(String tag, String msg, Throwable tr);

  void e(String tag, String msg, Throwable tr);

  void destroy();
}
