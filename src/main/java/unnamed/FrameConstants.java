package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norsalix.launcher.Launcher;

import java.util.ArrayList;

/**
 * Home-screen photo frame ("rahmen") view. It shows the photo stored for its slot and reloads it
 * whenever a frame photo changes (ACTION_SHOW_RAHMEN_UPDATE_EVENT); a tap picks another photo.
 */
public class FrameConstants extends FrameLayout {
    private static final String ACTION_SHOW_RAHMEN_UPDATE_EVENT = "com.norsalix.rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT";
    public static final int classInitMarker = 0;
    public static final int frameCode = 0;
    public static final int frameFlag = 0;
    public static final int selectFlag = 0;
    public static final int state = 0;

    public final FlowSource slots;
    public final int slotId;
    private final ImageView photoView;
    private final ReceiverDispatcher receiver;

    public FrameConstants(Context context, int slotId) {
        super(context);
        this.slotId = slotId;
        this.slots = new FlowSource(context);
        this.photoView = new ImageView(context);
        this.photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(this.photoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.receiver = new ReceiverDispatcher(this, 14);
        if (context instanceof Launcher) {
            setOnClickListener(v -> ((Launcher) context).pickFramePhoto(slotId));
        }
    }

    /**
     * A frame widget was placed on the launcher with its frame: every frame view reloads its
     * photo, and the user goes on to pick the photo for it.
     */
    public static void onWidgetPlaced(int widgetId, Launcher launcher) {
        launcher.sendBroadcast(new Intent(ACTION_SHOW_RAHMEN_UPDATE_EVENT).setPackage(launcher.getPackageName()));
        launcher.pickFramePhoto(widgetId);
    }

    /**
     * A frame widget was added to the given page: every frame view reloads its photo.
     */
    public static void applyFrame(int widgetId, View layout) {
        Context context = layout.getContext();
        context.sendBroadcast(new Intent(ACTION_SHOW_RAHMEN_UPDATE_EVENT).setPackage(context.getPackageName()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ReceiverCompat.registerReceiver(getContext(), receiver, new IntentFilter(ACTION_SHOW_RAHMEN_UPDATE_EVENT), Context.RECEIVER_NOT_EXPORTED);
        CurrentConditions slot = slots.loadSlot(slotId);
        if (slot != null) {
            showSlot(slot);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            getContext().unregisterReceiver(receiver);
        } catch (Exception e) {
        }
        super.onDetachedFromWindow();
    }

    /**
     * Shows the first photo of the slot, read from the app's private files.
     */
    public void showSlot(CurrentConditions slot) {
        ArrayList files = (ArrayList) slot.files;
        if (files == null || files.isEmpty()) {
            photoView.setImageBitmap(null);
            return;
        }
        try (java.io.InputStream in = getContext().openFileInput((String) files.get(0))) {
            photoView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (java.io.IOException e) {
        }
    }
}
