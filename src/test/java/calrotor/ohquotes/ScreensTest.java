/*
 * Drives the app's screens through Robolectric the way a user would, starting from a home activity
 * and clicking views found by their visible label. A test takes the intent the home screen (or a
 * viewer) just started and builds the next activity from it, so each screen runs with the extras
 * its caller set. The private helpers share this path: open and openCategory click on the home
 * screen and return the intent it started, click presses the first view showing a label, and
 * shared presses Share and returns the text handed to the send intent. The favourites tests expect
 * the favourites store to start each test empty.
 */
package calrotor.ohquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import app.calrotor.ohquotes.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import calrotor.ohquotes.clases.DBAdapter;
import calrotor.ohquotes.clases.Globals;
import calrotor.ohquotes.clases.Quote;

/** Each screen's job, driven from the home screen through the views' clicks. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
  /**
   * Category 1 holds exactly these two entries, in this order, so the category viewer shows them
   * as steps 1/2 and 2/2.
   */
  private static final String AGE_0 = "Age is an issue of mind over matter. If you don't mind, it doesn't matter.";
  private static final String AGE_1 = "An old ox makes a straight furrow.";

  /**
   * JUnit creates a new instance for each test method, so every test starts from a freshly set-up
   * home screen.
   */
  private final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

  @Test
  public void homeButtonsAndRowsOpenTheirScreens() {
    // Only the class named by each started intent is checked here; the target screens are not
    // created.
    assertEquals(ViewQuoteFavoriteActivity.class.getName(), open("Favorites").getComponent().getClassName());
    assertEquals(ViewQuoteRamdonActivity.class.getName(), open("Random").getComponent().getClassName());
    assertEquals(SendQuoteActivity.class.getName(), open("Send").getComponent().getClassName());

    // A row tap also stores the row position in the Globals singleton as idCategoria, checked two
    // lines below.
    Intent row = openCategory(5);
    assertEquals(ViewQuoteActivity.class.getName(), row.getComponent().getClassName());
    assertEquals(5, Globals.getInstance().idCategoria);
  }

  @Test
  public void categoryViewerStepsWrapsFavoritesAndShares() {
    // Built from the intent the row tap produced, so the viewer opens on category 1 at its first
    // entry.
    Activity viewer = Robolectric.buildActivity(ViewQuoteActivity.class, openCategory(1)).setup().get();
    assertQuote(viewer, "1/2", AGE_0, "Mark Twain");
    click(viewer, "Next");
    assertQuote(viewer, "2/2", AGE_1, "Spanish proverb");
    // Next from the last entry wraps to 1/2, and Back from the first entry wraps to 2/2, so
    // stepping goes round at both ends.
    click(viewer, "Next");
    assertQuote(viewer, "1/2", AGE_0, "Mark Twain");
    click(viewer, "Back");
    assertQuote(viewer, "2/2", AGE_1, "Spanish proverb");

    // Index 1 of category 1 is the entry on screen after the steps above (2/2, the Spanish
    // proverb).
    Quote quote = Globals.getQuote(viewer, 1, 1);
    View favorite = viewer.findViewById(R.id.bt_viewquote_favorite);
    // The button toggles: the first click stores the quote and switches the background to the on
    // drawable, and the second click deletes it and switches back; getCreatedFromResId names the
    // resource the background was loaded from.
    favorite.performClick();
    assertTrue(DBAdapter.getInstance().isFavorite(quote));
    assertEquals(R.drawable.pad_bt_fav_on, shadowOf(favorite.getBackground()).getCreatedFromResId());
    favorite.performClick();
    assertFalse(DBAdapter.getInstance().isFavorite(quote));
    assertEquals(R.drawable.pad_bt_fav_off, shadowOf(favorite.getBackground()).getCreatedFromResId());

    // The shared text is the quote, then " by " and the author, then " via Oh!Quotes".
    assertEquals(AGE_1 + " by Spanish proverb via Oh!Quotes", shared(viewer));
  }

  @Test
  public void randomViewerDrawsEveryEntryOfACategory() {
    Activity random = Robolectric.buildActivity(ViewQuoteRamdonActivity.class, open("Random")).setup().get();
    // The category label on screen is turned back into its index through the Categories array, so
    // a label missing from that array fails the check below.
    List<String> categories = Arrays.asList(random.getResources().getStringArray(R.array.Categories));
    boolean lastDrawn = false;
    // Sixty draws, alternating Next and Back; on each one the shown text must be an entry of the
    // shown category and the shown author must match that entry.
    for (int draw = 0; draw < 60; draw++) {
      int category = categories.indexOf(text(random, R.id.tx_quote_random_categoria));
      assertTrue(category >= 0);
      int last = Globals.getLastQuoteIndex(random, category);
      int index = 0;
      // Searches the shown category from index 0 for the displayed text, so the author check
      // compares against the same entry.
      while (!Globals.getQuote(random, category, index).text.equals(text(random, R.id.tx_message))) {
        index++;
      }
      assertEquals(Globals.getQuote(random, category, index).author, text(random, R.id.tx_author));
      // At least one of the sixty draws must land on the last index of its category.
      lastDrawn |= index == last;
      click(random, draw % 2 == 0 ? "Next" : "Back");
    }
    assertTrue(lastDrawn);

    // With the store empty, clicking favourite makes the quote on screen the first stored
    // favourite.
    random.findViewById(R.id.bt_viewquote_favorite).performClick();
    assertEquals(text(random, R.id.tx_message), DBAdapter.getInstance().getFavorites().get(0).text);
    assertEquals(text(random, R.id.tx_message) + " by " + text(random, R.id.tx_author) + " via Oh!Quotes",
        shared(random));
  }

  @Test
  public void favoritesPageWrapAndKeepAnUnfavoritedQuote() {
    // Both favourites are stored before the screen opens; the first one added (category 1) is
    // shown as 1/2 and the second (category 2) as 2/2.
    DBAdapter.getInstance().addFavorite(Globals.getQuote(home, 1, 0));
    DBAdapter.getInstance().addFavorite(Globals.getQuote(home, 2, 0));
    Activity favorites = Robolectric.buildActivity(ViewQuoteFavoriteActivity.class, open("Favorites")).setup().get();
    assertEquals("1/2", text(favorites, R.id.quote_step));
    assertEquals("Age", text(favorites, R.id.tx_quote_random_categoria));
    click(favorites, "Back");
    assertEquals("2/2", text(favorites, R.id.quote_step));
    assertEquals("Anger", text(favorites, R.id.tx_quote_random_categoria));
    click(favorites, "Next");
    assertEquals("1/2", text(favorites, R.id.quote_step));

    // Unfavouriting removes the quote from the store but not from the open page list: two Next
    // steps return to 1/2 and still show it.
    favorites.findViewById(R.id.bt_viewquote_favorite).performClick();
    assertFalse(DBAdapter.getInstance().isFavorite(Globals.getQuote(home, 1, 0)));
    click(favorites, "Next");
    click(favorites, "Next");
    assertEquals("1/2", text(favorites, R.id.quote_step));
    assertEquals(AGE_0, text(favorites, R.id.tx_message));
  }

  @Test
  public void favoritesWithNoneOpenTheEmptyScreen() {
    Activity favorites = Robolectric.buildActivity(ViewQuoteFavoriteActivity.class, open("Favorites")).setup().get();
    // With no favourites, the screen starts the empty-favourites screen and finishes itself; that
    // screen is then built from the same intent to check that it sets up.
    Intent next = shadowOf(favorites).getNextStartedActivity();
    assertEquals(ViewQuoteNoFavoriteActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(favorites.isFinishing());
    Robolectric.buildActivity(ViewQuoteNoFavoriteActivity.class, next).setup();
  }

  @Test
  public void sendFormChecksNickThenQuote() {
    Activity form = Robolectric.buildActivity(SendQuoteActivity.class, open("Send")).setup().get();
    // The category spinner offers 64 entries, the same count as the home list rows.
    assertEquals(64, ((Spinner) form.findViewById(R.id.sendquote_cbcategoria)).getAdapter().getCount());
    // The checks run in order: nick first, then quote. Each failing check shows a toast and leaves
    // the form open; a send with both filled shows the success toast and finishes the form.
    click(form, "Send");
    assertEquals("Please, insert your nick.", ShadowToast.getTextOfLatestToast());
    ((EditText) form.findViewById(R.id.sendquote_txnick)).setText("Ana");
    click(form, "Send");
    assertEquals("Please, fill the quote.", ShadowToast.getTextOfLatestToast());
    assertFalse(form.isFinishing());
    ((EditText) form.findViewById(R.id.sendquote_txquote)).setText("Hello");
    click(form, "Send");
    assertEquals("Your message was successfully sent.", ShadowToast.getTextOfLatestToast());
    assertTrue(form.isFinishing());
  }

  private Intent open(String button) {
    click(home, button);
    // getNextStartedActivity returns and removes the next intent from the shadow's queue.
    return shadowOf(home).getNextStartedActivity();
  }

  private Intent openCategory(int position) {
    ListView list = home.findViewById(R.id.categorias_lvlistado);
    // A row view is built for the position, and the position is passed as both position and id, as
    // a real tap on that row would pass them.
    list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    return shadowOf(home).getNextStartedActivity();
  }

  private static void click(Activity activity, String label) {
    ArrayList<View> found = new ArrayList<View>();
    // findViewsWithText matches, case-insensitively, any view whose text contains the label; only
    // the first match is clicked, so the label must not appear first in some other view.
    activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
    found.get(0).performClick();
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private static void assertQuote(Activity viewer, String step, String message, String author) {
    assertEquals(step, text(viewer, R.id.quote_step));
    assertEquals(message, text(viewer, R.id.tx_message));
    assertEquals(author, text(viewer, R.id.tx_author));
  }

  private static String shared(Activity viewer) {
    click(viewer, "Share");
    // Share starts a chooser wrapping a SEND intent; the quote text is read from the wrapped
    // intent.
    Intent chooser = shadowOf(viewer).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    return send.getStringExtra(Intent.EXTRA_TEXT);
  }
}
