/*
 * Holds one Fetcher instance handed out by getInstance; the class has no other state.
 */
package calrotor.ohquotes.clases;

public class Fetcher {
    private static Fetcher _instance = new Fetcher();
    public static Fetcher getInstance() {
        if(_instance == null)
            _instance = new Fetcher();

        return _instance;
    }
}
