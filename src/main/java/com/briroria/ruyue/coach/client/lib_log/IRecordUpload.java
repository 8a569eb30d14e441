/*
 * Contract for sending one local log file, given by name and path, to a remote directory.
 */
package com.briroria.ruyue.coach.client.lib_log;

/** 日志上传接口 */
public interface IRecordUpload {
	
	boolean upload(String remoteDir, String fileName, String filePath);
	
}
