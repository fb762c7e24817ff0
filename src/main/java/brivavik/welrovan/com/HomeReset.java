/*
 * An empty activity that adds nothing to the platform Activity behaviour.
 */
package brivavik.welrovan.com;

import android.app.Activity;

public class HomeReset extends Activity {

}
