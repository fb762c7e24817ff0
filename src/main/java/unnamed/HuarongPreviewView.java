/*
 * FrameLayout that inflates the puzzle preview layout into itself and changes the center image by
 * difficulty.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norsalix.launcher.cool.R;

public final class HuarongPreviewView extends FrameLayout {

    public final ImageView previewImage;

    public HuarongPreviewView(Context context) {
        super(context);
        // With attachToRoot true, inflate returns this view, so findViewById searches the inflated
        // children.
        this.previewImage = (ImageView) LayoutInflater.from(context).inflate(R.layout.huarong_widget_preview, this, true).findViewById(R.id.layout_center);
    }

    /**
     * Only 3 and 4 change the image; any other value leaves the current one.
     */
    public void setDifficulty(int difficulty) {
        ImageView imageView = this.previewImage;
        if (difficulty == 3) {
            imageView.setImageResource(R.drawable.huarong_preview);
        }
        if (difficulty == 4) {
            imageView.setImageResource(R.drawable.huarong_preview_4);
        }
    }
}
