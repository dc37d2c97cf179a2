/*
 * Static screen shown when there are no favorites. It inflates its layout and reports its screen
 * name to analytics on each resume.
 */
package calrotor.ohquotes;

import android.os.Bundle;

import app.calrotor.ohquotes.R;

public class ViewQuoteNoFavoriteActivity extends BaseActivity {

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ac_view_quote_nofavorite);
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Gestionamos las variables para el tracker
    track(getLocalClassName());

  }
}
