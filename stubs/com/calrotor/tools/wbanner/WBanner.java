// Stand-in for the maker's web banner view, a banner service that is not served: it loads nothing
// and stays an empty view.
package com.calrotor.tools.wbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class WBanner extends LinearLayout {
  public WBanner(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void load(String url) {
  }
}
