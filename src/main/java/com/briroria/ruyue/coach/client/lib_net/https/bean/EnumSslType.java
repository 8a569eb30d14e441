package com.briroria.ruyue.coach.client.lib_net.https.bean;

/**
 * SSL 信任方式
 */
public enum EnumSslType {
    /**
     * 单向认证，只信任所给的证书
     */
    ONE_WAY_AUTH_RIGOR
}
