package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.collection.dalnorio.billing.PrimeProActivity;
import com.collection.widgetbox.CollectionActivity;
import com.collection.widgetbox.MyWidgetActivity;
import com.collection.widgetbox.PermissionActivity;
import com.norsalix.launcher.cool.R;

/**
 * The "mine" tab of the widget box: the user's widgets, the collection, permissions and prime.
 */
public final class MineFragment extends Fragment {

    public MineFragment() {
        super(R.layout.fragment_mine);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.my_widget_rl).setOnClickListener(v -> startActivity(new Intent(requireContext(), MyWidgetActivity.class)));
        view.findViewById(R.id.collection_rl).setOnClickListener(v -> startActivity(new Intent(requireContext(), CollectionActivity.class)));
        view.findViewById(R.id.permission_rl).setOnClickListener(v -> startActivity(new Intent(requireContext(), PermissionActivity.class)));
        view.findViewById(R.id.prime_rl).setOnClickListener(v -> startActivity(new Intent(requireContext(), PrimeProActivity.class)));
    }
}
