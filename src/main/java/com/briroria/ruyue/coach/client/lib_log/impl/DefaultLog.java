/*
 * Android logcat logger. Each of the five level methods passes its priority into println, which
 * fills in a default tag and message, appends the throwable's stack trace, and hands the text to
 * doPrintln. The LogLevel field gates output: NONE stops everything in println, while doPrintln
 * writes to logcat only for PRINT or FULL, leaving SAVE to subclasses that override doPrintln.
 */
package com.briroria.ruyue.coach.client.lib_log.impl;

import android.util.Log;

import com.briroria.ruyue.coach.client.lib_log.ILog;
import com.briroria.ruyue.coach.client.lib_log.bean.LogLevel;
import com.briroria.ruyue.coach.client.lib_utils.other.NullPointUtils;

/** @description : DefaultLog */
public class DefaultLog implements ILog {

  private String mDefaultTag = DefaultLog.class.getSimpleName();
  private LogLevel mLogLevel = LogLevel.FULL;

  /**
   * For example, an empty tag and an empty message with a throwable become the default tag and "No
   * message is set", followed by a newline and the stack trace.
   */
  public void println(int priority, String tag, String msg, Throwable tr) {
    // if log level is none, we will directly return.
    if (mLogLevel != LogLevel.NONE) {
      if (NullPointUtils.isEmpty(tag)) {
        tag = mDefaultTag;
      }
      if (NullPointUtils.isEmpty(msg)) {
        msg = "No message is set";
      }
      if (!NullPointUtils.isEmpty(tr)) {
        msg += "\n" + Log.getStackTraceString(tr);
      }
      doPrintln(priority, tag, msg);
    }
  }

  public void doPrintln(int priority, String tag, String msg) {
    if (mLogLevel == LogLevel.PRINT || mLogLevel == LogLevel.FULL) {
      Log.println(priority, tag, msg);
    }
  }

  /**
   * Empty input is ignored, so the default tag can never be cleared.
   */
  public DefaultLog setDefaultTag(String defaultTag) {
    if (!NullPointUtils.isEmpty(defaultTag)) {
      mDefaultTag = defaultTag;
    }
    return this;
  }

  public String getDefaultTag() {
    return mDefaultTag;
  }

  /**
   * An empty level is ignored and the previous level is kept.
   */
  public DefaultLog setLogLevel(LogLevel level) {
    if (!NullPointUtils.isEmpty(level)) {
      mLogLevel = level;
    }
    return this;
  }

  public LogLevel getLogLevel() {
    return mLogLevel;
  }

  @Override
  public void v(String tag, String msg, Throwable tr) {
    println(Log.VERBOSE, tag, msg, tr);
  }

  @Override
  public void d(String tag, String msg, Throwable tr) {
    println(Log.DEBUG, tag, msg, tr);
  }

  @Override
  public void i(String tag, String msg, Throwable tr) {
    println(Log.INFO, tag, msg, tr);
  }

  @Override
  public void w(String tag, String msg, Throwable tr) {
    println(Log.WARN, tag, msg, tr);
  }

  @Override
  public void e(String tag, String msg, Throwable tr) {
    println(Log.ERROR, tag, msg, tr);
  }

  @Override
  public void destroy() {}
}
