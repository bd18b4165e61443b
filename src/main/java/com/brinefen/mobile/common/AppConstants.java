package com.brinefen.mobile.common;

/**
 * These are boxed constants. NO_VALUE is a Double, so compare it with equals or after unboxing,
 * because == against another Double compares references.
 */
public class AppConstants
{
	/**
	 * Explicitly refresh the given content on every call, even if this means unnecessary network calls
	 */
	public static final Boolean FORCE_REFRESH = false;

	/**
	 * Enable tracking?
	 */
	public static final Boolean ENABLE_TRACKING = true;

	/**
	 * Should the log methods print to sout or not?
	 */
	public static final Boolean ENABLE_DEBUG_LOG = false;

	public static final Boolean ENABLED_BY_DEFAULT = true;

	/**
	 * Upper limit for auto retries in case of connections errors
	 */
	public static final Integer MAX_RETRY_COUNT = 6;

	/**
	 * Recycle row images and switch their view layers when rows are rebuilt? Off: the image
	 * loaders keep the bitmaps they hand out and reuse them.
	 */
	public static final Boolean ENABLE_ROTATION = false;

	/**
	 * Upper limit for automatic rotation relative to manual rotation
	 */
	public static final Integer ROTATION_LIMIT = 36;

	/**
	 * Constant used as the NO_VALUE for Doubles since NULL is not usable
	 */
	public static final Double NO_VALUE = -1d;

	/**
	 * Enable cache for this application?
	 */
	public static final Boolean ENABLE_CACHE = true;

	/**
	 * Is the device allowed to check the connection or should we just assume that it is available?
	 */
	public static final Boolean ALLOW_OFFLINE = false;

	/**
	 * Default id to load if no id is given (usually used for local sqlite operations)
	 */
	public static final Long DEFAULT_ID = 1l;
}
