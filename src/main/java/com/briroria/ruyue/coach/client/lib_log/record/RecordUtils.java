/*
 * Singleton that turns each logged line into a timestamped record string and passes it to a
 * RecordThread. The RecordLog constructor calls init, which stores the logger and starts a new
 * thread. Until then, record and refresh do nothing.
 */
package com.briroria.ruyue.coach.client.lib_log.record;

import android.support.annotation.NonNull;
import android.util.Log;

import com.briroria.ruyue.coach.client.lib_log.bean.RecordMsg;
import com.briroria.ruyue.coach.client.lib_log.impl.RecordLog;
import com.briroria.ruyue.coach.client.lib_utils.other.NullPointUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** @description : log记录、上传工具类 */
public enum RecordUtils {
  /** 工具类实例 */
  INSTANCE;

  private RecordThread mThread = null;
  private RecordLog mRecordLog = null;

  /**
   * A previous thread is not stopped here; only the newest thread receives records.
   */
  public void init(@NonNull RecordLog log) {

    mRecordLog = log;
    mThread = new RecordThread(mRecordLog);
    mThread.start();
  }

  public void refresh() {

    if (mThread != null) {
      mThread.refresh();
    }
  }

  /**
   * 记录当前部分信息
   *
   * @param priority 级别
   * @param tag 信息TAG
   * @param msg 信息
   */
  public void record(int priority, String tag, String msg) {

    // Builds MM-dd HH:mm:ss/level letter, then /version/channel/deviceId/userId when a RecordMsg
    // is set, then /tag:msg and a newline, for example .../I/1.0/ch/dev1/u1/Main:started.
    final StringBuilder recordMsg = new StringBuilder();

    if (mThread != null) {

      recordMsg.append(getCurrentTime()).append("/").append(getTagFormat(priority));

      if (!NullPointUtils.isEmpty(mRecordLog, mRecordLog.getRecordMsg())) {

        RecordMsg rMsg = mRecordLog.getRecordMsg();

        recordMsg
            .append("/")
            .append(rMsg.getAppVersion())
            .append("/")
            .append(rMsg.getAppChannel())
            .append("/")
            .append(rMsg.getDeviceId())
            .append("/")
            .append(rMsg.getUserId());

      }

      recordMsg.append("/")
          .append(tag)
          .append(":")
          .append(msg)
          .append("\n");

      mThread.record(recordMsg.toString());

    }
  }

  /**
   * 获得标签信息
   *
   * @param priority 标签
   * @return 信息
   */
  private String getTagFormat(int priority) {

    // VERBOSE and any unlisted priority, such as ASSERT, map to V.
    String tagFormat = "V";

    switch (priority) {

      case Log.INFO: {

        tagFormat = "I";
        break;

      }
      case Log.DEBUG: {

        tagFormat = "D";
        break;

      }
      case Log.WARN: {

        tagFormat = "W";
        break;

      }
      case Log.ERROR: {

        tagFormat = "E";
        break;

      }
      default:
        break;

    }

    return tagFormat;

  }

  /**
   * 获取当前时间
   *
   * @return 时间字符串：月-日 时：分：秒
   */
  private String getCurrentTime() {

    // A new formatter is made per call because one SimpleDateFormat instance must not be used by
    // several threads at once.
    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault());
    return sdf.format(new Date());

  }

}
