/*
 * Builds the launcher's home activity and checks what its setup leaves behind: a typeface and
 * version "1.0" in the Globals singleton, the 64-row category list with its names at fixed
 * positions, and a random quote on screen that comes from one of the category arrays.
 */
package calrotor.ohquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.calrotor.ohquotes.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import calrotor.ohquotes.clases.Globals;

/** Starts the app from its manifest and opens the launcher's home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

  @Test
  public void homeScreenShowsCategoriesAndARandomQuote() {
    MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

    assertNotNull(Globals.getInstance().typeFace);
    assertEquals("1.0", Globals.getInstance().appVersion);

    ListView list = home.findViewById(R.id.categorias_lvlistado);
    ListAdapter adapter = list.getAdapter();
    // Row 0 is Users, and the quote categories start at 1 (Age) and end at 63 (Work).
    assertEquals(64, adapter.getCount());
    assertEquals("Users", rowName(adapter, list, 0));
    assertEquals("Age", rowName(adapter, list, 1));
    assertEquals("Life", rowName(adapter, list, 36));
    assertEquals("Work", rowName(adapter, list, 63));

    List<String> texts = new ArrayList<String>();
    for (int cat = 0; cat < 64; cat++) {
      // Only the part of each entry before the first "##" is kept, because that is the text the
      // home screen shows.
      for (String entry : home.getResources().getStringArray(Globals.getArrayIndexOfCategory(cat))) {
        texts.add(entry.split("##")[0]);
      }
    }
    String shown = ((TextView) home.findViewById(R.id.tx_main_quote_ramdom)).getText().toString();
    assertTrue(shown, texts.contains(shown));
  }

  private static String rowName(ListAdapter adapter, ListView list, int position) {
    // Each row view is built fresh from the adapter, and its name is read from the row's name
    // TextView.
    TextView name = adapter.getView(position, null, list).findViewById(R.id.categoria_row_name);
    return name.getText().toString();
  }
}
