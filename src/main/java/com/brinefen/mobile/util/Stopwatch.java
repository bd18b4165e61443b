/*
 * Measures intervals with System.nanoTime and reports the time since the last start or restart as
 * a float in seconds. The unit field starts at seconds, and nothing in this class changes it.
 */
package com.brinefen.mobile.util;

public class Stopwatch {
	static int UNIT_SECONDS = 1;
	static int UNIT_MILLIS = 2;
		
	private long startNanos = 0;
	private String name;
	private int unit = UNIT_SECONDS;

	public Stopwatch(String name){
		this.name = name;
	}
	
	public void start(){
		this.startNanos = nowNanos();
	}

	/**
	 * Call start first, because startNanos is otherwise 0 and the result counts from nanoTime's
	 * arbitrary origin; 1,500,000,000 ns elapsed reads 1.5.
	 */
	public float getElapsed(){
		return elapsedInUnit();
	}

	public void restart(){
		this.start();
	}

	private float elapsedInUnit(){
		if(this.unit == UNIT_SECONDS){
			return nanosToSeconds(this.elapsedNanos());
		}
		return nanosToMillis(this.elapsedNanos());
	}

	private long elapsedNanos(){
		return this.nowNanos() - this.startNanos;
	}

	private long nowNanos(){
		return System.nanoTime();
	}

	private float nanosToMillis(float nanos){
		return nanos / (1000f * 1000f);
	}

	private float nanosToSeconds(float nanos){
		return nanos / (1000f * 1000f * 1000f);
	}
}
