package brivavik.welrovan.com;

import android.view.View;

/**
 * Takes clicks on the curtain so they do not reach the views behind it.
 */
public class CurtainClickListener implements View.OnClickListener {
    public CurtainClickListener(CurtainView curtainView) {
    }

    @Override
    public void onClick(View v) {
    }
}
