package com.elsarix.extension.appgroupdefaults;

public class AppGroupDefaults
{

    /**
     * The extension's ID, also the log tag of its Logger.
     */
    public static String ID = "com.elsarix.AppGroupDefaults";

}
