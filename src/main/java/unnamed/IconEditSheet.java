/*
 * Builds the sheet's layout in code, with a label and a SeekBar for each of the three sliders.
 * User moves are turned into offsets or a scale factor and forwarded to listener at once.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet with three sliders: horizontal and vertical offset (-50 to 50) and scale (50% to
 * 150%). Every change goes to listener. Mode 3 edits an icon back, where the scale is the mask's.
 */
public final class IconEditSheet extends BottomSheetDialogFragment {
    public int mode;
    public IconEditListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        // 16 density-independent pixels of padding, turned into pixels for this screen.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        addSlider(content, "X", 50, 0);
        addSlider(content, "Y", 50, 1);
        // mode is read only here, so it has to be set before the sheet's view is created.
        addSlider(content, mode == 3 ? "Mask" : "Size", 50, 2);
        return content;
    }

    private void addSlider(LinearLayout content, String label, int start, final int which) {
        TextView title = new TextView(content.getContext());
        title.setText(label);
        content.addView(title);
        SeekBar bar = new SeekBar(content.getContext());
        bar.setMax(100);
        // Each bar runs from 0 to 100 and starts at 50, the middle, which maps to no offset and
        // scale 1.
        bar.setProgress(start);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress set from code is not reported, and nothing is sent while listener is
                // null.
                if (!fromUser || listener == null) {
                    return;
                }
                if (which == 0) {
                    // Offsets are progress minus 50, for example progress 80 gives 30 and progress
                    // 0 gives -50.
                    listener.onOffsetXChanged(progress - 50f);
                } else if (which == 1) {
                    listener.onOffsetYChanged(progress - 50f);
                } else {
                    // The scale is (progress + 50) / 100, for example progress 80 gives 1.3 and
                    // progress 0 gives 0.5.
                    listener.onMaskScaleChanged((progress + 50f) / 100f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        content.addView(bar);
    }
}
