/*
 * Shows random quotes drawn from all categories, picking a new one when the screen starts and on
 * either navigation button. Each pick chooses a category uniformly, then an index within it
 * bounded by Globals.getLastQuoteIndex, and loads the quote through Globals.getQuote. It then
 * refreshes the favorite button from DBAdapter. Share and the favorite toggle act on the quote
 * most recently shown.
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

import java.util.Random;

import calrotor.ohquotes.clases.Globals;
import calrotor.ohquotes.clases.Quote;

public class ViewQuoteRamdonActivity extends BaseActivity {
  private Quote _quote;

  private Random mRandom = new Random();

  private TextView mTxAutor;
  private TextView mTxMsg;
  private TextView mTxCategoria;
  private LinearLayout mBtFavorite;

  private boolean _esFavorita = false;

  private int _maxCategorias = 0;


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ac_view_quote_random);

    // Elementos del layout
    mTxMsg = (TextView) findViewById(R.id.tx_message);
    mTxAutor = (TextView) findViewById(R.id.tx_author);
    mTxCategoria = (TextView) findViewById(R.id.tx_quote_random_categoria);
    mBtFavorite = (LinearLayout) findViewById(R.id.bt_viewquote_favorite);
    TextView txQuoteStep = (TextView) findViewById(R.id.quote_step);
    RelativeLayout adPlace = (RelativeLayout) findViewById(R.id.ad_place);

    // Flurry
    _flurryAdBanner = new FlurryAdBanner(this, adPlace, "OhQuotesBannerTop");
    _flurryAdBanner.fetchAndDisplayAd();

    mTxMsg.setTypeface(globals.typeFace);
    txQuoteStep.setTypeface(globals.typeFace);
    mTxCategoria.setTypeface(globals.typeFace);

    // The category count is cached here. onCreate runs before onStart, so it is set before the
    // first getRandomQuote.
    _maxCategorias = getResources().getStringArray(R.array.Categories).length;
  }

  @Override
  protected void onStart() {
    super.onStart();

    getRandomQuote();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onDestroy() {
    mTxAutor = null;
    mTxMsg = null;

    super.onDestroy();
  }

  /**
   * Action for next button clicked
   *
   * @param v View clicked
   */
  public void btNavNextClick(View v) {
    getRandomQuote();
  }

  /**
   * Back behaves like next: no history is kept, so it draws another random quote.
   */
  public void btNavBackClick(View v) {
    getRandomQuote();
  }

  /**
   * Load a random quote and shows
   */
  private void getRandomQuote() {
    try {

      int _idCategoria = mRandom.nextInt(_maxCategorias);
      // getLastQuoteIndex returns the highest index, so adding 1 makes the bound inclusive. With
      // last index 9, nextInt(10) yields 0 to 9.
      int _indexQuote = mRandom.nextInt(Globals.getLastQuoteIndex(this, _idCategoria) + 1);

      _quote = Globals.getQuote(this, _idCategoria, _indexQuote);

      mTxCategoria.setText(_quote.category);
      mTxMsg.setText(_quote.text);
      mTxAutor.setText(_quote.author);

      // Favorite state is read from the database for each newly drawn quote.
      _esFavorita = dbAdapter.isFavorite(_quote);
      gestionBtFavoritos();

      // Gestionamos las variables para el tracker
      track(getLocalClassName());
    } catch (Exception e) {
      // On any exception the method calls itself to draw another category and quote, repeating
      // until a pick succeeds.
      getRandomQuote();
    }
  }

  /**
   * Action for Share button clicked
   *
   * @param v View clicked
   */
  public void btShareClick(View v) {
    String msg = String.format("%s by %s via Oh!Quotes", _quote.text, _quote.author);

    Intent shareIntent = new Intent();
    shareIntent.setAction(Intent.ACTION_SEND);
    shareIntent.setType("text/plain");
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Oh!Quotes - Quote");
    shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
    startActivity(Intent.createChooser(shareIntent, "Share..."));
  }

  /**
   * Action for Favorite button clicked.
   *
   * @param v View clicked
   */
  public void btFavoriteClick(View v) {
    // The database, the button image and the flag change together, so a second tap undoes the
    // first.
    if (_esFavorita) {
      dbAdapter.delFavorite(_quote);
      mBtFavorite.setBackgroundResource(R.drawable.pad_bt_fav_off);
      _esFavorita = false;
    } else {
      dbAdapter.addFavorite(_quote);
      mBtFavorite.setBackgroundResource(R.drawable.pad_bt_fav_on);
      _esFavorita = true;
    }
  }

  /**
   * This mirrors _esFavorita onto the button background without querying the database.
   */
  public void gestionBtFavoritos() {
    if (_esFavorita) {
      mBtFavorite.setBackgroundResource(R.drawable.pad_bt_fav_on);
    } else {
      mBtFavorite.setBackgroundResource(R.drawable.pad_bt_fav_off);
    }
  }

}
