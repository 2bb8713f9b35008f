/*
 * Reports any caught throwable by printing its stack trace to standard error.
 */
package com.elsarix.extension.appgroupdefaults.utils;

public class Errors
{
    public static void handleException( Throwable e )
    {
        e.printStackTrace();
    }

}
