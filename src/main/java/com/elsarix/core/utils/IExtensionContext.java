package com.elsarix.core.utils;

import android.app.Activity;

/**
 * The extension's link to its host; the caller (in the app, the AIR runtime's extension
 * context) hands it in.
 */
public interface IExtensionContext
{
    Activity getActivity();

    /**
     * Passes an event to the host: a code and its level text.
     */
    void dispatchEvent( String code, String level );
}
