/*
 * Holds the permission string the push library requires, as a constant in a nested permission
 * class.
 */
package com.eltalin.baidushenghuo.baidushenghuops;

public final class Manifest {
  public static final class permission {
    /**
     * Permission required to use JPush
     */
    public static final String JPUSH_MESSAGE="com.eltalin.paiyidashop.permission.JPUSH_MESSAGE";
  }
}
