/*
 * Backs the redeem grid from two parallel arrays. Each cell shows the days and cost at its
 * position, and its opacity follows the activity's current pointsBalance. Callers must therefore
 * call notifyDataSetChanged after the balance changes.
 */
package brivavik.welrovan.com;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norsalix.launcher.cool.R;

/**
 * The items that points can be redeemed for: a number of days, each for its cost in points.
 * Items the balance cannot pay for are dimmed.
 */
public class GridAdapter extends BaseAdapter {
    /**
     * DAYS[i] is bought for COSTS[i]. The two arrays must stay the same length, because the count
     * comes from DAYS and ItemClick indexes both.
     */
    static final int[] DAYS = {1, 3, 7, 15, 30, 90};
    static final int[] COSTS = {100, 270, 600, 1200, 2200, 6000};

    private final BrivaVikActivity activity;

    public GridAdapter(BrivaVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return DAYS.length;
    }

    @Override
    public Object getItem(int position) {
        return DAYS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.redeem_item, parent, false);
        }
        TextView daysText = view.findViewById(R.id.itemDays);
        TextView costText = view.findViewById(R.id.itemCost);
        // The singular is used only for exactly 1: "1 day", but "3 days".
        daysText.setText(DAYS[position] + (DAYS[position] == 1 ? " day" : " days"));
        costText.setText(COSTS[position] + " points");
        // An unaffordable item is shown at half opacity: with 250 points, the 100-point item is
        // fully visible and the 270-point item is dimmed.
        view.setAlpha(activity.pointsBalance >= COSTS[position] ? 1f : 0.5f);
        return view;
    }
}
