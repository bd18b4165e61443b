package com.brinefen.mobile.android;

/**
 * Ids of the layout variables, in the data-binding compiler's order: _all first, then the names
 * sorted.
 */
public class BR {
  public static final int _all = 0;
  public static final int activity = 1;
  public static final int adView = 2;
  public static final int clickHandler = 3;
  public static final int item = 4;
  public static final int legendBlock = 5;
  public static final int legendItem = 6;
  public static final int liftPiste = 7;
  public static final int liftPisteBlock = 8;
  public static final int placeholder = 9;
  public static final int viewModel = 10;
}
