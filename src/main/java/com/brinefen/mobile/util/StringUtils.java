/*
 * Collects stateless string helpers: joining and splitting lists, truncating with an ellipsis,
 * German-grouped numbers, MD5 hex digests, readable file sizes, and a fixed red alert color with
 * variable alpha.
 */
package com.brinefen.mobile.util;

import android.graphics.Color;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StringUtils {

    /**
     * [1, 2, 3] with "," gives "1,2,3", and an empty list gives "".
     */
    public static String join(List<Long> s, String delimiter) {
        String res = "";
        for (int i = 0; i < s.size(); i++) {
            if (i != 0) res += delimiter;
            res += String.valueOf(s.get(i));
        }
        return res;
    }

    public static ArrayList<String> split(String s, String delimiter){
        ArrayList<String> result = new ArrayList<String>();
        // String.split treats the delimiter as a regular expression and drops trailing empty
        // parts.
        String[] parts =  s.split(delimiter);
        for(String part : parts){
            result.add(part);
        }
        return result;
    }

    public static String truncate(String s, int maxlen, String ellipsis){
        String result = "";
        if(ellipsis == null){
            ellipsis = "...";
        }
        // maxlen must be at least the ellipsis length. "Hello world" with maxlen 8 gives "Hello"
        // plus "...", 8 characters in all.
        if(s.length() > maxlen){
            result = s.substring(0, maxlen-ellipsis.length()) + ellipsis;
        }else {
            result = s;
        }
        return result;
    }

    public static String formatNumber(Integer number){
        DecimalFormat format = new DecimalFormat("#,##0");
        format.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.GERMANY));
        return format.format(number);
    }

    public static String md5(String s) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            System.out.println("Exception while encrypting to md5");
            e.printStackTrace();
        }
        digest.update(s.getBytes());

        // BigInteger drops leading zeros, so the hex string can be shorter than 32 characters.
        return new BigInteger(1, digest.digest()).toString(16);
    }

    public static String formatFileSize(long size) {
        if(size <= 0) return "0";
        final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        // digitGroups is the whole power of 1024 below size: 1536 gives 1, so 1536 / 1024 = 1.5 is
        // formatted as "1.5 KB" with the default locale's separator. Sizes must stay below 1024^5
        // for the index to fall within units.
        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    public static int getAlertColor(int opacity){
        // opacity is the alpha channel, from 0 to 255.
        return Color.argb(opacity, 193,36,36);
    }

}
