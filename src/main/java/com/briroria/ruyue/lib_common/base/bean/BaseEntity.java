package com.briroria.ruyue.lib_common.base.bean;

import java.io.Serializable;

/**
 * 实体基类：事件、请求与响应数据都继承它
 */
public class BaseEntity implements Serializable {
}
