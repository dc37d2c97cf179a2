/*
 * Application entry point that runs before any activity. It creates the Google Analytics tracker
 * stored in Globals.tracker, starts Flurry, then initializes the Globals and DBAdapter singletons
 * with the application context and records the app version. The screens depend on these singletons
 * being ready.
 */
package calrotor.ohquotes;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.GoogleAnalytics;

import calrotor.ohquotes.clases.DBAdapter;
import calrotor.ohquotes.clases.Globals;

public class OhQuotesApp extends Application {

  @Override
  public void onCreate() {
    super.onCreate();
    Globals.tracker = GoogleAnalytics.getInstance(getApplicationContext()).newTracker("UA-XXXXXXX-X");

    // Inicializamos el sdk de flurry
    FlurryAgent.setLogEnabled(true);

    FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");

    // Inicializamos el objeto com el Contexto de la aplicación
    Globals.getInstance().init(getApplicationContext());
    Globals.getInstance().appVersion = getCurrentVersion();

    // Inicializamos el objeto com el Contexto de la aplicación
    DBAdapter.getInstance().init(getApplicationContext());

  }

  @Override
  public void onTerminate() {
    super.onTerminate();
  }

  /**
   * Returns the manifest versionName, or "--" when the package lookup fails.
   */
  private String getCurrentVersion() {
    String s = "--";
    try {
      PackageManager pm = getApplicationContext().getPackageManager();
      PackageInfo pi = pm.getPackageInfo(getApplicationContext().getPackageName(), 0);
      s = pi.versionName;
    } catch (PackageManager.NameNotFoundException e1) {
    }

    return s;
  }
}
