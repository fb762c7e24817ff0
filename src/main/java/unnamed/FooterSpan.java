package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

import com.norsalix.launcher.locker.ChooseLockPattern;

/**
 * The tappable introduction footer of the pattern screen (type 2): a tap shows the help stage.
 */
public final class FooterSpan extends ClickableSpan {

    public final ChooseLockPattern activity;
    public final int type;

    public FooterSpan(ChooseLockPattern activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View widget) {
        activity.updateStage(LockStage.HelpScreen);
    }
}
