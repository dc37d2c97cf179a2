// Stand-in for Flurry's ad banner, an ad service: it fetches and shows no ad.
package com.flurry.android.ads;

import android.content.Context;
import android.view.ViewGroup;

public class FlurryAdBanner {
  public FlurryAdBanner(Context context, ViewGroup container, String adSpace) {
  }

  public void fetchAndDisplayAd() {
  }

  public void destroy() {
  }
}
