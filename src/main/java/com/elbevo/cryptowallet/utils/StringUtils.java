package com.elbevo.cryptowallet.utils;

public class StringUtils {

    /**
     * 문자열이 null 이거나 비어 있는지 확인한다
     *
     * @param s 확인할 문자열
     * @return null 이거나 "" 일 경우 true, 아닐 경우 false
     */
    public static boolean isEmpty(String s) {
        // The null check comes first so isEmpty is never called on null.
        return s == null || s.isEmpty();
    }
}
