/*
 * Copies one value from the parallax parameter panel into the layer at layerIndex of the task's
 * payload. The payload must therefore be an ArrayList of ParallaxLayer that reaches that index.
 */
package unnamed;

import com.lib.parallax.wallpaper.ParameterSettingView;

import java.util.ArrayList;

public final class LayerParameterListener implements ParameterSettingView.OnParameterChangedListener {
    public final MultiTaskRunnable task;
    public final int layerIndex;

    public LayerParameterListener(MultiTaskRunnable task, int layerIndex) {
        this.task = task;
        this.layerIndex = layerIndex;
    }

    @Override
    public void onParameterChanged(int parameter, float value) {
        // The layer is looked up again on every change, so the change goes to whatever entry sits
        // at that index now, not one captured earlier.
        ParallaxLayer layer = (ParallaxLayer) ((ArrayList) this.task.payload).get(this.layerIndex);
        switch (parameter) {
            case ParameterSettingView.UV_X:
                layer.uvX = value;
                break;
            case ParameterSettingView.UV_Y:
                layer.uvY = value;
                break;
            case ParameterSettingView.OFFSET_X:
                layer.offsetX = value;
                break;
            case ParameterSettingView.OFFSET_Y:
                layer.offsetY = value;
                break;
            case ParameterSettingView.ANGLE_X:
                layer.angleX = value;
                break;
            case ParameterSettingView.ANGLE_Y:
                layer.angleY = value;
                break;
            default:
                // Any parameter not listed above is taken as the mask switch: 1.0 gives true and
                // 0.0 gives false.
                layer.hasMask = value != 0.0f;
                break;
        }
    }
}
