/*
 * A string key-value store whose members read, write, list and remove keys, and dispose of the
 * store.
 */
package com.elsarix.extension.appgroupdefaults.controller;

import java.util.ArrayList;

public interface ISharedPreferences
{
    void dispose();

    ArrayList<String> getKeys();

    boolean setValue( String key, String value );

    String getValue( String key );

    void remove( String key );

    void removeAll();
}
