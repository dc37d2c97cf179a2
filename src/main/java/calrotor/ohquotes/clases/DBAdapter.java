/*
 * Stores favourite quotes in a SQLite table and reads them back as Quote objects through one
 * shared instance. init must run with a Context before any other call, since open uses the helper
 * it creates. Each public query method opens the writable database itself and closes both database
 * and helper before returning, so callers don't wrap them in open and close. A favourite is
 * matched by its text and author; category is stored but never compared.
 */
package calrotor.ohquotes.clases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DBAdapter {

    private static final String KEY_TXT = "text";
    private static final String KEY_AUTHOR = "author";
    private static final String KEY_CATE = "category";

    private static final String DATABASE_NAME = "calrotor.ohquotes";
    /**
     * onUpgrade does nothing, so raising this leaves the existing table unchanged.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * The id column is never read or matched in this class.
     */
    private static final String DATABASE_CREATE =
            "create table favorites (id integer primary key autoincrement, text text not null, author text not null, category text not null);";

    private SQLiteDatabase db;
    private DatabaseHelper dbHelper;

    private DBAdapter() {}

    private static DBAdapter _instance = new DBAdapter();
    public static DBAdapter getInstance() {
        if(_instance == null)
            _instance = new DBAdapter();

        return _instance;
    }

    /**
     * Must run before open; calling it again replaces the helper.
     */
    public void init(Context ctx) {
        dbHelper = new DatabaseHelper(ctx);
    }

    private class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file is first created.
            db.execSQL(DATABASE_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    //opens the database
    public DBAdapter open() throws SQLException {
        // Creates or opens the file, possibly running onCreate, and throws if the database can't
        // be opened.
        db = dbHelper.getWritableDatabase();
        return this;
    }

    //closes the database
    public void close() {
        db.close();
        dbHelper.close();
    }

    /**
     * Returns true only if a new row was inserted; an existing row with the same text and author
     * gives false and is left as it is.
     */
    public boolean addFavorite(Quote quote) {
        open();

        boolean ret = false;

        Cursor mCursor = db.query(true, "favorites", new String[] {
                        KEY_TXT, KEY_AUTHOR},
                KEY_TXT + "=? and " + KEY_AUTHOR + "=?" , new String[] {
                        String.valueOf(quote.text), String.valueOf(quote.author)},
                null, null, null, null);

        if (mCursor != null) {
            if(mCursor.getCount() == 0) {
                ContentValues values = new ContentValues();
                values.put(KEY_TXT, quote.text);
                values.put(KEY_AUTHOR, quote.author);
                values.put(KEY_CATE, quote.category);

                // insert returns the new row id, or -1 on failure; autoincrement ids start at 1,
                // so > 0 means a row was written.
                ret = db.insert("favorites", null, values) > 0;
            }
        }
        mCursor.close();
        close();

        return ret;
    }

    /**
     * Returns true if at least one row matched text and author; every matching row is removed.
     */
    public boolean delFavorite(Quote quote) {
        open();

        boolean ret = db.delete("favorites", KEY_TXT + "=? and " + KEY_AUTHOR + "=?",
                new String[] {String.valueOf(quote.text), String.valueOf(quote.author)}) > 0;

        close();

        return ret;
    }

    public List<Quote> getFavorites() {
        open();

        // The three names are joined into one column string, which SQLite reads as three result
        // columns, read below by index 0 to 2.
        Cursor mCursor = db.query("favorites", new String[]{KEY_TXT + "," + KEY_AUTHOR + "," + KEY_CATE},null,null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }

        List<Quote> list = new ArrayList<Quote>();

        // moveToFirst above positions the cursor; each pass reads the current row then advances,
        // so an empty table gives an empty list.
        for (int i = 0; i < mCursor.getCount(); i++) {
            Quote r = new Quote();
            r.text = mCursor.getString(0);
            r.author = mCursor.getString(1);
            r.category = mCursor.getString(2);
            list.add(r);
            mCursor.moveToNext();
        }

        mCursor.close();
        close();

        return list;
    }

    /**
     * Any exception, including a failure to open, is reported as false instead of being thrown.
     */
    public synchronized boolean isFavorite(Quote quote) {
        try {
            open();

            Cursor mCursor = db.query(true, "favorites", new String[] {
                            KEY_TXT, KEY_AUTHOR},
                    KEY_TXT + "=? and " + KEY_AUTHOR + "=?" , new String[] {
                            String.valueOf(quote.text), String.valueOf(quote.author)},
                    null, null, null, null);

            boolean ret = (mCursor != null && mCursor.getCount() > 0);

            mCursor.close();
            close();

            return ret;
        } catch (Exception e) {
            return false;
        }
    }
}
