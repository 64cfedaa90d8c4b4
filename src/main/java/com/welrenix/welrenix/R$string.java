/*
 * Holds a generated integer resource id for the application name string.
 */
package com.welrenix.welrenix;

public final class R$string {

    public static final int app_name = 2131886108;
}
