/*
 * Holds the image extension's log tag and its identifier, version and platform strings.
 */
package com.elsarix.extension.image;

public class Image
{

    public static final String TAG = "Image";

    public static String ID = "com.elsarix.Image";
    public static String VERSION = "2.4";
    public static String IMPLEMENTATION = "Android";

}
