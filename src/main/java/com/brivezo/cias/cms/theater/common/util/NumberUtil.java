package com.brivezo.cias.cms.theater.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额数字格式化
 */
public final class NumberUtil {

    /** format2Integer keeps at most this many decimals. */
    private static final int PRICE_SCALE = 2;

    private NumberUtil() {
    }

    /**
     * Whole amounts lose their decimals: 120.0 → "120"; others keep up to two, without trailing
     * zeros: 35.5 → "35.5", 33.333 → "33.33".
     */
    public static String format2Integer(double value) {
        return format2IntegerMaxScale(Double.toString(value), PRICE_SCALE);
    }

    /** The float form, read from the float's own decimal text (35.1f → "35.1"). */
    public static String format2Integer(float value) {
        return format2IntegerMaxScale(Float.toString(value), PRICE_SCALE);
    }

    /** Two decimals always: 12.5 → "12.50". */
    public static String format2DoublePrice(float value) {
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * At most scale decimals (rounded half up) and no trailing zeros: ("12.50", 2) → "12.5",
     * ("3.0", 2) → "3", ("1.005", 2) → "1.01".
     */
    public static String format2IntegerMaxScale(String number, int scale) {
        BigDecimal value = new BigDecimal(number.trim()).setScale(scale, RoundingMode.HALF_UP);
        if (value.signum() == 0) {
            return "0";
        }
        return value.stripTrailingZeros().toPlainString();
    }
}
