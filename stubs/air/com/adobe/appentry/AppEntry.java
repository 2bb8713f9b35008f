// Stand-in for the Adobe AIR runtime's entry activity, a whole engine that is not part of this
// project: a plain Activity, so that AIRAppEntry starts under Robolectric. It runs no AIR content.
package air.com.adobe.appentry;

import android.app.Activity;

public class AppEntry extends Activity {
}
