/*
 * Holds the network-info extension's constant log tag plus its changeable identifier, version and
 * platform strings.
 */
package com.elsarix.extension.networkinfo;

public class NetworkInfo
{

    public static final String TAG = "NetworkInfo";

    public static String ID = "com.elsarix.NetworkInfo";
    public static String VERSION = "1.0";
    public static String IMPLEMENTATION = "Android";

}
