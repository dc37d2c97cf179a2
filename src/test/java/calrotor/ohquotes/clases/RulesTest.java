/*
 * Checks the rules the screens rely on, each against the real app resources in a Robolectric
 * application. DBAdapter favourites, Globals quote parsing and category lookups, and Preferencias
 * are called directly. BitmapManager is fetched against an in-process HttpServer on a free local
 * port, whose handler counts requests or stalls them, so cache hits, evictions and blocking show
 * up as request counts and thread states.
 */
package calrotor.ohquotes.clases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import app.calrotor.ohquotes.R;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the screens rest on: favourites storage, category lookups, image cache, preferences. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
  /**
   * The application context Robolectric creates for the test; Globals reads the quote arrays
   * through it.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void favoritesKeepOneRowPerTextAndAuthor() {
    DBAdapter db = DBAdapter.getInstance();
    Quote quote = Globals.getQuote(app, 2, 0);
    // addFavorite returns true only the first time a text and author pair is added; delFavorite
    // returns false when nothing was removed.
    assertTrue(db.addFavorite(quote));
    assertFalse(db.addFavorite(quote));

    List<Quote> favorites = db.getFavorites();
    assertEquals(1, favorites.size());
    assertEquals("Anger is a short madness.", favorites.get(0).text);
    assertEquals("Horace", favorites.get(0).author);
    // The stored category comes back as the name "Anger", not as the index 2.
    assertEquals("Anger", favorites.get(0).category);
    assertTrue(db.isFavorite(quote));

    assertTrue(db.delFavorite(quote));
    assertFalse(db.isFavorite(quote));
    assertFalse(db.delFavorite(quote));
  }

  @Test
  public void quotesSplitIntoTextAuthorAndHeading() {
    Quote plain = Globals.getQuote(app, 1, 1);
    assertEquals("An old ox makes a straight furrow.", plain.text);
    assertEquals("Spanish proverb", plain.author);
    assertEquals("Age", plain.category);

    Quote headed = Globals.getQuote(app, 6, 0);
    // A headed entry keeps its heading line, followed by a newline, in front of the quote text;
    // the author stays separate.
    assertEquals("- Birthday wishes - \nGrow old along with me! The best is yet to be.", headed.text);
    assertEquals("Robert Browning", headed.author);
  }

  @Test
  public void lookupsGiveTheLastIndexAndFallBackToAge() {
    // The last index is the array length minus 1; category 99 is out of range and falls back to
    // Age (category 1), and banner -1 falls back to the Age banner.
    assertEquals(app.getResources().getStringArray(R.array.WorkArray).length - 1, Globals.getLastQuoteIndex(app, 63));
    assertEquals(Globals.getLastQuoteIndex(app, 1), Globals.getLastQuoteIndex(app, 99));
    assertEquals(R.array.AgeArray, Globals.getArrayIndexOfCategory(99));
    assertEquals(R.drawable.main_age, Globals.getBanner(-1));
  }

  @Test
  public void bitmapsAreCachedWithLeastRecentlyUsedEviction() throws Exception {
    final byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/loading.png"));
    final AtomicInteger downloads = new AtomicInteger();
    // Port 0 lets the system pick a free port; each request the handler answers adds 1 to
    // downloads.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      downloads.incrementAndGet();
      exchange.sendResponseHeaders(200, png.length);
      try (OutputStream body = exchange.getResponseBody()) {
        body.write(png);
      }
    });
    server.start();
    String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    BitmapManager manager = new BitmapManager();
    try {
      Bitmap first = manager.fetchBitmap(base + 0);
      assertNotNull(first);
      // A second fetch of the same URL returns the same Bitmap object and makes no new request.
      assertSame(first, manager.fetchBitmap(base + 0));
      assertEquals(1, downloads.get());

      // The counts below fit a ten-entry cache. URLs 1 to 9 fill it with 0 to 9; fetching 0 again
      // makes it the most recently used, so adding 10 evicts 1. That gives 11 downloads in all,
      // after which 0 is still cached and 1 must be downloaded again (12).
      for (int i = 1; i < 10; i++) {
        manager.fetchBitmap(base + i);
      }
      manager.fetchBitmap(base + 0);
      manager.fetchBitmap(base + 10);
      assertEquals(11, downloads.get());
      manager.fetchBitmap(base + 0);
      assertEquals(11, downloads.get());
      manager.fetchBitmap(base + 1);
      assertEquals(12, downloads.get());
    } finally {
      server.stop(0);
    }
    // Once the server is stopped, an uncached URL returns null instead of throwing.
    assertNull(manager.fetchBitmap(base + 11));
  }

  @Test
  public void aRetriedDownloadLeavesTheCacheFreeForOtherCallers() throws Exception {
    final byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/loading.png"));
    final AtomicInteger slowRequests = new AtomicInteger();
    final CountDownLatch started = new CountDownLatch(1);
    final CountDownLatch release = new CountDownLatch(1);
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      String path = exchange.getRequestURI().getPath();
      // && binds tighter than ||, so /loop is redirected on every request and /slow only on its
      // first.
      if (path.equals("/loop") || path.equals("/slow") && slowRequests.incrementAndGet() == 1) {
        // a redirect loop fails the first download of /slow, which caches null
        exchange.getResponseHeaders().set("Location", "/loop");
        // A length of -1 sends the redirect with no body.
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
        return;
      }
      if (path.equals("/slow")) {
        started.countDown();
        try {
          release.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
        }
      }
      exchange.sendResponseHeaders(200, png.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(png);
      }
    });
    server.start();
    String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    final BitmapManager manager = new BitmapManager();
    try {
      final String slow = base + "slow";
      final String fast = base + "fast";
      assertNotNull(manager.fetchBitmap(fast));
      assertNull(manager.fetchBitmap(slow));

      final Bitmap[] results = new Bitmap[2];
      // The retry of the failed /slow URL makes a second request, which the handler holds until
      // release, so the download is still in progress while the reader runs.
      Thread retry = new Thread(() -> results[0] = manager.fetchBitmap(slow));
      retry.start();
      // Waits until the server is holding the retry, so the reader below starts during the
      // download.
      assertTrue(started.await(5, TimeUnit.SECONDS));
      Thread reader = new Thread(() -> results[1] = manager.fetchBitmap(fast));
      reader.start();
      reader.join(2000);
      // Read before releasing the slow request; a reader still alive after 2 seconds would mean
      // reads of a cached URL wait on another URL's download.
      boolean readerBlocked = reader.isAlive();
      release.countDown();
      retry.join();
      reader.join();

      assertFalse(readerBlocked);
      assertNotNull(results[0]);
      assertNotNull(results[1]);
    } finally {
      // Counting down again in finally keeps a failed assertion from leaving the handler waiting
      // up to 10 seconds.
      release.countDown();
      server.stop(0);
    }
  }

  @Test
  public void preferencesReadBackWhatTheEditorWrote() {
    // setContext runs before editor and datos are used; the value committed through editor is then
    // read back through datos instead of the default true.
    Preferencias.setContext(app);
    Preferencias.editor.putBoolean(Preferencias.FIRST_RUN, false).commit();
    assertFalse(Preferencias.datos.getBoolean(Preferencias.FIRST_RUN, true));
  }
}
