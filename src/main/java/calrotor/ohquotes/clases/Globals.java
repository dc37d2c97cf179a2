/*
 * Holds app-wide constants and one shared instance with the reader's current position: typeface,
 * category id, quote index, page and last index. It also has static helpers that turn a category
 * id into resources. Three switches, getBanner, getLastQuoteIndex and getArrayIndexOfCategory,
 * each map ids 0 to 63 to one category and send any other id to the Age entries. getQuote passes
 * the result of getArrayIndexOfCategory to a string-array lookup, splits the chosen entry on "##"
 * and adds the category name from R.array.Categories. The instance fields are plain public values
 * that callers read and write directly, and typeFace stays null until init runs with a Context.
 */
package calrotor.ohquotes.clases;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import app.calrotor.ohquotes.R;

import com.google.android.gms.analytics.Tracker;

/**
 * Static helpers need only a Context passed in, while reading-position state lives on the single
 * instance from getInstance, so every caller of getInstance sees the same values.
 */
public class Globals {

    // -----------------------------------------------------------------------//
    // Attributes
    // -----------------------------------------------------------------------//
    public static final boolean DEBUG = true;
    /**
     * Logcat tag that log attaches to every message it writes.
     */
    public static final String TAG = "OhQuotes";
    public static final String UACODE = "UA-XXXXXXXX-X";
    /**
     * Static and starts null; no code in this class assigns it, so a caller has to set it before
     * anything reads it.
     */
    public static Tracker tracker;


    public static final String ID_APP = "10";

    /**
     * Created eagerly when the class loads, and nothing here sets it back to null, so the null
     * check in getInstance only matters as a fallback.
     */
    private static Globals _globals = new Globals();

    /**
     * Starts empty; no method in this class fills it in.
     */
    public String appVersion = "";

    // -----------------------------------------------------------------------//
    // Fields
    // -----------------------------------------------------------------------//

    public Typeface typeFace = null;
    /**
     * Category id in the 0 to 63 range the switches understand; the default 0 selects the Users
     * entries, not Age.
     */
    public int idCategoria = 0;
    /**
     * Zero-based index of the current entry inside the chosen category's string array, valid from
     * 0 to getLastQuoteIndex for that category.
     */
    public int quoteActual = 0;
    /**
     * Starts at 1, unlike the zero-based quote indices beside it.
     */
    public int pageActual = 1;
    /**
     * Defaults to 0, which is what getLastQuoteIndex returns for a one-entry array; for a 50-entry
     * array that method returns 49.
     */
    public int lastQuoteIndex = 0;
    // -----------------------------------------------------------------------//
    // Constructors
    // -----------------------------------------------------------------------//
    private Globals() {
    }

    /**
     * Returns the same object on every call, so changes one caller makes to its public fields are
     * visible to the next caller.
     */
    public static Globals getInstance() {
        if (_globals == null) {
            _globals = new Globals();
        }
        return _globals;
    }

    /**
     * Builds a new Typeface from the bundled font on each call and stores it in typeFace, which
     * stays null until then; createFromAsset throws a RuntimeException rather than returning null
     * if the asset cannot be loaded.
     */
    public void init(Context ctxt) {
        typeFace = Typeface.createFromAsset(ctxt.getAssets(), "fonts/laconic_regular.otf");

    }


    /**
     * Builds a Quote from entry numQuote of the category's string array. numQuote must run from 0
     * to getLastQuoteIndex(...) inclusive.
     */
    public static Quote getQuote(Context context, int category, int numQuote) {
        // Fields start as empty strings from Quote's initializers and are all overwritten below
        // unless a lookup throws first.
        Quote quote = new Quote();
        // Resolves the category id to an array resource, loads the whole array, picks entry
        // numQuote and splits it on "##"; a numQuote below 0 or above the last index throws
        // ArrayIndexOutOfBoundsException. For example "Text##Author##Title" yields three parts,
        // but String.split drops trailing empty parts, so "Text##Author##" yields only two.
        String[] cadena = context.getResources()
                .getStringArray(getArrayIndexOfCategory(category))[numQuote]
                .split("##");
        // Three or more parts put the third on its own first line as a heading, so
        // "Text##Author##Title" becomes "- Title - ", a newline, then "Text"; any fourth part is
        // ignored.
        if (cadena.length > 2)
            quote.text = "- " + cadena[2] + " - \n" + cadena[0];
        else
            quote.text = cadena[0];
        // Every entry needs at least one "##", because an entry without one splits into a single
        // part and this index throws ArrayIndexOutOfBoundsException.
        quote.author = cadena[1];
        // Indexes R.array.Categories by the raw id, without the Age fallback the switches use, so
        // an id outside that array's bounds throws here even though the lookup above fell back to
        // Age. The String cast holds only for plain items, since getTextArray returns styled items
        // as other CharSequence types.
        quote.category = (String) context.getResources().getTextArray(R.array.Categories)[category];
        return quote;
    }

    // -----------------------------------------------------------------------//
    // Methods
    // -----------------------------------------------------------------------//
    public static void log(String msg) {
        // DEBUG is a compile-time constant, so while it is true every message is written at info
        // level, and with it false javac can drop the call entirely.
        if (Globals.DEBUG)
            Log.i(Globals.TAG, msg);
    }

    /**
     * Returns the banner drawable for a category id. Ids 0 to 63 here, in getLastQuoteIndex and in
     * getArrayIndexOfCategory must name the same category. Adding or reordering a category means
     * editing all three switches and R.array.Categories together.
     */
    public static int getBanner(int idCat) {
        // Assigned in every branch including default, so the method always returns a drawable id.
        int pbanner;
        // Example: id 5 gives main_beauty here, and the same 5 gives BeautyArray in the other two
        // switches.
        switch (idCat) {
            case 0:
                pbanner = R.drawable.main_users;
                break;
            case 1:
                pbanner = R.drawable.main_age;
                break;
            case 2:
                pbanner = R.drawable.main_anger;
                break;
            case 3:
                pbanner = R.drawable.main_architecture;
                break;
            case 4:
                pbanner = R.drawable.main_art;
                break;
            case 5:
                pbanner = R.drawable.main_beauty;
                break;
            case 6:
                pbanner = R.drawable.main_birthday;
                break;
            case 7:
                pbanner = R.drawable.main_business;
                break;
            // Id 8 gets main_cars here while both array switches use CarArray for 8, so the three
            // still line up by id.
            case 8:
                pbanner = R.drawable.main_cars;
                break;
            case 9:
                pbanner = R.drawable.main_change;
                break;
            case 10:
                pbanner = R.drawable.main_computers;
                break;
            case 11:
                pbanner = R.drawable.main_death;
                break;
            case 12:
                pbanner = R.drawable.main_design;
                break;
            case 13:
                pbanner = R.drawable.main_diet;
                break;
            case 14:
                pbanner = R.drawable.main_dreams;
                break;
            case 15:
                pbanner = R.drawable.main_education;
                break;
            case 16:
                pbanner = R.drawable.main_environmental;
                break;
            case 17:
                pbanner = R.drawable.main_equality;
                break;
            case 18:
                pbanner = R.drawable.main_experience;
                break;
            case 19:
                pbanner = R.drawable.main_faith;
                break;
            case 20:
                pbanner = R.drawable.main_finance;
                break;
            case 21:
                pbanner = R.drawable.main_fitness;
                break;
            case 22:
                pbanner = R.drawable.main_forgiveness;
                break;
            case 23:
                pbanner = R.drawable.main_friendship;
                break;
            case 24:
                pbanner = R.drawable.main_funny;
                break;
            case 25:
                pbanner = R.drawable.main_gardening;
                break;
            case 26:
                pbanner = R.drawable.main_government;
                break;
            case 27:
                pbanner = R.drawable.main_health;
                break;
            case 28:
                pbanner = R.drawable.main_history;
                break;
            case 29:
                pbanner = R.drawable.main_home;
                break;
            case 30:
                pbanner = R.drawable.main_humor;
                break;
            case 31:
                pbanner = R.drawable.main_inspirational;
                break;
            case 32:
                pbanner = R.drawable.main_intelligence;
                break;
            case 33:
                pbanner = R.drawable.main_imagination;
                break;
            case 34:
                pbanner = R.drawable.main_leadership;
                break;
            case 35:
                pbanner = R.drawable.main_legal;
                break;
            // Id 36 gets main_life here and LiveArray in the two array switches.
            case 36:
                pbanner = R.drawable.main_life;
                break;
            case 37:
                pbanner = R.drawable.main_love;
                break;
            case 38:
                pbanner = R.drawable.main_marriage;
                break;
            case 39:
                pbanner = R.drawable.main_medical;
                break;
            case 40:
                pbanner = R.drawable.main_money;
                break;
            case 41:
                pbanner = R.drawable.main_motivational;
                break;
            case 42:
                pbanner = R.drawable.main_movies;
                break;
            case 43:
                pbanner = R.drawable.main_music;
                break;
            case 44:
                pbanner = R.drawable.main_nature;
                break;
            case 45:
                pbanner = R.drawable.main_parenting;
                break;
            case 46:
                pbanner = R.drawable.main_patriotism;
                break;
            case 47:
                pbanner = R.drawable.main_peace;
                break;
            case 48:
                pbanner = R.drawable.main_pet;
                break;
            case 49:
                pbanner = R.drawable.main_poetry;
                break;
            case 50:
                pbanner = R.drawable.main_politics;
                break;
            case 51:
                pbanner = R.drawable.main_religion;
                break;
            case 52:
                pbanner = R.drawable.main_science;
                break;
            case 53:
                pbanner = R.drawable.main_society;
                break;
            case 54:
                pbanner = R.drawable.main_sports;
                break;
            case 55:
                pbanner = R.drawable.main_success;
                break;
            case 56:
                pbanner = R.drawable.main_technology;
                break;
            case 57:
                pbanner = R.drawable.main_teen;
                break;
            case 58:
                pbanner = R.drawable.main_time;
                break;
            case 59:
                pbanner = R.drawable.main_travel;
                break;
            case 60:
                pbanner = R.drawable.main_trust;
                break;
            case 61:
                pbanner = R.drawable.main_war;
                break;
            case 62:
                pbanner = R.drawable.main_wisdom;
                break;
            // 63 is the highest id with its own entry; a 64th category needs a case in all three
            // switches and an item in R.array.Categories.
            case 63:
                pbanner = R.drawable.main_work;
                break;
            // Negative ids and ids of 64 or more land here and get the Age banner, the same as id
            // 1, matching the Age fallback in the other two switches.
            default:
                pbanner = R.drawable.main_age;
                break;
        }

        return pbanner;
    }

    /**
     * Returns the highest valid numQuote for getQuote as the array length minus 1: an array of 120
     * entries gives 119, one entry gives 0, and an empty array gives -1.
     */
    public static int getLastQuoteIndex(Context ctxt, int idCategoria) {

        int pNum;

        // Each case reads the same resource that getArrayIndexOfCategory returns for that id, so
        // the result equals that array's length minus 1; a new category needs a case here too.
        switch (idCategoria) {
            case 0:
                // Id 0 counts the Users entries, not Age.
                pNum = ctxt.getResources().getStringArray(R.array.UsersArray).length - 1;
                break;
            case 1:
                pNum = ctxt.getResources().getStringArray(R.array.AgeArray).length - 1;
                break;
            case 2:
                pNum = ctxt.getResources().getStringArray(R.array.AngerArray).length - 1;
                break;
            case 3:
                pNum = ctxt.getResources().getStringArray(R.array.ArchitectureArray).length - 1;
                break;
            case 4:
                pNum = ctxt.getResources().getStringArray(R.array.ArtArray).length - 1;
                break;
            case 5:
                pNum = ctxt.getResources().getStringArray(R.array.BeautyArray).length - 1;
                break;
            case 6:
                pNum = ctxt.getResources().getStringArray(R.array.BirthdayArray).length - 1;
                break;
            case 7:
                pNum = ctxt.getResources().getStringArray(R.array.BusinessArray).length - 1;
                break;
            case 8:
                // Id 8 reads CarArray, the same resource the array switch returns for 8.
                pNum = ctxt.getResources().getStringArray(R.array.CarArray).length - 1;
                break;
            case 9:
                pNum = ctxt.getResources().getStringArray(R.array.ChangeArray).length - 1;
                break;
            case 10:
                pNum = ctxt.getResources().getStringArray(R.array.ComputersArray).length - 1;

                break;
            case 11:
                pNum = ctxt.getResources().getStringArray(R.array.DeathArray).length - 1;

                break;
            case 12:
                pNum = ctxt.getResources().getStringArray(R.array.DesignArray).length - 1;

                break;
            case 13:
                pNum = ctxt.getResources().getStringArray(R.array.DietArray).length - 1;

                break;
            case 14:
                pNum = ctxt.getResources().getStringArray(R.array.DreamsArray).length - 1;

                break;
            case 15:
                pNum = ctxt.getResources().getStringArray(R.array.EducationArray).length - 1;

                break;
            case 16:
                pNum = ctxt.getResources()
                        .getStringArray(R.array.EnvironmentalArray).length - 1;

                break;
            case 17:
                pNum = ctxt.getResources().getStringArray(R.array.EqualityArray).length - 1;

                break;
            case 18:
                pNum = ctxt.getResources().getStringArray(R.array.ExperienceArray).length - 1;

                break;
            case 19:
                pNum = ctxt.getResources().getStringArray(R.array.FaithArray).length - 1;

                break;
            case 20:
                pNum = ctxt.getResources().getStringArray(R.array.FinanceArray).length - 1;

                break;
            case 21:
                pNum = ctxt.getResources().getStringArray(R.array.FitnessArray).length - 1;

                break;
            case 22:
                pNum = ctxt.getResources().getStringArray(R.array.ForgivenessArray).length - 1;

                break;
            case 23:
                pNum = ctxt.getResources().getStringArray(R.array.FriendshipArray).length - 1;

                break;
            case 24:
                pNum = ctxt.getResources().getStringArray(R.array.FunnyArray).length - 1;

                break;
            case 25:
                pNum = ctxt.getResources().getStringArray(R.array.GardeningArray).length - 1;

                break;
            case 26:
                pNum = ctxt.getResources().getStringArray(R.array.GovernmentArray).length - 1;

                break;
            case 27:
                pNum = ctxt.getResources().getStringArray(R.array.HealthArray).length - 1;

                break;
            case 28:
                pNum = ctxt.getResources().getStringArray(R.array.HistoryArray).length - 1;

                break;
            case 29:
                pNum = ctxt.getResources().getStringArray(R.array.HomeArray).length - 1;

                break;
            case 30:
                pNum = ctxt.getResources().getStringArray(R.array.HumorArray).length - 1;

                break;
            case 31:
                pNum = ctxt.getResources().getStringArray(R.array.InspirationalArray).length - 1;

                break;
            case 32:
                pNum = ctxt.getResources().getStringArray(R.array.IntelligenceArray).length - 1;

                break;
            case 33:
                pNum = ctxt.getResources().getStringArray(R.array.ImaginationArray).length - 1;

                break;
            case 34:
                pNum = ctxt.getResources().getStringArray(R.array.LeadershipArray).length - 1;

                break;
            case 35:
                pNum = ctxt.getResources().getStringArray(R.array.LegalArray).length - 1;

                break;
            case 36:
                // Id 36 reads LiveArray, paired with the main_life banner in getBanner.
                pNum = ctxt.getResources().getStringArray(R.array.LiveArray).length - 1;

                break;
            case 37:
                pNum = ctxt.getResources().getStringArray(R.array.LoveArray).length - 1;

                break;
            case 38:
                pNum = ctxt.getResources().getStringArray(R.array.MarriageArray).length - 1;

                break;
            case 39:
                pNum = ctxt.getResources().getStringArray(R.array.MedicalArray).length - 1;

                break;
            case 40:
                pNum = ctxt.getResources().getStringArray(R.array.MoneyArray).length - 1;

                break;
            case 41:
                pNum = ctxt.getResources().getStringArray(R.array.MotivationalArray).length - 1;

                break;
            case 42:
                pNum = ctxt.getResources().getStringArray(R.array.MoviesArray).length - 1;

                break;
            case 43:
                pNum = ctxt.getResources().getStringArray(R.array.MusicArray).length - 1;

                break;
            case 44:
                pNum = ctxt.getResources().getStringArray(R.array.NatureArray).length - 1;

                break;
            case 45:
                pNum = ctxt.getResources().getStringArray(R.array.ParentingArray).length - 1;

                break;
            case 46:
                pNum = ctxt.getResources().getStringArray(R.array.PatriotismArray).length - 1;

                break;
            case 47:
                pNum = ctxt.getResources().getStringArray(R.array.PeaceArray).length - 1;

                break;
            case 48:
                pNum = ctxt.getResources().getStringArray(R.array.PetArray).length - 1;

                break;
            case 49:
                pNum = ctxt.getResources().getStringArray(R.array.PoetryArray).length - 1;

                break;
            case 50:
                pNum = ctxt.getResources().getStringArray(R.array.PoliticsArray).length - 1;

                break;
            case 51:
                pNum = ctxt.getResources().getStringArray(R.array.ReligionArray).length - 1;

                break;
            case 52:
                pNum = ctxt.getResources().getStringArray(R.array.ScienceArray).length - 1;

                break;
            case 53:
                pNum = ctxt.getResources().getStringArray(R.array.SocietyArray).length - 1;

                break;
            case 54:
                pNum = ctxt.getResources().getStringArray(R.array.SportsArray).length - 1;

                break;
            case 55:
                pNum = ctxt.getResources().getStringArray(R.array.SuccessArray).length - 1;

                break;
            case 56:
                pNum = ctxt.getResources().getStringArray(R.array.TechnologyArray).length - 1;

                break;
            case 57:
                pNum = ctxt.getResources().getStringArray(R.array.TeenArray).length - 1;

                break;
            case 58:
                pNum = ctxt.getResources().getStringArray(R.array.TimeArray).length - 1;

                break;
            case 59:
                pNum = ctxt.getResources().getStringArray(R.array.TravelArray).length - 1;

                break;
            case 60:
                pNum = ctxt.getResources().getStringArray(R.array.TrustArray).length - 1;

                break;
            case 61:
                pNum = ctxt.getResources().getStringArray(R.array.WarArray).length - 1;

                break;
            case 62:
                pNum = ctxt.getResources().getStringArray(R.array.WisdomArray).length - 1;

                break;
            case 63:
                pNum = ctxt.getResources().getStringArray(R.array.WorkArray).length - 1;

                break;
            default:
                // Same Age fallback as the other switches, so unknown ids report the last index of
                // the Age array, which is the array getQuote reads for them.
                pNum = ctxt.getResources().getStringArray(R.array.AgeArray).length - 1;
                break;
        }
        // Every call loads the full array from resources just to measure its length.
        return pNum;

    }

    /**
     * Returns an R.array resource id, not a position, which getQuote passes to getStringArray; for
     * id 0 it returns the id of UsersArray.
     */
    public static int getArrayIndexOfCategory(int idCategoria) {
        int ArrayIndex;
        // Ids here must follow the order of R.array.Categories, because getQuote reads the
        // category name by the same id from that array.
        switch (idCategoria) {
            case 0:
                ArrayIndex = R.array.UsersArray;
                break;
            case 1:
                ArrayIndex = R.array.AgeArray;
                break;
            case 2:
                ArrayIndex = R.array.AngerArray;
                break;
            case 3:
                ArrayIndex = R.array.ArchitectureArray;
                break;
            case 4:
                ArrayIndex = R.array.ArtArray;
                break;
            case 5:
                ArrayIndex = R.array.BeautyArray;
                break;
            case 6:
                ArrayIndex = R.array.BirthdayArray;
                break;
            case 7:
                ArrayIndex = R.array.BusinessArray;
                break;
            case 8:
                ArrayIndex = R.array.CarArray;
                break;
            case 9:
                ArrayIndex = R.array.ChangeArray;
                break;
            case 10:
                ArrayIndex = R.array.ComputersArray;

                break;
            case 11:
                ArrayIndex = R.array.DeathArray;

                break;
            case 12:
                ArrayIndex = R.array.DesignArray;

                break;
            case 13:
                ArrayIndex = R.array.DietArray;

                break;
            case 14:
                ArrayIndex = R.array.DreamsArray;

                break;
            case 15:
                ArrayIndex = R.array.EducationArray;

                break;
            case 16:
                ArrayIndex = R.array.EnvironmentalArray;

                break;
            case 17:
                ArrayIndex = R.array.EqualityArray;

                break;
            case 18:
                ArrayIndex = R.array.ExperienceArray;

                break;
            case 19:
                ArrayIndex = R.array.FaithArray;

                break;
            case 20:
                ArrayIndex = R.array.FinanceArray;

                break;
            case 21:
                ArrayIndex = R.array.FitnessArray;

                break;
            case 22:
                ArrayIndex = R.array.ForgivenessArray;

                break;
            case 23:
                ArrayIndex = R.array.FriendshipArray;

                break;
            case 24:
                ArrayIndex = R.array.FunnyArray;

                break;
            case 25:
                ArrayIndex = R.array.GardeningArray;

                break;
            case 26:
                ArrayIndex = R.array.GovernmentArray;

                break;
            case 27:
                ArrayIndex = R.array.HealthArray;

                break;
            case 28:
                ArrayIndex = R.array.HistoryArray;

                break;
            case 29:
                ArrayIndex = R.array.HomeArray;

                break;
            case 30:
                ArrayIndex = R.array.HumorArray;

                break;
            case 31:
                ArrayIndex = R.array.InspirationalArray;

                break;
            case 32:
                ArrayIndex = R.array.IntelligenceArray;

                break;
            case 33:
                ArrayIndex = R.array.ImaginationArray;

                break;
            case 34:
                ArrayIndex = R.array.LeadershipArray;

                break;
            case 35:
                ArrayIndex = R.array.LegalArray;

                break;
            case 36:
                // Id 36 returns LiveArray, the resource getLastQuoteIndex also counts for 36.
                ArrayIndex = R.array.LiveArray;

                break;
            case 37:
                ArrayIndex = R.array.LoveArray;

                break;
            case 38:
                ArrayIndex = R.array.MarriageArray;

                break;
            case 39:
                ArrayIndex = R.array.MedicalArray;

                break;
            case 40:
                ArrayIndex = R.array.MoneyArray;

                break;
            case 41:
                ArrayIndex = R.array.MotivationalArray;

                break;
            case 42:
                ArrayIndex = R.array.MoviesArray;

                break;
            case 43:
                ArrayIndex = R.array.MusicArray;

                break;
            case 44:
                ArrayIndex = R.array.NatureArray;

                break;
            case 45:
                ArrayIndex = R.array.ParentingArray;

                break;
            case 46:
                ArrayIndex = R.array.PatriotismArray;

                break;
            case 47:
                ArrayIndex = R.array.PeaceArray;

                break;
            case 48:
                ArrayIndex = R.array.PetArray;

                break;
            case 49:
                ArrayIndex = R.array.PoetryArray;

                break;
            case 50:
                ArrayIndex = R.array.PoliticsArray;

                break;
            case 51:
                ArrayIndex = R.array.ReligionArray;

                break;
            case 52:
                ArrayIndex = R.array.ScienceArray;

                break;
            case 53:
                ArrayIndex = R.array.SocietyArray;

                break;
            case 54:
                ArrayIndex = R.array.SportsArray;

                break;
            case 55:
                ArrayIndex = R.array.SuccessArray;

                break;
            case 56:
                ArrayIndex = R.array.TechnologyArray;

                break;
            case 57:
                ArrayIndex = R.array.TeenArray;

                break;
            case 58:
                ArrayIndex = R.array.TimeArray;

                break;
            case 59:
                ArrayIndex = R.array.TravelArray;

                break;
            case 60:
                ArrayIndex = R.array.TrustArray;

                break;
            case 61:
                ArrayIndex = R.array.WarArray;

                break;
            case 62:
                ArrayIndex = R.array.WisdomArray;

                break;
            case 63:
                ArrayIndex = R.array.WorkArray;

                break;
            // Unknown ids map to the Age array, the same as id 1, so getQuote and getLastQuoteIndex
            // still agree for them.
            default:
                ArrayIndex = R.array.AgeArray;
                break;
        }
        // The value can go straight to Resources.getStringArray, as getQuote does.
        return ArrayIndex;
    }


}
