/*
 * Drops typed input whose whole text equals one code point from a fixed table. The companion's
 * init fills filterSet once, when the companion is first loaded, by turning each listed code point
 * or inclusive range into a string of one code point. filter then looks up the incoming source in
 * that set. Only single-code-point insertions can match, and longer text, including a listed
 * symbol joined to other characters, passes through unchanged.
 */
package com.brivezo.cias.cms.theater.common.widget.filter

import android.text.InputFilter
import android.text.Spanned

class EmojiFilter : InputFilter {

    data class Scope(val start: Int, val end: Int)

    override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
    ): CharSequence? {
        /**
         * An empty string makes the editor insert nothing for this change, while returning source
         * keeps the input as typed.
         */
        return if (filterSet.contains(source.toString())) {
            ""
        } else {
            source
        }
    }

    companion object {

        // 表情符号集合
        var filterSet: MutableSet<String> = hashSetOf()

        var scopeSet: MutableSet<Scope> = hashSetOf()

        /**
         * Overlapping ranges add each string only once because the set ignores duplicates; for
         * example, 0x1F601 through 0x1F636 are covered by both of the first two face ranges.
         */
        init {
            addCodePointRange(filterSet, 0x0001F601, 0x0001F64F)
            addCodePointRange(filterSet, 0x00002702, 0x000027B0)
            addCodePointRange(filterSet, 0x0001F680, 0x0001F6C0)
            addCodePoint(filterSet, 0x000024C2)
            addCodePointRange(filterSet, 0x0001F170, 0x0001F251)
            addCodePointRange(filterSet, 0x0001F600, 0x0001F636)
            addCodePointRange(filterSet, 0x0001F681, 0x0001F6C5)
            addCodePointRange(filterSet, 0x0001F30D, 0x0001F567)
            addCodePoint(filterSet, 0x0001F004)
            addCodePoint(filterSet, 0x0001F0CF)
            addCodePointRange(filterSet, 0x0001F300, 0x0001F30D)
            addCodePointRange(filterSet, 0x0001F5FB, 0x0001F5FF)
            addCodePoint(filterSet, 0x000000A9)
            addCodePoint(filterSet, 0x000000AE)
            addCodePoint(filterSet, 0x00000023)
            addCodePoint(filterSet, 0x0000203C)
            addCodePoint(filterSet, 0x00002049)
            addCodePoint(filterSet, 0x000020E3)
            addCodePoint(filterSet, 0x00002122)
            addCodePoint(filterSet, 0x00002139)
            addCodePointRange(filterSet, 0x00002194, 0x00002199)
            addCodePointRange(filterSet, 0x000021A9, 0x000021AA)
            addCodePointRange(filterSet, 0x0000231A, 0x0000231B)
            addCodePointRange(filterSet, 0x000023E9, 0x000023EC)
            addCodePoint(filterSet, 0x000023F0)
            addCodePoint(filterSet, 0x000023F3)
            addCodePointRange(filterSet, 0x000025AA, 0x000025AB)
            addCodePointRange(filterSet, 0x000025FB, 0x000025FE)
            addCodePointRange(filterSet, 0x00002600, 0x000026FE)
            addCodePointRange(filterSet, 0x00002934, 0x00002935)
            addCodePointRange(filterSet, 0x00002B05, 0x00002B07)
            addCodePointRange(filterSet, 0x00002B1B, 0x00002B1C)
            addCodePoint(filterSet, 0x00002B50)
            addCodePoint(filterSet, 0x00002B55)
            addCodePoint(filterSet, 0x00003030)
            addCodePoint(filterSet, 0x0000303D)
            addCodePoint(filterSet, 0x00003297)
            addCodePoint(filterSet, 0x00003299)
        }

        /**
         *
         * 向集合内添加某个范围内的表情符号
         *
         * @param set
         * @param start
         * @param end
         */

        private fun addCodePointRange(set: MutableSet<String>?, start: Int, end: Int) {
            // A null set is ignored rather than throwing.
            if (set == null) {
                return
            }
            // A range whose start equals its end adds nothing, so single values go through
            // addCodePoint instead.
            if (start == end) {
                return
            }
            // Both ends are included, so 0x2B05 to 0x2B07 adds three strings.
            for (i in start..end) {
                set.add(String(intArrayOf(i), 0, 1))
            }
        }

        /**
         *
         * 向集合内添加某个表情符号
         * @param set
         * @param codePoint
         */
        private fun addCodePoint(set: MutableSet<String>?, codePoint: Int) {
            if (set == null) {
                return
            }
            val chars = intArrayOf(codePoint)
            // This String constructor encodes the code point in UTF-16, so values above 0xFFFF
            // become a surrogate pair of two chars.
            set.add(String(chars, 0, 1))
        }
    }
}
