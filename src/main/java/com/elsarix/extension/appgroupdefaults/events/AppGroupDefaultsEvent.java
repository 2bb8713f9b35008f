package com.elsarix.extension.appgroupdefaults.events;

import org.json.JSONObject;

public class AppGroupDefaultsEvent
{
    /**
     * The event's data as JSON text; the initialised event carries no fields.
     */
    public static String formatForEvent()
    {
        // Always gives "{}"; the tests compare events against this exact text.
        return new JSONObject().toString();
    }
}
