package com.briroria.ruyue.coach.client.lib_log.bean;

/**
 * DefaultLog prints only for PRINT and FULL; RecordThread records only for SAVE and FULL.
 */
public enum LogLevel {
    /** 打印并记录所有信息 */
    FULL,
    /** 只打印信息 */
    PRINT,
    /** 只记录信息 */
    SAVE,
    /** 关闭信息 */
    NONE;

}
