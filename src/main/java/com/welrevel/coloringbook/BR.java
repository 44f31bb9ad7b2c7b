/*
 * Declares one data-binding id constant, _all, with the value zero.
 */
package com.welrevel.coloringbook;

public class BR {
  public static final int _all = 0;
}
