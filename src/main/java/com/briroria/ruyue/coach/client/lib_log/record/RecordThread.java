/*
 * Background looper thread that buffers formatted log lines and appends them to a .logging file in
 * the Log folder of the app cache directory. Callers on any thread use record and refresh, which
 * post messages; the handler on this thread then runs doRecord, doSave and doRefresh one at a
 * time. Saves are debounced, files roll over to .log past a size limit, and the folder is trimmed
 * to a total size. Refresh closes the open file and passes the folder to a single-thread upload
 * executor.
 */
package com.briroria.ruyue.coach.client.lib_log.record;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import com.briroria.ruyue.coach.client.lib_log.RyLog;
import com.briroria.ruyue.coach.client.lib_log.bean.LogLevel;
import com.briroria.ruyue.coach.client.lib_log.bean.RecordMsg;
import com.briroria.ruyue.coach.client.lib_log.impl.RecordLog;
import com.briroria.ruyue.coach.client.lib_utils.io.FileUtils;
import com.briroria.ruyue.coach.client.lib_utils.io.StorageUtils;
import com.briroria.ruyue.coach.client.lib_utils.io.WriteUtils;
import com.briroria.ruyue.coach.client.lib_utils.other.NullPointUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** @description : RecordThread */
public class RecordThread extends Thread {

  public static final String LEFT_SPLIT = "[";
  public static final String RIGHT_SPLIT = "]";
  public static final String FILE_SPLIT = "-";
  public static final String LOG_SUFFIX = ".log";
  public static final String LOGGING_SUFFIX = ".logging";
  /**
   * Seven slots: five bracketed fields, a dash, a bracketed timestamp, then the suffix. For
   * example, tag App, key k, Android, 1.0, ch and time 1700 give
   * [App][k][Android][1.0][ch]-[1700].logging.
   */
  public static final String LOG_FORMAT = LEFT_SPLIT + "%s" + RIGHT_SPLIT + LEFT_SPLIT + "%s" + RIGHT_SPLIT
      + LEFT_SPLIT + "%s" + RIGHT_SPLIT + LEFT_SPLIT + "%s" + RIGHT_SPLIT + LEFT_SPLIT + "%s"
      + RIGHT_SPLIT + FILE_SPLIT + LEFT_SPLIT + "%s" + RIGHT_SPLIT + "%s";
  private static final String LOG_DIR_SUFFIX = "Log";
  private static final int MSG_QUIT = 1;
  private static final int MSG_REFRESH = 2;
  private static final int MSG_LOG_RECORD = 4;
  private static final int MSG_LOG_SAVE = 8;
  private static final long MAX_LOG_SIZE = 10 * 1024 * 1024; // log最大总大小
  /**
   * With the 1048576-char buffer capacity, a buffer of 786432 chars or more is saved without the
   * three-second delay.
   */
  private static final double MAX_SB_PERCENT = 0.75;
  private static final int SB_CAPACITY = 1024 * 1024;
  /**
   * A .logging file larger than this after a save is renamed to .log, so the next save starts a
   * new file.
   */
  private static final long MAX_SINGLE_LOG_SIZE = 1024 * 1024L;
  private static final long LOG_RECORD_DELAY = 3 * 1000;
  /**
   * Null until run creates it, and null again after the loop quits; while it is null,
   * isEnableRecord is false, so record and refresh post nothing.
   */
  Handler mHandler = null;
  private String mLogDirPath;
  private StringBuilder mSb = new StringBuilder(SB_CAPACITY);
  private volatile RecordLog mRecordLog;
  private final ExecutorService mUploadExecutor = Executors.newSingleThreadExecutor();

  public RecordThread(
      @NonNull RecordLog recordLog) {
    setName("log_record_thread");

    mRecordLog = recordLog;
  }

  /**
   * Text is appended even when recording is disabled. Each call cancels the pending save and
   * schedules a new one, so saves fire three seconds after the last line, or at once when the
   * buffer reaches three quarters of its capacity.
   */
  final synchronized void doRecord(String msg) {
    // 添加log msg 到 sb
    mSb.append(msg);
    // 记录 log msg 延时
    if (!isEnableRecord()) {
      return;
    }
    mHandler.removeMessages(MSG_LOG_SAVE);
    long delayTime;
    if ((double) mSb.length() >= ((double) SB_CAPACITY) * MAX_SB_PERCENT) {
      delayTime = 0;
    } else {
      delayTime = LOG_RECORD_DELAY;
    }
    mHandler.sendEmptyMessageDelayed(MSG_LOG_SAVE, delayTime);
  }

  /**
   * Renames the open .logging file to .log so that no file is being written, then submits an
   * upload task with the level and the RecordMsg read at this moment.
   */
  final synchronized void doRefresh() {
    try {
      if (NullPointUtils.isEmpty(mLogDirPath, mRecordLog.getRecordMsg())) {
        return;
      }
      // 检测是否正在写入日志记录
      File file = findLoggingFile();
      if (!NullPointUtils.isEmpty(file)) {
        // 日志记录关闭
        FileUtils.moveFile(
            file, new File(file.getParentFile(),
                FileUtils.getFileNameWithoutExtension(file.getAbsolutePath()) + LOG_SUFFIX)
        );
      }
      // 上传日志
      LogLevel logLevel = mRecordLog.getLogLevel();
      RecordMsg recordMsg = mRecordLog.getRecordMsg();
      mUploadExecutor.submit(new UploadCallable(mLogDirPath, logLevel, recordMsg));
    } catch (Exception e) {
      RyLog.e("record thread do refresh fail.", e);
    }
  }

  /**
   * Reuses the existing .logging file or names a new one from the RecordMsg and the current time,
   * appends the whole buffer, then clears it.
   */
  final synchronized void doSave() {
    try {
      // 确保目录存在
      if (!NullPointUtils.isEmpty(mLogDirPath)) {
        FileUtils.makeDir(mLogDirPath);
      }
      if (!isEnableRecord()) {
        return;
      }
      RecordMsg recordMsg = mRecordLog.getRecordMsg();
      // 查找当前logging文件，是否存在
      File file = findLoggingFile();
      // 记录名称
      if (NullPointUtils.isEmpty(file)) {
        StringBuilder sb = new StringBuilder();
        String loggingName = String.format(
            LOG_FORMAT,
            recordMsg.getTag(),
            recordMsg.getKey(),
            recordMsg.getAppType(),
            recordMsg.getAppVersion(),
            recordMsg.getAppChannel(),
            String.valueOf(System.currentTimeMillis()),
            LOGGING_SUFFIX);
        sb.append(mLogDirPath).append(File.separator).append(loggingName);
        file = new File(sb.toString());
      }
      // 记录名称
      File logFile = new File(
          file.getParentFile(), FileUtils.getFileNameWithoutExtension(file.getAbsolutePath())
          + LOG_SUFFIX);
      // log写入文件
      WriteUtils.write(file.getAbsolutePath(), mSb.toString(), true);
      // 重置sb长度，以便下次写入
      mSb.setLength(0);
      FileUtils.setLastModifiedNow(file);
      // 是否需要关闭记录，根据文件大小
      if (file.length() > MAX_SINGLE_LOG_SIZE) {
        // After rolling over to .log, findLoggingFile finds nothing next time, so a new
        // timestamped file is created.
        FileUtils.moveFile(file, logFile);
      }
      // 删除过多log
      trim(FileUtils.getLruListFiles(file.getParentFile()));
    } catch (Exception e) {
      RyLog.e("record thread do save fail.", e);
    }
  }

  /**
   * Deletes files from the front of the list until the running total is at most 10 MiB. For
   * example, twelve 1 MiB files lose the first two; a failed delete leaves the totals unchanged.
   */
  private void trim(List<File> files) {
    long totalSize = countTotalSize(files);
    int totalCount = files.size();
    for (File file : files) {
      if (accept(file, totalSize, totalCount)) {
        continue;
      }
      long size = file.length();
      if (file.delete()) {
        totalCount--;
        totalSize -= size;
        RyLog.i("Cache file " + file + " is deleted because it exceeds cache limit");
      } else {
        RyLog.e("Error deleting file " + file + " for trimming cache");
      }
    }
  }

  private boolean accept(File file, long totalSize, int totalCount) {
    if (totalSize <= MAX_LOG_SIZE) {
      return true;
    }
    return false;
  }

  /**
   * Also creates the directory. Returns the first .logging entry that listFiles yields, whose
   * order File does not define, or null if there is none or no directory path.
   */
  private File findLoggingFile() {
    if (!NullPointUtils.isEmpty(mLogDirPath)) {
      // 确保目录存在
      FileUtils.makeDir(mLogDirPath);
      // 以.logging后缀结尾
      File[] files = new File(mLogDirPath).listFiles(new FileFilter() {
        @Override
        public boolean accept(File file) {
          if (NullPointUtils.isEmpty(file)
              || !file.getName().endsWith(LOGGING_SUFFIX)) {
            return false;
          }
          return true;
        }
      });
      // 是否为空
      if (!NullPointUtils.isEmptyArray(files)) {
        return files[0];
      }
    }
    return null;
  }

  /**
   * log的总大小
   *
   * @return Log总大小
   */
  private long countTotalSize(List<File> files) {
    long total = 0L;
    for (File file : files) {
      total += file.length();
    }
    return total;
  }

  @Override
  public void run() {

    // The handler must be built after Looper.prepare so that its messages run on this thread.
    // Refresh is called only once the handler exists, because isEnableRecord makes earlier calls
    // return without posting.
    Looper.prepare();
    mHandler = new Handler(
        new Handler.Callback() {
          @Override
          public boolean handleMessage(Message msg) {
            switch (msg.what) {
              case MSG_REFRESH: {
                doRefresh();
                break;
              }
              case MSG_LOG_RECORD: {
                String log = (String) msg.obj;
                if (!NullPointUtils.isEmpty(log)) {
                  doRecord(log);
                }
                break;
              }
              case MSG_LOG_SAVE: {
                doSave();
                break;
              }
              case MSG_QUIT: {
                // Pending saves are discarded, so buffered text not yet saved is not written.
                mHandler.removeMessages(MSG_LOG_RECORD);
                mHandler.removeMessages(MSG_LOG_SAVE);
                mHandler.removeMessages(MSG_REFRESH);
                Looper.myLooper().quit();
                break;
              }
              default: {
                break;
              }
            }
            return true;
          }
        });

    // 初始化
    refresh();

    Looper.loop();

    mHandler = null;
  }

  /**
   * True only for SAVE or FULL, and only when the directory path, handler, RecordLog and RecordMsg
   * are all present.
   */
  private boolean isEnableRecord() {

    boolean isLevel = (mRecordLog.getLogLevel() == LogLevel.SAVE
        || mRecordLog.getLogLevel() == LogLevel.FULL);
    boolean isEmpty = (NullPointUtils.isEmpty(mLogDirPath, mHandler, mRecordLog,
        mRecordLog.getRecordMsg()));
    return isLevel && !isEmpty;

  }

  /**
   * Looks the directory up once: after a path is set it returns immediately. Without a RecordMsg
   * or a cache directory the path stays unset and recording stays off.
   */
  private void makeLogDir() {

    if (NullPointUtils.isEmpty(mRecordLog, mRecordLog.getRecordMsg())
        || !NullPointUtils.isEmpty(mLogDirPath)) {

      return;

    }

    File file = StorageUtils.getCacheDirectory(mRecordLog.getRecordMsg().getContext());

    if (!NullPointUtils.isEmpty(file)) {

      mLogDirPath = file.getAbsolutePath() + File.separator + LOG_DIR_SUFFIX;
      FileUtils.makeDir(mLogDirPath);

    }
  }

  /**
   * Repeated calls within 100 ms collapse into one doRefresh.
   */
  public void refresh() {
    // 确定log目录
    makeLogDir();

    // 只需要保存下来的才需要刷新
    if (!isEnableRecord()) {
      return;
    }

    mHandler.removeMessages(MSG_REFRESH);
    mHandler.sendEmptyMessageDelayed(MSG_REFRESH, 100);

  }

  /**
   * Can be called from any thread; the text reaches doRecord on this thread in posting order.
   */
  public void record(String log) {

    // 确定log目录
    makeLogDir();

    // 只需要保存下来的才需要记录
    if (!isEnableRecord()) {
      return;
    }

    // 记录log
    mHandler.obtainMessage(MSG_LOG_RECORD, log).sendToTarget();
  }
}
