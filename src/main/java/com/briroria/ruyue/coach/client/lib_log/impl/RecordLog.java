/*
 * Logger that hands every line passing the level gate to the RecordUtils singleton for writing to
 * disk, on top of OptimizeLog's output. Creating one starts the record thread. Setting the level
 * or the RecordMsg asks that thread to close the current file and start an upload.
 */
package com.briroria.ruyue.coach.client.lib_log.impl;

import com.briroria.ruyue.coach.client.lib_log.bean.LogLevel;
import com.briroria.ruyue.coach.client.lib_log.bean.RecordMsg;
import com.briroria.ruyue.coach.client.lib_log.record.RecordUtils;

/** @description : RecordLog */
public class RecordLog extends OptimizeLog {

  private volatile RecordMsg mRecordMsg;

  /**
   * Each construction replaces the logger and the thread held by the RecordUtils singleton.
   */
  public RecordLog() {
    RecordUtils.INSTANCE.init(this);
  }

  @Override
  public synchronized void doPrintln(int priority, String tag, String msg) {
    super.doPrintln(priority, tag, msg);
    RecordUtils.INSTANCE.record(priority, tag, msg);
  }

  @Override
  protected boolean equalsIgnoreClass(String className) {
    return super.equalsIgnoreClass(className) || className.equals(RecordLog.class.getName());
  }

  @Override
  protected int getMinStackOffset() {
    return super.getMinStackOffset() + 1;
  }

  @Override
  public DefaultLog setLogLevel(LogLevel level) {
    // 刷新日志上传
    RecordUtils.INSTANCE.refresh();
    return super.setLogLevel(level);
  }

  public void setRecordMsg(RecordMsg recordMsg) {
    mRecordMsg = recordMsg;
    // 刷新日志上传
    RecordUtils.INSTANCE.refresh();
  }

  public RecordMsg getRecordMsg() {
    return mRecordMsg;
  }

  @Override
  public void destroy() {
    super.destroy();
  }
}
