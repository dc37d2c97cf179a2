/*
 * Shared base for the app's screens. It gives subclasses the Globals and DBAdapter singletons and
 * a track helper that sends a screen name to Google Analytics and logs it as a Flurry event. It
 * also destroys any Flurry banner a subclass stored in _flurryAdBanner.
 */
package calrotor.ohquotes;

import android.app.Activity;
import android.os.Handler;

import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdBanner;
import com.google.android.gms.analytics.HitBuilders;

import calrotor.ohquotes.clases.DBAdapter;
import calrotor.ohquotes.clases.Globals;

public class BaseActivity extends Activity {
  protected Handler handler = new Handler();
  protected Globals globals = Globals.getInstance();
  protected DBAdapter dbAdapter = DBAdapter.getInstance();

  protected FlurryAdBanner _flurryAdBanner = null;

  protected void track(String msg) {
    // Exceptions here, such as a tracker not yet assigned, are swallowed so that analytics
    // problems don't interrupt the screen.
    try {
      // Google analytics
      Globals.tracker.setScreenName(msg);
      Globals.tracker.send(new HitBuilders.AppViewBuilder().build());

      // Flurry
      FlurryAgent.logEvent(msg);
    } catch (Exception ignore) {
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    if (_flurryAdBanner != null)
      _flurryAdBanner.destroy();

  }

}
