package unnamed;

import android.graphics.Canvas;

/**
 * A live effect drawn on the desktop. The host calls init once its surface exists, resize with
 * the surface size, render for every frame, onPageChanged when the desktop page changes, and
 * release when the effect is dropped. Effects override the steps they need.
 */
public abstract class BaseDrawable {
    public void init() {
    }

    public void resize(int width, int height) {
    }

    public void render() {
    }

    public void onPageChanged(int page, int offset) {
    }

    public void release() {
    }

    public void onSizeChanged(int width, int height) {
    }

    public void onStart() {
    }

    public void draw(Canvas canvas) {
    }

    public void onDestroy() {
    }
}
