/*
 * Computes elapsed times from stored epoch strings, gives the current time in seconds or as a
 * Timestamp, and formats durations as clock strings.
 */
package com.brinefen.mobile.util;

import java.sql.Timestamp;
import java.util.concurrent.TimeUnit;

public class TimeUtils {

	/**
	 * since is epoch milliseconds as text; "" gives null, and non-numeric text throws
	 * NumberFormatException. An elapsed 5,400,000 ms becomes 1.5 when converted to hours.
	 */
	public static Float getElapsedTime(String since, Boolean convertToHour){
		if(since.equals("")){
			return null;
		}
		Long currentTime = System.currentTimeMillis();
		Long millis = currentTime - Long.valueOf(since);
		Logger.log("syncTime", millis+"");
		Float result = (float) millis;
		if(convertToHour){
			result = millisToHours(result);
		}
		return result;
	}

    /**
     * Unlike getElapsedTime, this method reads since as epoch seconds.
     */
    public static Long getSecondsSince(String since){
        if(since.equals("")){
            return null;
        }
        Long sinceParsed = Long.parseLong(since);
        return (currentTimeSeconds()) - sinceParsed;
    }

	public static Timestamp currentTimestamp(){
		return new Timestamp((System.currentTimeMillis()));
	}

	public static String currentTimeSecondsString(){
		return ((Long) (System.currentTimeMillis() / 1000)).toString();
	}

	public static Long currentTimeSeconds(){
		return (System.currentTimeMillis() / 1000);
	}

	private static Float millisToHours(Float millis){
		return (millis / 1000) / 60 / 60;
	}

    /**
     * 3725 gives 5 seconds, 62 % 60 = 2 minutes and 1 hour, so "1:02:05"; 125 gives "02:05" with
     * no hour part.
     */
    public static String formatDuration(int totalSecs) {
        int secs = totalSecs % 60;
        long seconds = TimeUnit.SECONDS.toSeconds(secs);
        long minutes = TimeUnit.SECONDS.toMinutes(totalSecs) % 60;
        long hours = TimeUnit.SECONDS.toHours(totalSecs);

        if (hours == 0) {
            return String.format("%02d:%02d", minutes, seconds);
        }
        return String.format("%d:%02d:%02d", hours, minutes, seconds);
    }
}
