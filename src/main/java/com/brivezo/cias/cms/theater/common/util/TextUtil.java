package com.brivezo.cias.cms.theater.common.util;

import android.content.Context;
import android.support.annotation.StringRes;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 文本工具类
 */
public final class TextUtil {

    /** 11 位手机号：1 开头，第二位 3-9 */
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");

    /** formatFigureStr 每组的字符数 */
    private static final int FIGURE_GROUP = 4;

    private TextUtil() {
    }

    /**
     * @return true for null or a text of length 0
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static String getString(Context context, @StringRes int resId) {
        return context.getString(resId);
    }

    public static String formatString(Context context, @StringRes int resId, Object... args) {
        return context.getString(resId, args);
    }

    /**
     * 校验手机号：11 位数字，1 开头，第二位 3-9。Spaces are not allowed; deformat first.
     */
    public static boolean checkPhoneNumber(String phoneNumber) {
        return phoneNumber != null && PHONE_NUMBER.matcher(phoneNumber).matches();
    }

    /**
     * 每 4 个字符加一个空格，例如 "12345678901234" → "1234 5678 9012 34"。null 或空返回 ""。
     */
    public static String formatFigureStr(String figure) {
        if (isEmpty(figure)) {
            return "";
        }
        StringBuilder sb = new StringBuilder(figure.length() + figure.length() / FIGURE_GROUP);
        for (int i = 0; i < figure.length(); i++) {
            if (i > 0 && i % FIGURE_GROUP == 0) {
                sb.append(' ');
            }
            sb.append(figure.charAt(i));
        }
        return sb.toString();
    }

    public static String formatFigureStr(Long figure) {
        return figure == null ? "" : formatFigureStr(String.valueOf(figure));
    }

    /** 手机号格式：xxx xxxx xxxx */
    public static final class PhoneNumberFormater {
        public static final char SPECIAL_SYMBOLS = ' ';
        /** Where the separators stand in the formatted text. */
        public static final int[] SPECIAL_SYMBOL_INDEX = new int[]{3, 8};

        private PhoneNumberFormater() {
        }

        /**
         * "13812341234" → "138 1234 1234"; a shorter number gets the separators that fit. Null or
         * empty is returned as it is.
         */
        public static String format(String phoneNumber) {
            if (isEmpty(phoneNumber)) {
                return phoneNumber;
            }
            StringBuilder sb = new StringBuilder(deformat(phoneNumber));
            for (int index : SPECIAL_SYMBOL_INDEX) {
                if (sb.length() <= index) {
                    break;
                }
                sb.insert(index, SPECIAL_SYMBOLS);
            }
            return sb.toString();
        }

        /**
         * Drops the separators: "138 1234 1234" → "13812341234". Null stays null.
         */
        public static String deformat(String phoneNumber) {
            if (phoneNumber == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder(phoneNumber.length());
            for (int i = 0; i < phoneNumber.length(); i++) {
                char c = phoneNumber.charAt(i);
                if (c != SPECIAL_SYMBOLS) {
                    sb.append(c);
                }
            }
            return sb.toString();
        }

        /**
         * Hides the middle of the number: "13812341234" → "138****1234". A number shorter than 7
         * characters, or null, is returned as it is.
         */
        public static String encryptFormat(String phoneNumber) {
            String number = deformat(phoneNumber);
            if (number == null || number.length() < 7) {
                return number;
            }
            return number.substring(0, 3) + "****" + number.substring(number.length() - 4);
        }
    }

    /** 时间格式：yyyy-MM-dd HH:mm:ss */
    public static final class TimeFormater {
        private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

        private TimeFormater() {
        }

        public static String format(long millis) {
            return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(new Date(millis));
        }
    }
}
