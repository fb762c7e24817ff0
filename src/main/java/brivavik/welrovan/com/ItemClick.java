/*
 * Looks up the tapped item's cost by grid position. It then either warns that there are too few
 * points or opens the redeem popup with that item's days and cost.
 */
package brivavik.welrovan.com;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

public class ItemClick implements AdapterView.OnItemClickListener {
    private final BrivaVikActivity activity;

    public ItemClick(BrivaVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int cost = GridAdapter.COSTS[position];
        // A balance equal to the cost is enough: 100 points buys the 100-point item.
        if (activity.pointsBalance < cost) {
            Toast.makeText(activity, "Not enough points", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.showRedeemPopup(GridAdapter.DAYS[position], cost);
    }
}
