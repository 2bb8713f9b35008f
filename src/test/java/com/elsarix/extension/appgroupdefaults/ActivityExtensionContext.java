package com.elsarix.extension.appgroupdefaults;

import android.app.Activity;

import com.alvonia.dollhousedecorationgame.AIRAppEntry;
import com.elsarix.core.utils.IExtensionContext;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The caller's part, as the AIR runtime plays it: an extension context over the running
 * AIRAppEntry that records the events dispatched to it.
 */
public class ActivityExtensionContext implements IExtensionContext
{
    /**
     * Built with each context, so every test gets its own resumed AIRAppEntry.
     */
    public final Activity activity = Robolectric.buildActivity( AIRAppEntry.class ).setup().get();
    public final List<String> events = new ArrayList<String>();

    @Override
    public Activity getActivity()
    {
        return activity;
    }

    @Override
    public void dispatchEvent( String code, String level )
    {
        // Stored as "code level", the form the tests compare against.
        events.add( code + " " + level );
    }
}
