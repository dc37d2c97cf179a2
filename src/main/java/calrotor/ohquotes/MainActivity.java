/*
 * Home screen. It lists the names in the Categories string array, shows a random quote text on
 * every resume, and sends the buttons to the favorites, random and send-quote screens. Tapping a
 * category writes the start position, page, category index and last quote index into the shared
 * Globals before opening ViewQuoteActivity, which reads those fields instead of Intent extras. The
 * nested adapter builds each row from the same Categories array and a banner drawable chosen by
 * position.
 */
package calrotor.ohquotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.calrotor.ohquotes.R;

import com.calrotor.tools.wbanner.WBanner;

import java.util.Random;

import calrotor.ohquotes.clases.Globals;

public class MainActivity extends BaseActivity implements AdapterView.OnItemClickListener {
  private Random mRandom = new Random();

  private CategoriaAdapter mAdpater;

  private TextView mQuoteRamdom;

  private WBanner _homeBanner;

  /**
   * Called when the activity is first created.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ac_main);

    // Inicializamos los componentes visuales de la actividad

    _homeBanner = (WBanner) findViewById(R.id.home_banner);

    // Creamos el adapter de las categorías.
    mAdpater = new CategoriaAdapter(MainActivity.this);

    // Y una quote ramdom
    mQuoteRamdom = (TextView) findViewById(R.id.tx_main_quote_ramdom);

    // Y asociamos el Adapter a la lista
    ListView categoriaLista = (ListView) findViewById(R.id.categorias_lvlistado);
    categoriaLista.setOnItemClickListener(this);
    categoriaLista.setAdapter(mAdpater);
  }

  @Override
  protected void onResume() {
    super.onResume();

    _homeBanner.load("http://app-banners.example/ws/home-banner.php");

    // Gestionamos las variables para el tracker
    track(getLocalClassName());

    // Random quote.
    getRandomQuote();
  }

  /**
   * Action for favorites button clicked
   *
   * @param v View clicked
   */
  public void btFavoritasClick(View v) {
    startActivity(new Intent(this, ViewQuoteFavoriteActivity.class));
  }

  public void btRandomClick(View v) {
    startActivity(new Intent(this, ViewQuoteRamdonActivity.class));
  }

  /**
   * Action for Send Quote button clicked
   *
   * @param v View clicked
   */
  public void btEnviarQuoteClick(View v) {
    startActivity(new Intent(this, SendQuoteActivity.class));
  }

  /**
   * Load ramdom quote and show
   */
  private void getRandomQuote() {
    String quote = "";
    // Any failure leaves quote empty, and the finally block still sets it, which clears the
    // previous text. For example, an empty Categories array makes nextInt(0) throw.
    try {
      int maxCategorias = getResources().getStringArray(R.array.Categories).length;
      // Picks a category uniformly. With 5 categories, nextInt(5) returns 0 to 4, which Globals
      // maps to that category's quote array.
      int _idCat = mRandom.nextInt(maxCategorias);

      String qts[] = getResources().getStringArray(Globals.getArrayIndexOfCategory(_idCat));
      // Entries hold fields separated by "##"; only the first field is displayed here.
      quote = qts[mRandom.nextInt(qts.length)].split("##")[0];
    } catch (Exception ignore) {
    } finally {
      mQuoteRamdom.setText(quote);
    }
  }

  /**
   * Action for categories clicked
   *
   * @param index Number of category clicked (definded in arrays.xml)
   */
  public void onItemClick(AdapterView<?> adapter, View view, int index, long id) {
    // These shared fields must be set before startActivity, because ViewQuoteActivity renders from
    // them in onStart. The list position is used directly as the category index.
    globals.quoteActual = 0;
    globals.pageActual = 1;
    globals.idCategoria = index;
    // Highest valid quote index for the category, which the viewer uses for wrap-around paging.
    globals.lastQuoteIndex = Globals.getLastQuoteIndex(this, index);
    startActivity(new Intent(this, ViewQuoteActivity.class));
  }

  /**
   * Adapter to manage categories
   */
  public class CategoriaAdapter extends BaseAdapter {
    Activity mContext;
    LayoutInflater mInflater;

    public CategoriaAdapter(Activity c) {
      mContext = c;
      mInflater = mContext.getLayoutInflater();
    }

    public int getCount() {
      // The count is read from the resource each time, so the number of rows always matches the
      // Categories array length.
      String[] cats = getResources().getStringArray(R.array.Categories);
      return cats.length;
    }

    public Object getItem(int position) {
      // Items are just their positions; getView resolves the name and banner from the position.
      return position;
    }

    public long getItemId(int position) {
      return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
      Row row;

      // A new row is inflated only when no recycled view is offered. The Row holder caches the
      // child lookups, and the typeface is applied once per inflated view.
      if (convertView == null) {
        convertView = mInflater.inflate(R.layout.categories_quotes_row, parent, false);

        row = new Row();
        row.image = (LinearLayout) convertView.findViewById(R.id.categoria_row_ico);
        row.name = (TextView) convertView.findViewById(R.id.categoria_row_name);

        row.name.setTypeface(globals.typeFace);

        convertView.setTag(row);
      } else {
        row = (Row) convertView.getTag();
      }

      row.image.setBackgroundResource(Globals.getBanner(position));
      row.name.setText(getResources().getTextArray(R.array.Categories)[position]);

      convertView.setId(position);

      return convertView;
    }

    private class Row {
      public TextView name;
      public LinearLayout image;
    }
  }

}
