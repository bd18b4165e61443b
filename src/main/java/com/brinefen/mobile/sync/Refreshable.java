/*
 * Declares one refresh() call for objects that reload their data.
 */
package com.brinefen.mobile.sync;

public abstract interface Refreshable
{
  public abstract void refresh();
}
