/*
 * Pages through the quotes of the category chosen on the home screen. It reads the category,
 * current position and last index from the shared Globals and writes the position back on each
 * step, wrapping at both ends. Each render loads the quote through Globals.getQuote, asks
 * DBAdapter whether it is a favorite and updates the button. Toggling updates the database, the
 * button and the local flag together. Sharing sends the current quote as plain text.
 */
package calrotor.ohquotes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.calrotor.ohquotes.R;

import com.flurry.android.ads.FlurryAdBanner;

import calrotor.ohquotes.clases.Globals;
import calrotor.ohquotes.clases.Quote;

public class ViewQuoteActivity extends BaseActivity {
  private boolean _esFavorita = false;
  private Quote _quote;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ac_view_quote);

    // Get components
    TextView txMsg = (TextView) findViewById(R.id.tx_message);
    TextView txAuthor = (TextView) findViewById(R.id.tx_author);
    TextView txQuoteStep = (TextView) findViewById(R.id.quote_step);
    RelativeLayout adPlace = (RelativeLayout) findViewById(R.id.ad_place);

    _flurryAdBanner = new FlurryAdBanner(this, adPlace, "OhQuotesBannerTop");
    _flurryAdBanner.fetchAndDisplayAd();

    txMsg.setTypeface(globals.typeFace);
    txAuthor.setTypeface(globals.typeFace);
    txQuoteStep.setTypeface(globals.typeFace);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Rendering in onStart re-reads the quote and its favorite state from the database whenever
    // the screen becomes visible again.
    setQuote();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  /**
   * Render the quote info
   */
  private void setQuote() {
    TextView txMsg = (TextView) findViewById(R.id.tx_message);
    TextView txAuthor = (TextView) findViewById(R.id.tx_author);
    TextView txQuoteStep = (TextView) findViewById(R.id.quote_step);

    // Change the quote step: "1/10"
    txQuoteStep.setText(String.format("%d/%d", globals.quoteActual + 1, globals.lastQuoteIndex + 1));

    _quote = Globals.getQuote(this, globals.idCategoria, globals.quoteActual);
    txMsg.setText(_quote.text);
    txAuthor.setText(_quote.author);

    // The flag is refreshed from the database on every render, so it always belongs to the quote
    // now shown.
    _esFavorita = dbAdapter.isFavorite(_quote);
    gestionBtFavoritos();

    // Gestionamos las variables para el tracker
    track(getLocalClassName());
  }

  /**
   * Action for next button clicked
   *
   * @param v View clicked
   */
  public void btNavNextClick(View v) {
    globals.quoteActual++;
    // Stepping past the last index wraps to 0. With lastQuoteIndex 9, next from 9 gives 10, which
    // resets to 0.
    if (globals.quoteActual > globals.lastQuoteIndex) {
      globals.quoteActual = 0;
    }

    setQuote();
  }

  /**
   * Action for back button clicked
   *
   * @param v View clicked
   */
  public void btNavBackClick(View v) {
    globals.quoteActual--;
    // Below 0, navigation wraps to the last index.
    if (globals.quoteActual < 0) {
      globals.quoteActual = globals.lastQuoteIndex;
    }

    setQuote();
  }

  /**
   * Action for share button clicked
   *
   * @param v View clicked
   */
  public void btShareClick(View v) {
    // _quote is set by setQuote in onStart, so it exists before any click can arrive.
    String msg = String.format("%s by %s via Oh!Quotes", _quote.text, _quote.author);

    Intent shareIntent = new Intent();
    shareIntent.setAction(Intent.ACTION_SEND);
    shareIntent.setType("text/plain");
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Oh!Quotes - Quote");
    shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
    startActivity(Intent.createChooser(shareIntent, "Share..."));
  }

  /**
   * Action for favorite button clicked
   *
   * @param v View clicked
   */
  public void btFavoriteClick(View v) {
    LinearLayout btFavorite = (LinearLayout) findViewById(R.id.bt_viewquote_favorite);
    // The database, the button image and the flag change together, so a second tap undoes the
    // first.
    if (_esFavorita) {
      dbAdapter.delFavorite(_quote);
      btFavorite.setBackgroundResource(R.drawable.pad_bt_fav_off);
      _esFavorita = false;
    } else {
      dbAdapter.addFavorite(_quote);
      btFavorite.setBackgroundResource(R.drawable.pad_bt_fav_on);
      _esFavorita = true;
    }
  }

  /**
   * Render the state for favorite button
   */
  public void gestionBtFavoritos() {
    // This only mirrors _esFavorita onto the button background and doesn't query the database.
    LinearLayout btFavorite = (LinearLayout) findViewById(R.id.bt_viewquote_favorite);
    if (_esFavorita) {
      btFavorite.setBackgroundResource(R.drawable.pad_bt_fav_on);
    } else {
      btFavorite.setBackgroundResource(R.drawable.pad_bt_fav_off);
    }
  }
}
