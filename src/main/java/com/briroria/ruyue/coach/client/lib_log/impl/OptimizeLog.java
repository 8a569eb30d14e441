/*
 * Takes a fresh stack trace before each message goes out. It walks the trace from a fixed offset,
 * passes every frame that belongs to a log class, and prefixes the message with the first other
 * frame's file, line and method.
 */
package com.briroria.ruyue.coach.client.lib_log.impl;

import com.briroria.ruyue.coach.client.lib_log.RyLog;

/**
 * @description : DefaultLog that prefixes each message with the caller's location, found on the
 *     stack past the log classes themselves.
 */
public class OptimizeLog extends DefaultLog {

  /**
   * Frames between the stack captured in doPrintln and the earliest possible caller: doPrintln,
   * println and the level method (v/d/i/w/e).
   */
  private static final int MIN_STACK_OFFSET = 3;

  @Override
  public void doPrintln(int priority, String tag, String msg) {
    StackTraceElement caller = findCaller(new Throwable().getStackTrace());
    if (caller != null) {
      msg = "(" + caller.getFileName() + ":" + caller.getLineNumber() + ")#"
          + caller.getMethodName() + " " + msg;
    }
    super.doPrintln(priority, tag, msg);
  }

  private StackTraceElement findCaller(StackTraceElement[] trace) {
    // RyLog and DefaultLog frames past the offset are skipped as well, so calls that go through
    // RyLog still report the app's own line.
    for (int i = getMinStackOffset(); i < trace.length; i++) {
      if (!equalsIgnoreClass(trace[i].getClassName())) {
        return trace[i];
      }
    }
    // Reached when every frame from the offset on is a log class; the message is then printed
    // without a prefix.
    return null;
  }

  /** True for classes of the log itself, which are skipped when looking for the caller. */
  protected boolean equalsIgnoreClass(String className) {
    return className.equals(OptimizeLog.class.getName())
        || className.equals(DefaultLog.class.getName())
        || className.equals(RyLog.class.getName());
  }

  /** Subclasses that add a frame before calling super.doPrintln add one here. */
  protected int getMinStackOffset() {
    return MIN_STACK_OFFSET;
  }
}
