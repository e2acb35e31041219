// Stand-in for the AdMob library's AdViewWrapper: no ad service here. The banner is a plain placeholder, LoadAd
// answers with <event>_ReceiveAd (banner) or <event>_AdLoaded (interstitial), Show closes at once with AdClosed.
package anywheresoftware.b4a.admobwrapper;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<TextView> {
    public static final Object SIZE_SMART_BANNER = "SMART_BANNER";
    private BA ba;
    private String eventName;

    public void Initialize2(BA ba, String eventName, String adUnitId, Object size) {
        TextView placeholder = new TextView(ba.context);
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.LTGRAY);
        placeholder.setTextColor(Color.BLACK);
        setObject(placeholder);
        this.ba = ba;
        this.eventName = eventName;
    }

    public void LoadAd() {
        // In this stub LoadAd always answers ReceiveAd; AdMob requests an ad over the network and
        // can answer FailedToReceiveAd instead.
        raise(ba, eventName + "_receivead");
    }

    public void Pause() {
    }

    public void Resume() {
    }

    static void raise(BA ba, String event) {
        BA.handler.post(() -> ba.raiseEvent(null, event));
    }

    public static class InterstitialAdWrapper {
        private BA ba;
        private String eventName;

        public void Initialize(BA ba, String eventName, String adUnitId) {
            this.ba = ba;
            this.eventName = eventName;
        }

        public void LoadAd() {
            raise(ba, eventName + "_adloaded");
        }

        public void Show() {
            raise(ba, eventName + "_adclosed");
        }
    }
}
