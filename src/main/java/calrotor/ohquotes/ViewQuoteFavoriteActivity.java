/*
 * Pages through the favorites list, which is loaded once from DBAdapter in onCreate and indexed
 * locally, wrapping at both ends. With no favorites it opens ViewQuoteNoFavoriteActivity and
 * finishes. Each quote is shown as a favorite. Toggling deletes it from or re-adds it to the
 * database, but the in-memory list keeps it until the screen is reopened.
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

import java.util.List;

import calrotor.ohquotes.clases.Quote;

public class ViewQuoteFavoriteActivity extends BaseActivity {
  private List<Quote> _quotes;
  private Quote _quote;
  private int _index;

  private boolean _esFavorita = false;

  private LinearLayout mBtFavorite;
  private TextView mTxAutor;
  private TextView mTxMsg;
  private TextView mTxQuoteStep;
  private TextView mTxCategoria;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ac_view_quote_random);

    // Inicializamos los elementos
    mTxMsg = (TextView) findViewById(R.id.tx_message);
    mTxAutor = (TextView) findViewById(R.id.tx_author);
    mTxQuoteStep = (TextView) findViewById(R.id.quote_step);
    mTxCategoria = (TextView) findViewById(R.id.tx_quote_random_categoria);
    mBtFavorite = (LinearLayout) findViewById(R.id.bt_viewquote_favorite);
    RelativeLayout adPlace = (RelativeLayout) findViewById(R.id.ad_place);

    _flurryAdBanner = new FlurryAdBanner(this, adPlace,	"OhQuotesBannerTop");
    _flurryAdBanner.fetchAndDisplayAd();

    mTxMsg.setTypeface(globals.typeFace);
    mTxQuoteStep.setTypeface(globals.typeFace);
    mTxCategoria.setTypeface(globals.typeFace);

    // Obtenemos todos los favoritos
    _quotes = dbAdapter.getFavorites();

    // Si no tenemos ningún favorito vamos a la ventana de sino favoritos
    if (_quotes.size() == 0) {
      Intent intent = new Intent(this, ViewQuoteNoFavoriteActivity.class);
      // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance of the target in
      // the task.
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);

      finish();
    } else {
      _index = 0;
      setQuote();
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Gestionamos las variables para el tracker
    track(getLocalClassName());
  }

  /**
   * Action for next button clicked
   *
   * @param v View clicked
   */
  public void btNavNextClick(View v) {
    _index++;

    // With 3 favorites, next from index 2 gives 3, which exceeds size-1 (2), so it wraps to 0.
    if (_index > _quotes.size() - 1) {
      _index = 0;
    }
    setQuote();
  }

  /**
   * Action for back button clicked
   *
   * @param v View clicked
   */
  public void btNavBackClick(View v) {
    _index--;

    if (_index < 0) {
      // Below 0, it wraps to the last element, size-1.
      _index = _quotes.size() - 1;
    }
    setQuote();
  }

  private void setQuote() {
    _quote = _quotes.get(_index);

    // The total is the list size, so the first of three favorites reads "1/3".
    mTxQuoteStep.setText(String.format("%d/%d", _index + 1, _quotes.size()));
    mTxMsg.setText(_quote.text);
    mTxCategoria.setText(_quote.category);
    mTxAutor.setText(_quote.author);

    // Every entry came from the favorites table, so the flag is set to true without querying the
    // database.
    _esFavorita = true;
    gestionBtFavoritos();
  }

  /**
   * Action for share button clicked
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

  public void btFavoriteClick(View v) {
    // Only the database and the button change; _quotes keeps the entry, so the step label's total
    // stays the same.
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

  public void gestionBtFavoritos() {
    if (_esFavorita) {
      mBtFavorite.setBackgroundResource(R.drawable.pad_bt_fav_on);
    } else {
      mBtFavorite.setBackgroundResource(R.drawable.pad_bt_fav_off);
    }
  }

}
