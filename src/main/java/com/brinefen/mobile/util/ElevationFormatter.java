/*
 * Builds a metre label from optional lower and upper bounds, with the numbers grouped German-style
 * by StringUtils.formatNumber.
 */
package com.brinefen.mobile.util;

public class ElevationFormatter {


	public static String formatElevationRange(Integer lowerBound, Integer upperBound){
		String heightRange = "";
		// Both bounds give "1.200 - 2.500m", a single bound gives only that number, and no bounds
		// give just "m".
		if(lowerBound != null && upperBound != null){
			heightRange = StringUtils.formatNumber(lowerBound)+" - "+StringUtils.formatNumber(upperBound);
		}else if(lowerBound != null && upperBound == null){
			heightRange = StringUtils.formatNumber(lowerBound);
		}else if(lowerBound == null && upperBound != null){
			heightRange = StringUtils.formatNumber(upperBound);
		}
		
		heightRange = heightRange + "m";
		return heightRange;
	}
}
