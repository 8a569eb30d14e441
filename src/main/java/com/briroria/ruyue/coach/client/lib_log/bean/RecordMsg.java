/*
 * Mutable holder of the settings the record logger needs: the Android context used to find the
 * cache directory, identity fields written into log file names and line prefixes, and upload
 * settings. RecordLog keeps one instance, which RecordThread and RecordUtils read on each record,
 * save and refresh. A RecordLog without one records nothing.
 */
package com.briroria.ruyue.coach.client.lib_log.bean;

import android.content.Context;

import com.briroria.ruyue.coach.client.lib_log.IRecordUpload;
import com.briroria.ruyue.coach.client.lib_utils.other.DefaultUtils;

/** @description : Log Msg */
public class RecordMsg {

  /** Context */
  private Context mContext;
  /** If upload log or not */
  private boolean mIsUpload = DefaultUtils.DEFAULT_INVALID_BOOLEAN;
  /** default tag */
  private String mTag;
  /** key */
  private String mKey;
  /** app type */
  private String mAppType = "Android";
  /** app version */
  private String mAppVersion;
  /** app channel */
  private String mAppChannel;
  /** device id */
  private String mDeviceId;
  /** user id */
  private String mUserId;
  /** publicKey */
  private String mPublicKey;
  /** RecordUpload */
  private IRecordUpload mRecordUpload = null;

  /**
   * Becomes the first bracketed field of each new .logging file name built in RecordThread.doSave.
   */
  public String getTag() {
    return mTag;
  }

  public void setTag(String tag) {
    mTag = tag;
  }

  /**
   * Second bracketed field of the log file name.
   */
  public String getKey() {
    return mKey;
  }

  public void setKey(String key) {
    mKey = key;
  }

  /**
   * Defaults to "Android" and is the third field of the log file name.
   */
  public String getAppType() {
    return mAppType;
  }

  public void setAppType(String appType) {
    mAppType = appType;
  }

  /**
   * Written both into the file name and into every recorded line prefix by RecordUtils.record.
   */
  public String getAppVersion() {
    return mAppVersion;
  }

  public void setAppVersion(String appVersion) {
    mAppVersion = appVersion;
  }

  public String getAppChannel() {
    return mAppChannel;
  }

  public void setAppChannel(String appChannel) {
    mAppChannel = appChannel;
  }

  /**
   * Appears in each recorded line prefix but not in the file name.
   */
  public String getDeviceId() {
    return mDeviceId;
  }

  public void setDeviceId(String deviceId) {
    mDeviceId = deviceId;
  }

  /**
   * Like the device id, this goes into the line prefix only.
   */
  public String getUserId() {
    return mUserId;
  }

  public void setUserId(String userId) {
    mUserId = userId;
  }

  /**
   * RecordThread resolves its log directory from this context's cache directory once, so changing
   * the context later does not move that directory.
   */
  public Context getContext() {
    return mContext;
  }

  public void setContext(Context context) {
    mContext = context;
  }

  public boolean isUpload() {
    return mIsUpload;
  }

  public void setUpload(boolean upload) {
    mIsUpload = upload;
  }

  public String getPublicKey() {
    return mPublicKey;
  }

  public void setPublicKey(String publicKey) {
    mPublicKey = publicKey;
  }

  public IRecordUpload getRecordUpload() {
    return mRecordUpload;
  }

  public void setRecordUpload(IRecordUpload recordUpload) {
    mRecordUpload = recordUpload;
  }

  @Override
  public String toString() {
    return "RecordMsg{"
        + "mContext="
        + mContext
        + ", mIsUpload="
        + mIsUpload
        + ", mTag='"
        + mTag
        + '\''
        + ", mKey='"
        + mKey
        + '\''
        + ", mAppType='"
        + mAppType
        + '\''
        + ", mAppVersion='"
        + mAppVersion
        + '\''
        + ", mAppChannel='"
        + mAppChannel
        + '\''
        + ", mDeviceId='"
        + mDeviceId
        + '\''
        + ", mUserId='"
        + mUserId
        + '\''
        + ", mPublicKey='"
        + mPublicKey
        + '\''
        + ", mRecordUpload="
        + mRecordUpload
        + '}';
  }
}
