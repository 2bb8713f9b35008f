/*
 * Subclasses AppEntry without adding anything, so all launch behaviour is inherited unchanged.
 */
package com.alvonia.dollhousedecorationgame;

import air.com.adobe.appentry.AppEntry;

public class AIRAppEntry extends AppEntry {
}
