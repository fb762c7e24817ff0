/*
 * The mode chooses what onClick does, and each constructor fills only the fields its mode reads.
 * Mode 0 needs button and widget, and mode 3 needs fontSection and dialog; otherwise the click
 * throws a NullPointerException. Any mode other than 0, 3 or 9 falls to the default branch.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.collection.dalnorio.customview.FontScanSectionView;
import com.weather.widget.WidgetWeatherActivity;
import com.welrovan.cmnwidgetsdk.ComposeWidgetView;

/**
 * Mode 0 toggles play and pause for the widget's media session. Mode 1 opens the battery usage
 * screen. Mode 3 applies the font style picked in the font dialog and closes it. Mode 9 opens the
 * weather location screen from the widget editor's location row.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int mode;
    public final ImageView button;
    public final ComposeWidgetView widget;
    public FontScanSectionView fontSection;
    public AlertDialog dialog;

    public ViewClickListener(int mode) {
        this(mode, (ImageView) null, (ComposeWidgetView) null);
    }

    public ViewClickListener(int mode, ImageView button, ComposeWidgetView widget) {
        this.mode = mode;
        this.button = button;
        this.widget = widget;
    }

    public ViewClickListener(int mode, FontScanSectionView fontSection, AlertDialog dialog) {
        this(mode);
        this.fontSection = fontSection;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Context context = v.getContext();
        switch (mode) {
            case 0: {
                MediaController controller = widget.getMediaController();
                if (controller != null) {
                    // A selected button sends pause and an unselected one sends play. This
                    // listener does not change the button's selection itself.
                    if (button.isSelected()) {
                        controller.getTransportControls().pause();
                    } else {
                        controller.getTransportControls().play();
                    }
                    return;
                }
                // Without a bound session the play/pause key goes to whichever player is active.
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                // Down and up share one timestamp and are sent as a pair, because a media key
                // press is only complete with both events.
                long now = SystemClock.uptimeMillis();
                audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 0));
                audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 0));
                return;
            }
            case 9: {
                WidgetWeatherActivity.start(context);
                return;
            }
            case 3: {
                // previousIndex becomes the selection before it is applied. The listener, if set,
                // is then told the resulting index, and only after that is the dialog dismissed.
                fontSection.setSelectedFontIndex(fontSection.previousIndex);
                fontSection.applySelectedFont();
                if (fontSection.getFontScanListener() != null) {
                    fontSection.getFontScanListener().onFontSelected(fontSection.getSelectedFontIndex());
                }
                dialog.dismiss();
                return;
            }
            default: {
                // FLAG_ACTIVITY_NEW_TASK allows the start from a context that is not an activity.
                Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    // no battery usage screen on this device
                }
                return;
            }
        }
    }

    public Object owner;
    public Object data;

    public ViewClickListener(int mode, Object owner, Object data) {
        this(mode);
        this.owner = owner;
        this.data = data;
    }
}
