/*
 * Checks single characters of a string: whether the first or last one is an ASCII digit, and
 * whether the text begins with "http" in any letter case.
 */
package com.jaltevex.o3tv.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * content must be non-null and non-empty, because charAt(0) throws on "". Only '0' to '9'
     * match, so "7up" gives true and "up7" gives false.
     */
    public static boolean isStartWithNumber(String content){
        String regEx = "[0-9]+";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(""+content.charAt(0));
        boolean rs = matcher.matches();
        if (rs) {
            return true;
        } else {
            return false;
        }
    }
    public static boolean isEndWithNumber(String content){
        String regEx = "[0-9]+";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(""+content.charAt(content.length()-1));
        boolean rs = matcher.matches();
        if (rs) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isStartWithHttp(String content){
        // matches() must cover the whole string. So "HTTPS:x" and "httpfoo" give true, while "
        // http" with a leading space gives false, and so does text with a line break after "http",
        // since "." skips line terminators.
        String regEx = "(?i)http.*";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(content);
        boolean rs = matcher.matches();
        if (rs) {
            return true;
        } else {
            return false;
        }
    }

}
