/*
 * Static logcat helper gated by a process-wide flag that stays off until setLoggable(true); every
 * line is written under the fixed tag kkz.payment.
 */
package com.brivezo.payment;

import android.text.TextUtils;
import android.util.Log;

public final class PaymentLogger {

    private static boolean loggable;

    public static void setLoggable(boolean enable){
        PaymentLogger.loggable = enable;
    }

    public static void i(String msg, String format, Object... args){
        log(Log.INFO, msg, format, args);
    }

    public static void w(String msg, String format, Object... args){
        log(Log.WARN, msg, format, args);
    }

    public static void e(String msg, String format, Object... args){
        log(Log.ERROR, msg, format, args);
    }

    private static void log(int priority, String msg, String format, Object... args){
        if(loggable){
            // The msg argument only prefixes the text, and an empty or null one falls back to
            // kkz.payment, e.g. i("A", "x=%d", 5) logs "A --> x=5".
            String tag = TextUtils.isEmpty(msg) ? "kkz.payment" : msg;
            StringBuilder builder = new StringBuilder(tag);
            builder.append(" --> ");
            if(args.length > 0){
                builder.append(String.format(format, args));
            }else{
                // With no args the format is not parsed, so a literal % in it cannot throw.
                builder.append(format);
            }
            Log.println(priority, "kkz.payment", builder.toString());
        }
    }

}
