package com.brivezo.cias.cms.theater.common.util;

import java.io.CharArrayWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.BitSet;

import lombok.SneakyThrows;

public final class URLEncoderURI {


    private URLEncoderURI() {}
    /** The set of characters that are not encoded */
    private static BitSet safeChars;

    static {
        // Characters whose bit is set are copied unencoded. Bits above 255 are never set, so
        // non-Latin-1 characters are always percent-encoded.
        safeChars = new BitSet(256);

        int i;

        for (i = 'a'; i <= 'z'; ++i) {
        safeChars.set(i);
        }
        for (i = 'A'; i <= 'Z'; ++i) {
        safeChars.set(i);
        }
        for (i = '0'; i <= '9'; ++i) {
        safeChars.set(i);
        }
        // Space stays in the set only so it can be turned into '+' below.
        safeChars.set(' '); // These are converted to +
        safeChars.set('-');
        safeChars.set('_');
        safeChars.set('.');
        // RFC-3986:
        // unreserved = ALPHA / DIGIT / "-" / "." / "_" / "~"
        safeChars.set('*');
        // The URI delimiters below are kept unencoded, so a whole URL keeps its structure. '~' is
        // not in the set and becomes %7E.
        safeChars.set(':');
        safeChars.set('/');
        safeChars.set('?');
        safeChars.set(';');
        safeChars.set('&');
        safeChars.set('=');
    }

    /**
     * Return an encoded URI string
     *
     * @param str
     *            URI string
     * @param encoding
     *            charset of the str that used as the source bytes
     * @return encoded URI string
     */
    @SneakyThrows
    public static String encode(String str, String encoding) {
        // str must not be null. A null encoding throws NullPointerException. An unknown or illegal
        // charset name becomes UnsupportedEncodingException, thrown unchecked through
        // @SneakyThrows.
        StringBuilder res = new StringBuilder(str.length());
        boolean hasEncoding = false;
        // encoder writer used to encode oversize characters
        CharArrayWriter writer = new CharArrayWriter();
        if (encoding == null) {
            throw new NullPointerException("charsetName");
        }

        Charset cs;
        try {
            cs = Charset.forName(encoding);
        } catch (IllegalCharsetNameException e) {
            throw new UnsupportedEncodingException(encoding);
        } catch (UnsupportedCharsetException e) {
            throw new UnsupportedEncodingException(encoding);
        }

        for (int i = 0; i < str.length();) {
            char c = str.charAt(i);
            if (safeChars.get(c)) {
                if (c == ' ') {
                    c = '+';
                    hasEncoding = true;
                }
                res.append(c);
                i++;
            } else {
                // Collects a run of consecutive unsafe characters, so a surrogate pair is encoded
                // as one code point rather than two lone halves.
                do {
                    writer.write(c);
                    /*
                     * If this character represents the start of a Unicode
                     * surrogate pair, then pass in two characters. It's not
                     * clear what should be done if a byte reserved in the
                     * surrogate pairs range occurs outside of a legal
                     * surrogate pair. For now, just treat it as if it were
                     * any other character.
                     */
                    if (c >= 0xD800 && c <= 0xDBFF) {
                        if ((i + 1) < str.length()) {
                            int d = str.charAt(i + 1);
                            if (d >= 0xDC00 && d <= 0xDFFF) {
                                writer.write(d);
                                // Skips the low surrogate that was just written.
                                i++;
                            }
                        }
                    }
                    i++;
                } while (i < str.length() && !safeChars.get(c = str.charAt(i)));

                writer.flush();
                String str2 = new String(writer.toCharArray());
                // Each byte becomes %XX. For example, "é" in UTF-8 is C3 A9, which gives "%C3%A9".
                byte[] ba = str2.getBytes(cs);
                for (int j = 0; j < ba.length; j++) {
                    res.append('%');
                    // The & 0xF mask drops the sign extension of negative bytes.
                    char ch = Character.forDigit((ba[j] >> 4) & 0xF, 16);
                    // converting to use uppercase letter as part of
                    // the hex value if ch is a letter.
                    if (Character.isLetter(ch)) {
                        // Character.forDigit returns lowercase a–f, and this shift makes them
                        // uppercase.
                        ch -= 'a' - 'A';
                    }
                    res.append(ch);
                    ch = Character.forDigit(ba[j] & 0xF, 16);
                    if (Character.isLetter(ch)) {
                        ch -= 'a' - 'A';
                    }
                    res.append(ch);
                }
                writer.reset();
                hasEncoding = true;
            }
        }
        // When nothing was changed, the original str instance is returned.
        return hasEncoding ? res.toString() : str;
    }


}
