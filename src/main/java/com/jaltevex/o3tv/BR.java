/*
 * Integer IDs for data-binding variables; InnerBrLookup in DataBinderMapperImpl maps these same
 * numbers back to their names.
 */
package com.jaltevex.o3tv;

public class BR {
  public static final int _all = 0;

  public static final int loginRequestInfo = 1;

  public static final int loginViewModule = 2;

  public static final int menuModule = 3;

  public static final int versionModule = 4;

  public static final int versionViewModule = 5;
}
