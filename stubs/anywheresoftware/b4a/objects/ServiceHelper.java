// Replacement of the B4A runtime's ServiceHelper, written from main.java's calls.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        // The app has no starter service: the activity goes on at once.
        public static boolean startFromActivity(BA ba, Runnable whenStarted, boolean fromActivity) {
            return true;
        }
    }
}
