/*
 * Runnable that ends the whole process with exit status zero.
 */
package com.brinefen.mobile.activity

object ExitAppRunnable : Runnable {
	override fun run() {
		System.exit(0)
	}
}
