/*
 * Checks under Robolectric that this package's launcher intent names AIRAppEntry, and that
 * building that activity from the intent carries it through setup to the resumed state.
 */
package com.alvonia.dollhousedecorationgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AIRAppEntryTest
{
    @Test
    public void launcherIntentStartsAIRAppEntry() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage( context.getPackageName() );
        assertEquals( AIRAppEntry.class.getName(), intent.getComponent().getClassName() );

        // The class is loaded from the intent's component rather than named directly, so the
        // launch goes through what the manifest declared.
        Class<? extends Activity> type = Class.forName( intent.getComponent().getClassName() ).asSubclass( Activity.class );
        // setup() runs create, start and resume in turn.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity( type, intent ).setup();
        assertTrue( controller.get() instanceof AIRAppEntry );
        assertTrue( controller.get().isResumed() );
    }
}
