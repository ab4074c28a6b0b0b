package com.brivezo.payment.alipay;

/**
 * Package-local Base64 codec over the standard alphabet A-Z, a-z, 0-9, +, / with = padding. Static
 * tables are built once: ENCODE_TABLE maps a 6-bit value to its character and DECODE_TABLE maps an
 * ASCII code back, with -1 for anything outside the alphabet. encode packs each 3 bytes into 4
 * characters and pads a 1- or 2-byte tail; decode drops whitespace, rejects malformed input by
 * returning null, and handles the final quartet separately so padding can shorten the output.
 */
final class Base64 {

    // 所谓填充，即在要编码的⼆进制数据不是3的倍数,最后会剩下1到2个字节
    // ⽐如aa，它的⼆进制是 0110 0001 0110 0001，按照3⼀组，最后那组不⾜6⼆进制位的话，末尾
    // 就补0，于是变成了 011000 010110 000100，装换为对应⼗进制应该是24,22,4.分别查表对应Y,W,E
    // 就等于是把原来2个字节转换成3个可读的字符，但是解码的时候就有个问题，怎么恢复到原始字节?
    // 因此引⼊了=, 这样在解码的时候发现Y,W,E后⾯有=，那么就只要把对应的Y,W算出来的⼆进制拼起
    // 来，去掉末尾补的0就可以了
    private static char PADDING_CHAR = '=';

    // ⽤数组当HashMap使
    private static byte[] DECODE_TABLE = new byte[128];

    // 0-25对应A-Z,26-51对应a-z,52-61对应0-9
    private static char[] ENCODE_TABLE = new char[64];

    /**
     * 初始化两个转换表
     */
    static {
        // 解码表，ASCII 和 6位  之间的⼯具
        for (int i = 0; i < 128; i++) {
            // -1 marks every code not in the alphabet, including '=', so isValidBase64Char rejects
            // padding too.
            DECODE_TABLE[i] = -1;
        }

        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }

        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        for (int i = 0, j = 26; i <= 25; i++, j++) {
            ENCODE_TABLE[j] = (char) ('a' + i);
        }
        for (int i = 0, j = 52; i <= 9; i++, j++) {
            ENCODE_TABLE[j] = (char) ('0' + i);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    /**
     * 判断是否填充字符
     */
    private static boolean isPadding(char octect) {
        return (octect == PADDING_CHAR);
    }

    /**
     * 判断base64字符是否合法
     */
    private static boolean isValidBase64Char(char octect) {
        // Codes 128 and above would overrun the 128-entry table, so they are rejected before
        // indexing.
        if (octect >= 128) {
            return false;
        }
        return DECODE_TABLE[octect] != -1;
    }

    /**
     * base64 encode
     */
    public static String encode(byte[] source) {
        if (source == null) {
            return null;
        }

        // 长度，bits
        int len = source.length * 8;

        // Empty input gives an empty string; null gives null.
        if (len == 0) {
            return "";
        }

        // 三个字节结合一组
        int remain = len % 24;

        // 完整的三字节组数
        int real = len / 24;

        // Four characters per group, a partial group counted as full, e.g. 4 bytes: 32 bits, real
        // 1, remain 8, so 8 chars.
        char[] encode = new char[remain == 0 ? real * 4 : (real + 1) * 4];

        int offset = 0;

        // 编码
        for (int i = 0, lastindex; i < real; ++i) {
            byte a = source[offset++];
            byte b = source[offset++];
            byte c = source[offset++];

            // 去掉多余的位置
            byte a0 = (byte) (a & 0x03);
            // Bytes are signed, so for a negative byte the shift sign-extends; XOR with 0xc0
            // clears the copied bits, e.g. -1 >> 2 is all ones and ^ 0xc0 leaves 0x3f after the
            // byte cast, keeping the index within 0..63.
            byte a1 = (byte) ((a & 128) == 0 ? (a >> 2) : ((a >> 2) ^ 0xc0));

            byte b0 = (byte) (b & 0x0f);
            // Same sign fix with 0xf0: b1 is b's high 4 bits, b0 its low 4.
            byte b1 = (byte) ((b & 128) == 0 ? (b >> 4) : ((b >> 4) ^ 0xf0));

            byte c0 = (byte) (c & 0x3f);
            byte c1 = (byte) ((c & 128) == 0 ? (c >> 6) : ((c >> 6) ^ 0xfc));

            encode[lastindex = i * 4 + 0] = ENCODE_TABLE[a1];
            // Each character takes 6 bits: a's top 6, then a's low 2 with b's high 4, then b's low
            // 4 with c's high 2, then c's low 6.
            encode[++lastindex] = ENCODE_TABLE[b1 | (a0 << 4)];
            encode[++lastindex] = ENCODE_TABLE[(b0 << 2) | c1];
            encode[++lastindex] = ENCODE_TABLE[c0];
        }

        // 后面的一一给补充好
        if (remain == 8) {
            // a
            byte a = source[offset++];
            // 去掉多余的位置
            byte a0 = (byte) (a & 0x03);
            byte a1 = (byte) ((a & 128) == 0 ? (a >> 2) : ((a >> 2) ^ 0xc0));
            // One leftover byte gives two characters and '==', e.g. 'a' (0x61) gives a1 24 'Y' and
            // a0<<4 16 'Q', so "YQ==".
            encode[0 + real * 4] = ENCODE_TABLE[a1];
            encode[1 + real * 4] = ENCODE_TABLE[a0 << 4];
            encode[2 + real * 4] = PADDING_CHAR;
            encode[3 + real * 4] = PADDING_CHAR;
        } else if (remain == 16) {
            // a、b
            byte a = source[offset++];
            byte b = source[offset++];
            // 去掉多余的位置
            byte a0 = (byte) (a & 0x03);
            byte a1 = (byte) ((a & 128) == 0 ? (a >> 2) : ((a >> 2) ^ 0xc0));

            byte b0 = (byte) (b & 0x0f);
            byte b1 = (byte) ((b & 128) == 0 ? (b >> 4) : ((b >> 4) ^ 0xf0));
            encode[0 + real * 4] = ENCODE_TABLE[a1];
            encode[1 + real * 4] = ENCODE_TABLE[b1 | (a0 << 4)];
            // Two leftover bytes fill 3 characters, the last holding b's low 4 bits shifted up 2,
            // followed by one '='.
            encode[2 + real * 4] = ENCODE_TABLE[(b0 << 2)];
            encode[3 + real * 4] = PADDING_CHAR;
        }

        return new String(encode);
    }

    /**
     * base 64 decode
     *
     * @param base64Data 待解码数据
     * @return 字节数据
     */
    public static byte[] decode(String base64Data) {

        if (base64Data == null) {
            return null;
        }
        char[] data = base64Data.toCharArray();

        // Ignore whitespace
        int len = removeWhitespace(data);

        // If len is not a multiple of 4, there is an error in the data.
        if (len % 4 != 0) {
            return null;
        }

        // Whitespace-only input also lands here and decodes to an empty array.
        if (len == 0) {
            return new byte[0];
        }

        // Sized as if there were no padding; the padding branches below copy into a shorter array
        // when '=' trims the output.
        int len34 = len * 3 / 4;
        byte[] decoded = new byte[len34]; // Upper limit on size of decoded data.
        int i = 0;
        int j = 0;

        // Decode all but the last quartet.
        int lastFullQuartet = len - 4;

        while (i < lastFullQuartet) {

            // Return null if any of the next 4 chars is invalid or is a padding char.
            if (!isValidBase64Char(data[i])) {
                return null;
            }
            char char0 = data[i++];

            if (!isValidBase64Char(data[i])) {
                return null;
            }
            char char1 = data[i++];

            if (!isValidBase64Char(data[i])) {
                return null;
            }
            char char2 = data[i++];

            if (!isValidBase64Char(data[i])) {
                return null;
            }
            char char3 = data[i++];

            byte b0 = DECODE_TABLE[char0];
            byte b1 = DECODE_TABLE[char1];
            byte b2 = DECODE_TABLE[char2];
            byte b3 = DECODE_TABLE[char3];
            // Three bytes from four 6-bit values; the byte casts drop bits that spill above 8,
            // e.g. b2 << 6 keeps only b2's low 2 bits.
            decoded[j++] = (byte) ((b0 << 2) | (b1 >> 4));
            decoded[j++] = (byte) (((b1 & 0xf) << 4) | ((b2 >> 2) & 0xf));
            decoded[j++] = (byte) (b3 | (b2 << 6));
        }

        // i is the index of the last quartet
        int decodedLen = j;

        // Decode the last quartet.
        if (!isValidBase64Char(data[i++])) {
            return null;
        }

        if (!isValidBase64Char(data[i++])) {
            return null;
        }
        // The first two chars of the last quartet were just checked and must not be padding; i now
        // points at the third.
        char char0 = data[i - 2];
        char char1 = data[i - 1];
        byte b1 = DECODE_TABLE[char1];

        char char2 = data[i];
        char char3 = data[i + 1];

        if (!isValidBase64Char(char2) || !isValidBase64Char(char3)) {
            // The last quartet contains padding.
            if (isPadding(char2) && isPadding(char3)) {
                // e.g. "YQ==": char0 'Y' is 24, char1 'Q' is 16 with low bits 0, giving 24 << 2 |
                // 16 >> 4 = 97, the single byte 'a'.
                if ((b1 & 0xf) != 0) {
                    // The unused low bits of the second character must be 0
                    return null;
                }
                byte[] tmp = new byte[decodedLen + 1];
                System.arraycopy(decoded, 0, tmp, 0, decodedLen);
                decoded = tmp;
                decoded[j] = (byte) ((DECODE_TABLE[char0] << 2) | (b1 >> 4));
            } else if (!isPadding(char2) && isPadding(char3)) { // The last quartet contains one padding character,
                byte b2 = DECODE_TABLE[char2];
                if ((b2 & 3) != 0) {
                    // The two least significant bits of the third character are not used (and should be 0).
                    return null;
                }
                // Two output bytes; j still equals decodedLen, so writes start right after the
                // copied prefix.
                byte[] tmp = new byte[decodedLen + 2];
                System.arraycopy(decoded, 0, tmp, 0, decodedLen);
                decoded = tmp;
                decoded[j++] = (byte) ((DECODE_TABLE[char0] << 2) | (b1 >> 4));
                decoded[j++] = (byte) (((b1 & 0xf) << 4) | ((b2 >> 2) & 0xf));
            } else {
                // invalid padding.
                return null;
            }
        } else {
            byte b2 = DECODE_TABLE[char2];
            byte b3 = DECODE_TABLE[char3];
            decoded[j++] = (byte) ((DECODE_TABLE[char0] << 2) | (b1 >> 4));
            decoded[j++] = (byte) (((b1 & 0xf) << 4) | ((b2 >> 2) & 0xf));
            decoded[j++] = (byte) (b3 | (b2 << 6));
        }

        return decoded;
    }

    /**
     * Compacts in place: non-whitespace chars move to the front of data and their count is
     * returned; entries past it are stale, and decode reads only up to it.
     */
    private static int removeWhitespace(char[] data) {
        if (data == null) {
            return 0;
        }

        // count characters that's not whitespace
        int newSize = 0;
        int len = data.length;
        for (int i = 0; i < len; i++) {
            if (!isWhitespace(data[i])) {
                data[newSize++] = data[i];
            }
        }

        return newSize;
    }

    /**
     * Whitespace here means only space, CR, LF and tab.
     */
    private static boolean isWhitespace(char octect) {
        return octect == 0x20 || octect == 0xd || octect == 0xa || octect == 0x9;
    }

}
