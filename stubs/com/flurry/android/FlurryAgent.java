// Stand-in for Flurry's analytics agent, which is not served: it keeps the calls the app makes and
// sends nothing.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {
  private FlurryAgent() {
  }

  public static void setLogEnabled(boolean enabled) {
  }

  public static void init(Context context, String apiKey) {
  }

  public static void logEvent(String eventName) {
  }
}
