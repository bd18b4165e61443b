/*
 * Converts epoch-millisecond timestamps into calendar fields using the default time zone, then
 * into a weekday number or zero-padded time and date strings. Each method builds its own Calendar,
 * so the methods share no state.
 */
package com.brinefen.mobile.util;

import java.util.Calendar;

public class CalendarUtils {


	/**
	 * Maps the weekday to 1 for Monday through 6 for Saturday and 0 for Sunday; 0 is also the
	 * value if no branch matches.
	 */
	public static int getMondayBasedDayOfWeek(long timestamp){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timestamp);
		int day = calendar.get(Calendar.DAY_OF_WEEK);
		int result = 0;

		if(day == Calendar.MONDAY){
			result = 1;
		}else if(day == Calendar.TUESDAY){
			result = 2;
		}else if(day == Calendar.WEDNESDAY){
			result = 3;
		}else if(day == Calendar.THURSDAY){
			result = 4;
		}else if(day == Calendar.FRIDAY){
			result = 5;
		}else if(day == Calendar.SATURDAY){
			result = 6;
		}else if(day == Calendar.SUNDAY){
			result = 0;
		}
		return result;
	}
	
	public static String formatTime(long timestamp){
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timestamp);
		
		int h = cal.get(Calendar.HOUR_OF_DAY);
		int m = cal.get(Calendar.MINUTE);

		// For 9 hours and 5 minutes this yields "09:05" on a 24-hour clock.
		return String.format("%02d:%02d", h, m);
	}
	
	public static String formatDate(long timestamp){
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timestamp);
		
		int y = cal.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based
		int m = cal.get(Calendar.MONTH) + 1;
		int d = cal.get(Calendar.DAY_OF_MONTH);
		
		// The pattern gives a two-digit day and month separated by a dot, then a space and a
		// four-digit year.
		return String.format("%02d.%02d %04d", d, m, y);
	}

	
}
