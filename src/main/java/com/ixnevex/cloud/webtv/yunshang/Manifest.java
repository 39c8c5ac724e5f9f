/*
 * Holds permission names as string constants in a nested permission class, so code can refer to
 * them by field. Most are standard android.permission values; C2D_MESSAGE and MIPUSH_RECEIVE are
 * custom permissions prefixed with the application id.
 */
package com.ixnevex.cloud.webtv.yunshang;

public final class Manifest {
  public static final class permission {
    public static final String BLUETOOTH = "android.permission.BLUETOOTH";
    public static final String BLUETOOTH_ADMIN = "android.permission.BLUETOOTH_ADMIN";
    public static final String C2D_MESSAGE = "com.ixnevex.cloud.webtv.qyhl.permission.C2D_MESSAGE";
    public static final String CHANGE_WIFI_STATE = "android.permission.CHANGE_WIFI_STATE";
    public static final String GET_ACCOUNTS = "android.permission.GET_ACCOUNTS";
    public static final String MIPUSH_RECEIVE = "com.ixnevex.cloud.webtv.qyhl.permission.MIPUSH_RECEIVE";
    public static final String READ_SMS = "android.permission.READ_SMS";
    public static final String REORDER_TASKS = "android.permission.REORDER_TASKS";
    public static final String WRITE_CONTACTS = "android.permission.WRITE_CONTACTS";
  }
}
