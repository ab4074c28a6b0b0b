/*
 * Turns input into a 32-character lowercase hex MD5 digest in one of two ways. getMD5 hashes raw
 * bytes and maps each nibble through a table of hex digits. makeMd5 hashes a string's bytes and
 * uses Character.forDigit. Both print the exception and return null when hashing fails.
 */
package com.brivezo.cias.cms.theater.common.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
	public static String getMD5(byte[] source) {

        String s = null;
        char hexDigits[] = {// 用来将字节转换成 16 进制表示的字符
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c',
                'd', 'e', 'f' };
        try {
            MessageDigest md = MessageDigest.getInstance( "MD5" );
            md.update(source);
            byte tmp[] = md.digest(); // MD5 的计算结果是一个 128 位的长整数，
            // 用字节表示就是 16 个字节
            char str[] = new char[16 * 2]; // 每个字节用 16 进制表示的话，使用两个字符，
            // 所以表示成 16 进制需要 32 个字符
            int k = 0; // 表示转换结果中对应的字符位置
            for (int i = 0; i < 16; i++) { // 从第一个字节开始，对 MD5 的每一个字节
                // 转换成 16 进制字符的转换
                byte byte0 = tmp[i]; // 取第 i 个字节
                // The >>> 4 on a negative byte still brings in sign bits, so & 0xf is needed to
                // keep an index from 0 to 15.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf]; // 取字节中高 4 位的数字转换,
                // >>>
                // 为逻辑右移，将符号位一起右移
                str[k++] = hexDigits[byte0 & 0xf]; // 取字节中低 4 位的数字转换
            }
            s = new String(str); // 换后的结果转换为字符串
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }
	
	public static String makeMd5(String readLine){
		String result = null;
		MessageDigest messageDigest;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.reset(); // Resets this digest for further use
			// getBytes uses the platform default charset, so non-ASCII text can hash differently
			// under other charsets; a null string throws, since only NoSuchAlgorithmException is
			// caught.
			messageDigest.update(readLine.getBytes());

			final byte[] resultByte = messageDigest.digest();
			final int len = resultByte.length;
			final StringBuilder buf = new StringBuilder(len << 1);

			for (int i = 0; i < len; i++) {
			    // Masking with 0xf0 before the shift keeps a negative byte's high nibble within 0
			    // to 15 for forDigit.
			    buf.append(Character.forDigit((resultByte[i] & 0xf0) >> 4, 16));
			    buf.append(Character.forDigit(resultByte[i] & 0x0f, 16));
			}
			result = buf.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return result;
	}
}
