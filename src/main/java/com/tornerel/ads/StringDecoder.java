/*
 * decode returns each string it is given unchanged.
 */
package com.tornerel.ads;

/**
 * Stands where the SDK hides its own strings. It decodes nothing: each argument is returned as it is.
 */
public class StringDecoder {
    public static String decode(String s) {
        return s;
    }
}
