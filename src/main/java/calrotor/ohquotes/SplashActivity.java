/*
 * Activity subclass with no behaviour of its own.
 */
package calrotor.ohquotes;

import android.app.Activity;

public class SplashActivity extends Activity {
}
