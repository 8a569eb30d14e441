/*
 * Supplies request-signing inputs: a timestamp in whole seconds, a random nonce, and the app id
 * and secret from the server config held by AppHolder. sign sorts timestamp, nonce and secret as
 * strings, concatenates them with no separator, SHA-1 hashes the result and returns it as 40
 * lowercase hex characters.
 */
package com.briroria.ruyue.coach.inspector.core.signature;

import com.briroria.ruyue.coach.client.lib_utils.other.DefaultUtils;
import com.briroria.ruyue.coach.inspector.core.base.application.AppHolder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class SignUtils {
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 获取 UTC 时间戳
     */
    public static String getTimestamp() {
        // Integer division of milliseconds by 1000 drops the fraction, so 1500 ms gives "1".
        return "" + ((new Date()).getTime()) / 1000;
    }

    /**
     * 生成随机数
     */
    public static String getRandomNonce() {
        // The nonce is the decimal text of a double in [0, 1), such as "0.5".
        return "" + RANDOM.nextDouble();
    }

    public static String getAppId(){
        return AppHolder.getAppInfo().getServerConfig().getAppId();
    }

    public static String getAppSecret(){
        return AppHolder.getAppInfo().getServerConfig().getAppSecret();
    }

    /**
     * 对参数进行 sha1 签名，签名结果为小写字母
     */
    public static String sign(String timestamp, String nonce, String appSecret) {
        ArrayList<String> params = new ArrayList<>();
        params.add(timestamp);
        params.add(nonce);
        params.add(appSecret);
        // Because of the sort, argument order does not change the result. With timestamp "2",
        // nonce "10" and secret "a", the string order is "10", "2", "a", so "102a" is hashed.
        return sha1(concatParams(sortParams(params))).toLowerCase();
    }

    /**
     * 对参数数组进行排序
     */
    private static ArrayList<String> sortParams(ArrayList<String> params) {
        // Sorts in place, so the list passed in is reordered and returned as the same object.
        Collections.sort(params);
        return params;
    }

    /**
     * 参数拼接成字符串
     */
    private static String concatParams(ArrayList<String> params) {
        StringBuilder sb = new StringBuilder("");
        for (int i=0; i <params.size(); i++) {
            sb.append(params.get(i));
        }
        return sb.toString();
    }

    /**
     * 参数进行 sha1 加密
     */
    private static String sha1(String params) {
        String res = null;
        try {
            MessageDigest md;
            md = MessageDigest.getInstance("SHA-1");
            // Bytes are encoded with DefaultUtils.DEFAULT_CHARSET, so the digest of non-ASCII
            // input depends on that charset.
            md.update(params.getBytes(DefaultUtils.DEFAULT_CHARSET));
            res = toHex(md.digest());
        } catch (NoSuchAlgorithmException e) {
            // Ignore;
        }
        return res;
    }

    /**
     * 字节序数组转成字符串
     */
    private static String toHex(byte[] buffer) {
        String s = "";
        for (int n = 0; n < buffer.length; n++) {
            int i;
            // Adding 256 maps a negative byte to its unsigned value, so -1 becomes 255, written
            // "ff".
            if (buffer[n] < 0) {
                i = buffer[n] + 256;
            } else {
                i = buffer[n];
            }
            // Values below 16 get a leading zero so each byte takes exactly two hex digits; 10
            // becomes "0a".
            if (i < 16) {
                s += "0";
            }
            s += Integer.toString(i, 16);
        }
        // The result is uppercased here, and sign lowercases it again.
        return s.toUpperCase();
    }
}
