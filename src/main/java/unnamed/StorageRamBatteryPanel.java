/*
 * Sidebar panel that inflates a horizontal or vertical layout, chosen by the static verticalMode
 * flag read at construction. It shows storage, RAM and battery cards. The constructor does all the
 * one-time work: it finds the card views, tints icons, applies a rounded white background and
 * wires battery and storage clicks. It then reads storage through StatFs and memory through
 * BitmapUtils and writes them as decimal gigabyte text. A battery receiver is registered in
 * onAttachedToWindow and unregistered in onDetachedFromWindow, which also drops any pending
 * updateTask from the main-thread handler.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norsalix.launcher.cool.R;

import java.text.DecimalFormat;

public final class StorageRamBatteryPanel extends ConstraintLayout {
    /**
     * Must be set before a panel is created, because the constructor reads it to pick the layout,
     * hide cards and choose a corner radius. Within this class, a later change reaches only the
     * padding set in onAttachedToWindow.
     */
    public static boolean verticalMode;
    public final View storageContainer;
    public final View ramContainer;
    public final View batteryContainer;
    public final View networkContainer;
    public long lastUpdate;
    public boolean updating;
    public final TextView batteryText;
    public final TextView ramTotalText;
    public final TextView ramAvailText;
    public final TextView storageAvailText;
    public final TextView storageTotalText;
    public final TextView networkSpeedText;
    public final TextView batteryAvailText;
    public long totalStorage;
    public long availableStorage;
    public DispatchReceiver batteryReceiver;
    public long lastRefreshTime = 0;
    public final DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Main-looper handler; updateTask is removed from it on detach.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final BackgroundTask updateTask = new BackgroundTask(this, 5);

    public StorageRamBatteryPanel(Context c) {
        super(c);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int layoutID = R.layout.sidebar_system_state_info_layout;
        if (verticalMode) {
            layoutID = R.layout.sidebar_system_state_info_layout_vertical;
        }
        View root = inflater.inflate(layoutID, this, false);
        addView(root);

        this.storageContainer = root.findViewById(R.id.storage_container);
        this.ramContainer = root.findViewById(R.id.ram_container);
        this.batteryContainer = root.findViewById(R.id.battery_container);
        this.networkContainer = root.findViewById(R.id.network_container);

        // The vertical layout hides the RAM card unless card mode is on, and it hides the network
        // card in simple or card mode.
        if (verticalMode) {
            ramContainer.setVisibility(GONE);
            if (FeatureFlags2.simpleMode || FeatureFlags2.cardMode) {
                networkContainer.setVisibility(GONE);
            }
            if (FeatureFlags2.cardMode) {
                ramContainer.setVisibility(VISIBLE);
            }
            ImageView Image1 = findViewById(R.id.image1);
            if (Image1 != null) {
                Image1.setColorFilter(0xFFF8B922);
            }
            ImageView Image = findViewById(R.id.image);
            if (Image != null) {
                Image.setColorFilter(0xFF00BA67);
            }
        }

        this.batteryText = root.findViewById(R.id.battery);
        this.ramTotalText = root.findViewById(R.id.ram_total);
        this.ramAvailText = root.findViewById(R.id.ram_avail);
        this.storageAvailText = root.findViewById(R.id.storage_avail);
        this.storageTotalText = root.findViewById(R.id.storage_total);
        this.networkSpeedText = root.findViewById(R.id.network_speed_avail);
        this.batteryAvailText = root.findViewById(R.id.battery_avail);

        // One drawable instance is the background of the root in card mode, or of all four cards
        // otherwise, so its radius and colour apply to each.
        RoundedBackgroundDrawable drawable = new RoundedBackgroundDrawable();
        drawable.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        drawable.paint.setStyle(Paint.Style.FILL);
        drawable.radius = 0;
        drawable.rect = new RectF();
        drawable.path = new Path();
        drawable.paint.setColor(Color.WHITE);
        drawable.invalidateSelf();
        if (verticalMode) {
            drawable.radius = getResources().getDimension(R.dimen.sidebar_cleaner_round_shape);
            drawable.invalidateSelf();
        } else {
            drawable.radius = getResources().getDimension(R.dimen.sidebar_round_shape);
            drawable.invalidateSelf();
        }
        // Card mode overrides the radius chosen above with the horizontal value, even in vertical
        // mode.
        if (FeatureFlags2.cardMode) {
            drawable.radius = getResources().getDimension(R.dimen.sidebar_round_shape);
            drawable.invalidateSelf();

            root.setBackground(drawable);
            if (verticalMode) {
                ((ViewGroup.MarginLayoutParams) ramContainer.getLayoutParams()).topMargin = 0;
                ((ViewGroup.MarginLayoutParams) batteryContainer.getLayoutParams()).topMargin = 0;
                ((ViewGroup.MarginLayoutParams) networkContainer.getLayoutParams()).topMargin = 0;

                // 12 dp from the system display density: at density 3 this gives 36 px of top and
                // bottom padding.
                int rootpadding = (int) (12 * Resources.getSystem().getDisplayMetrics().density);
                root.setPadding(root.getPaddingStart(), rootpadding, root.getPaddingEnd(), rootpadding);
            }
        } else {
            storageContainer.setBackground(drawable);
            ramContainer.setBackground(drawable);
            batteryContainer.setBackground(drawable);
            networkContainer.setBackground(drawable);
        }

        batteryContainer.setOnClickListener(new PanelClickListener(this, 0));
        storageContainer.setOnClickListener(new PanelClickListener(this, 1));

        String capacityPath = Environment
                .getExternalStorageDirectory()
                .getPath();

        long totalBytes;
        try {
            StatFs statFs = new StatFs(capacityPath);
            long blockCount = statFs.getAvailableBlocksLong();
            long totalBlocks = statFs.getBlockCountLong();
            long blockSize = statFs.getBlockSizeLong();
            // Bytes are block counts times block size. 1,000,000 total and 250,000 available
            // blocks of 4096 bytes give 4,096,000,000 and 1,024,000,000 bytes.
            totalBytes = totalBlocks * blockSize;
            this.totalStorage = totalBytes;
            this.availableStorage = blockCount * blockSize;
            // availWithDecimal holds the total capacity in whole decimal gigabytes, "4 GB" in the
            // example. totalWithDecimal holds free space with one decimal, "1.0 GB".
            String availWithDecimal = String.format("%.0f GB", ((float) totalBytes) / 1000.0f / 1000.0f / 1000.0f);
            String totalWithDecimal = String.format("%.1f GB", ((float) this.availableStorage) / 1000.0f / 1000.0f / 1000.0f);
            if (verticalMode) {
                this.storageContainer.invalidate();
                // The vertical text shows used space as total minus free: 4.096 - 1.024 prints as
                // " 3.1GB".
                storageAvailText.setText("used: " + String.format(" %.1fGB", ((float) (totalStorage - availableStorage)) / 1000.0f / 1000.0f / 1000.0f) + "    Free: " + totalWithDecimal);
                storageTotalText.setText("");
            } else {
                storageAvailText.setText(getContext().getResources().getString(R.string.storage_free, totalWithDecimal));
                getContext().getResources().getString(R.string.storage_total, availWithDecimal);
                storageTotalText.setText(getContext().getResources().getString(R.string.storage_total, availWithDecimal));
            }
        } catch (Exception e) {
            // If reading storage fails in either layout, the literal "NuN" is written into both
            // the free and total strings.
            storageAvailText.setText(getContext().getResources().getString(R.string.storage_free, "NuN"));
            storageTotalText.setText(getContext().getResources().getString(R.string.storage_total, "NuN"));
        }

        long ramSize = BitmapUtils.getAvailableMemory(this.getContext());
        long totalRAM = BitmapUtils.getTotalMemory();
        // Both figures are divided by 1000 three times, and availRAMGB holds the used amount. A
        // total of 8,000,000,000 with 3,000,000,000 available prints as 8.0GB total and 5.0GB
        // used.
        String totalRAMGB = String.format("%.1fGB", ((float) totalRAM) / 1000.0f / 1000.0f / 1000.0f);
        String availRAMGB = String.format("%.1fGB", ((float) (totalRAM - ramSize)) / 1000.0f / 1000.0f / 1000.0f);
        ramAvailText.setText(getContext().getResources().getString(R.string.ram_used, availRAMGB));
        ramTotalText.setText(totalRAMGB);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        try {
            // A new receiver is created and registered on each attach, and any exception from
            // creating or registering it is ignored.
            this.batteryReceiver = new DispatchReceiver(this, 4);
            ReceiverCompat.registerReceiver(getContext(), this.batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"), Context.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
        }

        // In vertical mode the bottom padding is dropped unless card mode is on
        if (verticalMode) {
            int padding = getResources().getDimensionPixelSize(R.dimen.sidebar_menu_margin);
            if (FeatureFlags2.cardMode) {
                this.setPadding(padding, padding, padding, padding);
            } else {
                this.setPadding(padding, padding, padding, 0);
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        try {
            // The three steps share one try block, so a throw at any step is ignored and skips the
            // steps after it. They all run before super.onDetachedFromWindow.
            getContext().unregisterReceiver(this.batteryReceiver);
            this.updating = false;
            this.handler.removeCallbacks(this.updateTask);
        } catch (Exception e) {
        }

        super.onDetachedFromWindow();
    }
}
