/*
 * Converts numbers to BigDecimal; Int and Long values convert exactly.
 */
@file:JvmName("NumberKt")

package com.brivezo.cias.cms.theater.common.kotlin

import java.math.BigDecimal

fun Int.bd(): BigDecimal {
    return BigDecimal(this)
}

fun Long.bd(): BigDecimal {
    return BigDecimal(this)
}

// 注意：Double 转换可能存在精度问题
fun Double.bd(): BigDecimal {
    return BigDecimal(this)
}
