package com.brivezo.cias.cms.theater.common.util;

import java.math.BigDecimal;

/**
 * 精确的浮点数运算
 */
public final class Arith {

    private Arith() {
    }

    /**
     * The product worked out in BigDecimal from each value's decimal text, so 3 × 33.33 gives
     * 99.99 and not 99.99000000000001.
     */
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }
}
