package rounded.corners.roundcorner;

import android.app.Activity;

/**
 * The about screen of the rounded corners tool; its rate entry opens this app's store page.
 */
public class AboutActivity extends Activity {
}
