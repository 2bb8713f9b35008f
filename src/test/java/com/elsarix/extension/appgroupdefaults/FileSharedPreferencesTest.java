/*
 * Tests the file-backed group store. With external storage mounted, values go to
 * Documents/.group.dtc under the external storage directory and survive reopening. A salt encrypts
 * the file so the plain value never appears in it, and a different salt can neither read nor write
 * it. With storage unmounted, setValue fails and nothing reads back.
 */
package com.elsarix.extension.appgroupdefaults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.elsarix.extension.appgroupdefaults.controller.file.FileSharedPreferences;
import com.elsarix.extension.appgroupdefaults.events.AppGroupDefaultsEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FileSharedPreferencesTest
{
    private final ActivityExtensionContext context = new ActivityExtensionContext();

    private FileSharedPreferences open( String salt )
    {
        // The third argument is the group name; groupFile expects group "group" to live at
        // Documents/.group.dtc.
        FileSharedPreferences prefs = new FileSharedPreferences( context, salt, "group" );
        shadowOf( Looper.getMainLooper() ).idle();
        return prefs;
    }

    private static File groupFile()
    {
        return new File( Environment.getExternalStorageDirectory(), "Documents/.group.dtc" );
    }

    @Test
    public void storesGroupDefaultsInTheSharedFile()
    {
        // Robolectric's storage is set to mounted before opening, so the store can reach the
        // external directory.
        ShadowEnvironment.setExternalStorageState( Environment.MEDIA_MOUNTED );
        FileSharedPreferences prefs = open( null );
        assertEquals( Arrays.asList( "appgroupdefaults:initialised " + AppGroupDefaultsEvent.formatForEvent() ), context.events );

        assertTrue( prefs.setValue( "a", "1" ) );
        assertTrue( prefs.setValue( "b", "2" ) );
        assertEquals( "1", prefs.getValue( "a" ) );
        assertNull( prefs.getValue( "never" ) );
        assertEquals( Arrays.asList( "a", "b" ), prefs.getKeys() );
        assertTrue( groupFile().exists() );

        prefs.remove( "a" );
        // A fresh instance sees the removal, so remove must reach the shared file and not only
        // memory.
        assertEquals( Arrays.asList( "b" ), open( null ).getKeys() );
        prefs.removeAll();
        assertTrue( prefs.getKeys().isEmpty() );
    }

    @Test
    public void withASaltTheFileIsEncryptedAndOnlyThatSaltReadsIt() throws Exception
    {
        ShadowEnvironment.setExternalStorageState( Environment.MEDIA_MOUNTED );
        FileSharedPreferences prefs = open( "salt" );
        assertEquals( Arrays.asList( "appgroupdefaults:initialised " + AppGroupDefaultsEvent.formatForEvent() ), context.events );

        assertTrue( prefs.setValue( "a", "plain-value" ) );
        assertEquals( "plain-value", prefs.getValue( "a" ) );
        // ISO-8859-1 maps each byte to one char, so any cipher bytes read without loss for the
        // contains check.
        String stored = new String( Files.readAllBytes( groupFile().toPath() ), StandardCharsets.ISO_8859_1 );
        assertFalse( stored.contains( "plain-value" ) );

        assertEquals( "plain-value", open( "salt" ).getValue( "a" ) );
        // A wrong salt gives a different key, and getValue must not yield the plain value.
        assertNotEquals( "plain-value", open( "other" ).getValue( "a" ) );
        // A wrong salt must also refuse to write; the next line proves the file stayed readable
        // with the right salt.
        assertFalse( open( "other" ).setValue( "b", "2" ) );
        assertEquals( "plain-value", open( "salt" ).getValue( "a" ) );
    }

    @Test
    public void storesNothingWhenStorageIsNotMounted()
    {
        ShadowEnvironment.setExternalStorageState( Environment.MEDIA_UNMOUNTED );
        FileSharedPreferences prefs = open( null );

        assertFalse( prefs.setValue( "a", "1" ) );
        assertNull( prefs.getValue( "a" ) );
        assertTrue( prefs.getKeys().isEmpty() );
    }
}
