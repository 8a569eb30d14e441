/*
 * Watches the system SMS provider for recent messages and hands a code from the first fitting one
 * to a single listener. startListening stores the listener and registers a content observer. Each
 * provider change makes the observer query messages from the last ten minutes, newest first. The
 * first message whose body contains every keyword is then passed on, either whole or as the first
 * match of the listener's regex. stopListening clears the listener and unregisters the observer,
 * so each change is ignored while no listener is set.
 */
package com.briroria.ruyue.coach.inspector.impl.main.sms;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kr.co.namee.permissiongen.internal.Utils;

public class SmsReader {

    private static final Uri SMS_URI = Uri.parse("content://sms/");

    public interface SmsListener {

        String[] getKeywords();

        String getPattern();

        void onSmsReceived(String smsCode);

    }

    private Context context;

    /**
     * The observer is built on this main-looper handler, so onChange runs on the main thread,
     * including the provider query.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private SmsObserver observer = null;
    private SmsListener listener;

    public SmsReader(Context context) {
        this.context = context;
    }

    private void registerObserver() {
        if(observer == null) {
            observer = new SmsObserver(handler);
            context.getContentResolver().registerContentObserver(SMS_URI, true, observer);
        }
    }

    private void unregisterObserver() {
        if(observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    public int startListening(SmsListener listener) {
        int statusCode = 0;
        // The method returns 1 on API 23 and above when READ_SMS is not granted; nothing is stored
        // or registered in that case. Otherwise it returns 0 and replaces any earlier listener.
        if(Utils.isOverMarshmallow() && !hasSmsPermission()) {
            statusCode = 1;
        } else {
            this.listener = listener;
            registerObserver();
        }

        return statusCode;
    }

    public int stopListening(SmsListener listener) {
        // The argument is ignored: any current listener is cleared, and the method always returns
        // 0.
        this.listener = null;
        unregisterObserver();
        return 0;
    }

    @TargetApi(23)
    private boolean hasSmsPermission() {
        return context.checkSelfPermission(Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED;
    }

    public class SmsObserver extends ContentObserver {

        public SmsObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if(listener == null) {
                return;
            }

            // The permission is checked again here because it can be revoked after listening
            // started.
            if(Utils.isOverMarshmallow() && !hasSmsPermission()) {
                return;
            }

            Cursor cursor = null;
            String[] keywords = null;
            try {
                ContentResolver resolver = context.getContentResolver();
                String[] projection = new String[] {"body"};
                // 10 * 60 * 1000 = 600000 ms, so only messages dated within the last ten minutes
                // are read.
                String selection = " date >  " + (System.currentTimeMillis() - 10 * 60 * 1000);

                cursor = resolver.query(SMS_URI, projection, selection, null, "date desc");
                if(cursor != null) {
                    // 遍历每条短信
                    while (cursor.moveToNext()) {
                        String body = cursor.getString(cursor.getColumnIndex("body"));
                        keywords = listener.getKeywords();

                        boolean containsKeywords = true;
                        // A null keyword array or an empty body counts as a match, so such a
                        // message is passed on without any keyword test.
                        if(keywords != null && !TextUtils.isEmpty(body)) {
                            for(String keyword: keywords) {
                                if(!body.contains(keyword)) {
                                    containsKeywords = false;
                                    break;
                                }
                            }
                        }

                        if(containsKeywords) {
                            String pattern = listener.getPattern();
                            // With no pattern the whole body is delivered. With a pattern, only
                            // the first matching substring is delivered, or null when nothing
                            // matches.
                            if(TextUtils.isEmpty(pattern)) {
                                listener.onSmsReceived(body);

                            } else {
                                // A malformed pattern throws here, and the catch below drops the
                                // event without calling the listener.
                                Pattern patternValue = Pattern.compile(pattern);
                                Matcher matcher = patternValue.matcher(body);
                                if(matcher.find()) {
                                    listener.onSmsReceived(matcher.group());
                                } else {
                                    listener.onSmsReceived(null);
                                }
                            }

                            // Because rows are sorted by date descending, this break delivers only
                            // the newest matching message per change.
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // 查询或匹配失败时忽略
            } finally {
                if(cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception ignored) {}
                }
            }
        }
    }

}
