/*
 * Customises a Particle in one of two modes, chosen by the constructor. In mode 0 each shape
 * starts at an anchor and spins slowly. On every position update it drifts a small step in a
 * random direction, retrying with larger steps until it stays inside the allowed area and clear of
 * the other rectangles. In mode 1 a particle follows a small path built in initVelocity, sampled
 * by progress and scaled to the view, with one fixed random alpha. Each overridden hook switches
 * on mode and otherwise falls back to Particle, and the untyped fields state, geometry and cache
 * hold different objects in each mode.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

public final class ShapeAnimator extends Particle {
    /**
     * Set by the constructor: 0 for the six-argument form and 1 for the three-argument form. Every
     * override switches on it.
     */
    public final int mode;
    /**
     * The contents depend on mode. In mode 0, state must hold an ActionHandler2, and geometry and
     * cache must hold RectF objects before updateBounds or updatePosition run, because neither
     * constructor sets them for that mode. In mode 1, initVelocity stores a Path here and a
     * PathMeasure in geometry, and cache is an ArrayList.
     */
    public Object state;
    public Object geometry;
    public Object cache;

    public ShapeAnimator(int[] images, int[] colors, int[] sizes, int count, int[] speeds, boolean randomStart) {
        super(images, colors, sizes, count, speeds, randomStart);
        this.mode = 0;
    }

    public ShapeAnimator(int[] images, int[] colors, int[] sizes) {
        super(images, colors, sizes);
        this.mode = 1;
        this.cache = new ArrayList();
    }

    private void noOp() {
    }

    private void emptyHook() {
    }

    @Override
    public void initRotationSpeed() {
        switch (this.mode) {
            case 0:
                // Mode 0 picks a speed in [0.125, 0.25) per updateRotation call with a random
                // sign. For example, nextFloat 0.5 gives 0.1875 or -0.1875.
                float k = 0.25f / 2.0f;
                this.rotationSpeed = k * random.nextFloat() + k;
                boolean clockwise = random.nextBoolean();
                float speed = this.rotationSpeed;
                this.rotationSpeed = clockwise ? speed : -speed;
                break;

            default:
                break;
        }
    }

    @Override
    public void initSpreadX() {
        switch (this.mode) {
            case 0:
                // One drift step is a fraction of the half extent: with halfWidth 540 the step is
                // 1.35 units.
                this.spreadX = (float) this.halfWidth / 400f;
                break;

            default:
                break;
        }
    }

    @Override
    public void initSpreadY() {
        switch (this.mode) {
            case 0:
                this.spreadY = (float) this.halfHeight / 400f;
                break;

            default:
                break;
        }
    }

    @Override
    public void initScale() {
        switch (this.mode) {
            case 1:
                break;

            default:
                super.initScale();
        }
    }

    @Override
    public void initPosition() {
        switch (this.mode) {
            case 0:
                float extent;
                // Anchor chooses the start point. 0 is the centre, 1 and 2 are the left and right
                // edges just below the top, and 3 is the lower right corner pulled in by the
                // shape's half size. Here y grows upward, matching positionRect, where top lies
                // above bottom.
                switch (this.anchor) {
                    case 0:
                        this.posX = 0;
                        this.posY = 0;
                        break;
                    case 1:
                        this.posX = - this.halfWidth;
                        extent = this.halfHeight;
                        // This pulls the centre down by the shape's half height in these units.
                        // viewHeight 2000, halfHeight 1000 and particleHeight 400 give 1000 - 0.2
                        // * 1000 = 800, so the shape's top edge sits near halfHeight.
                        this.posY = extent - ((float) this.particleHeight()) * 1.0f / ((float) this.viewHeight) * extent;
                        break;
                    case 2:
                        this.posX = this.halfWidth;
                        extent = this.halfHeight;
                        this.posY = extent - (((float) this.particleHeight())) * 1.0f / ((float) this.viewHeight) * extent;
                        break;
                    case 3:
                        this.posX = this.halfWidth - (((float) this.particleWidth())) * 1.0f / ((float) this.viewWidth) * ((float) this.halfWidth);
                        extent = halfHeight;
                        this.posY = (- extent) + (((float) this.particleHeight())) * 1.0f / ((float) this.viewHeight) * extent;
                        break;
                    default:
                        break;
                }

                // Writes the start bounds into the geometry rectangle, which updatePosition later
                // moves and tests.
                this.positionRect((RectF) this.geometry, this.posX, this.posY);
                break;

            default:
                super.initPosition();
        }
    }

    @Override
    public void initColor() {
        switch (this.mode) {
            case 1:
                break;

            default:
                super.initColor();
        }
    }

    @Override
    public void initRotation() {
        switch (this.mode) {
            case 1:
                break;

            default:
                super.initRotation();
        }
    }

    @Override
    public void initVelocity() {
        switch (this.mode) {
            case 1:
                this.velocityY = -0.9f;
                this.velocityX = RandomUtils.randomFloat(random, 0.3f, 0.3f);
                // The path is shrunk to 1% about (50, 50), shifted, then turned half a turn about
                // the origin. (50, 50) ends at (0, 0.5) and (150, 50) at (-1, 0.5), so a 100-unit
                // source path becomes about one unit across, centred near the origin and flipped.
                Path path = AsyncExecutor2.createPath(null);
                Matrix cachedObject = new Matrix();
                RectF bounds = new RectF();
                path.computeBounds(bounds, false);
                cachedObject.setScale(0.01f, 0.01f, 50f, 50f);
                cachedObject.postTranslate(-50f, -50.5f);
                cachedObject.postRotate(180.0f);
                path.transform(cachedObject);
                this.state = path;
                // updatePosition in mode 1 samples this PathMeasure, so initVelocity must run
                // before the first position update in that mode.
                this.geometry = new PathMeasure((Path) this.state, false);
                break;

            default:
                super.initVelocity();
        }
    }

    @Override
    public void initAlpha() {
        switch (this.mode) {
            case 1:
                // Start and end alpha are equal, so each mode 1 particle keeps one random opacity
                // between 0 and maxAlpha.
                this.startAlpha = this.endAlpha = randomBetween(0f, this.maxAlpha);
                break;

            default:
                super.initAlpha();
        }
    }

    @Override
    public final void updateScaleX() {
        switch (this.mode) {
            case 0:
                this.scaleX = 1f;
                break;

            default:
                this.scaleX = this.scaleXInterpolator.getInterpolation(this.progress);
        }
    }

    @Override
    public final void updateRotation() {
        switch (this.mode) {
            case 0: {
                float next = this.rotation + this.rotationSpeed;
                this.rotation = next;
                if (next > 360f) {
                    this.rotation = 0;
                }
                break;
            }
            default:
                this.rotation = 0;
        }
    }

    @Override
    public final void updatePosition() {
        switch (this.mode) {
            case 0:
                // state.secondary holds the allowed area written by updateBounds, and
                // state.primary holds the list of rectangles to keep clear of.
                ActionHandler2 cachedObject = (ActionHandler2) this.state;
                this.progress = 0;
                // The direction is sin and -cos of angle in a y-up frame: angle 0 moves the centre
                // down by spreadY, and angle 90 moves it right by spreadX.
                float newX = (float) (this.posX + ((double) this.spreadX) * Math.sin(Math.toRadians(this.angle)));
                float newY = (float) (this.posY - ((double) this.spreadY) * Math.cos(Math.toRadians(this.angle)));
                RectF shapeRect = (RectF) this.geometry;
                this.positionRect(shapeRect, newX, newY);
                // At most 20 candidates are checked. Each failure grows both steps by 10% and
                // tries a fresh random angle, and the growth compounds: 1.35 becomes 1.35 * 1.1^3,
                // about 1.80, after three failures.
                int attempt = 20;
                float savedSpreadX = this.spreadX;
                float savedSpreadY = this.spreadY;
                do {
                    --attempt;

                    // Keep the shape inside the allowed bounds
                    RectF rect = (RectF) cachedObject.secondary;

                    boolean collision = false;
                    if (shapeRect.left < rect.left) collision = true;
                    if (shapeRect.right > rect.right) collision = true;
                    // Top and bottom are compared the opposite way from left and right because y
                    // grows upward in these rectangles.
                    if (shapeRect.top > rect.top) collision = true;
                    if (shapeRect.bottom < rect.bottom) collision = true;

                    if (collision) {
                        this.spreadX = this.spreadX + this.spreadX * 0.1f;
                        this.spreadY = this.spreadY + this.spreadY * 0.1f;
                    }
                    if (!collision) {
                        // Keep the shape clear of the other shapes
                        boolean overlap = false;
                        ArrayList list = (ArrayList) cachedObject.primary;
                        for (int i = 0; i < list.size(); i++) {
                            RectF other = (RectF) list.get(i);

                            // A rectangle equal in value to this one is skipped, which keeps the
                            // shape's own entry from counting against it.
                            if (!shapeRect.equals(other)) {
                                float f = shapeRect.width();
                                float f1 = other.width();
                                // Two shapes overlap when their centres are closer than the mean
                                // of their widths. Widths 280 and 320 give 300, so centres 250
                                // apart overlap and centres 310 apart do not.
                                f = (f + f1) / 2;
                                f1 = shapeRect.centerX();
                                float f2 = shapeRect.centerY();
                                f1 -= other.centerX();
                                f2 -= other.centerY();
                                if (Math.hypot(f1, f2) < f) {
                                    overlap = true;
                                    break;
                                }
                            }
                        }

                        if (overlap) {
                            this.spreadX = this.spreadX + this.spreadX * 0.1f;
                            this.spreadY = this.spreadY + this.spreadY * 0.1f;
                        } else {
                            // The first candidate inside the area and clear of every other
                            // rectangle is accepted.
                            break;
                        }
                    }

                    // Retry in a new random direction
                    this.angle = random.nextFloat() * 360f;
                    newX = (float) (this.posX + ((double) this.spreadX) * Math.sin(Math.toRadians(this.angle)));
                    newY = (float) (this.posY - ((double) this.spreadY) * Math.cos(Math.toRadians(this.angle)));
                    this.positionRect(shapeRect, newX, newY);
                } while (attempt > 0);

                // The steps are restored, so the growth lasts only for this update's search. If
                // every check fails, the candidate made after the 20th check is kept without being
                // tested.
                this.spreadX = savedSpreadX;
                this.spreadY = savedSpreadY;
                this.posX = newX;
                this.posY = newY;
                break;

            default:
                float[] pos = new float[2];
                float length = ((PathMeasure) this.geometry).getLength();
                PathMeasure measure = (PathMeasure) this.geometry;
                measure.getPosTan(this.progress * length, pos, null);
                // Path coordinates are multiplied by twice the half extent, so with halfWidth 540
                // a point at 0.5 lands on 540 and one at -0.5 on -540.
                this.posX = this.halfWidth / 0.5f * pos[0];
                this.posY = this.halfHeight / 0.5f * pos[1];
                // Mode 1's initInterpolators sets this to null, so the lerp is skipped unless
                // something else assigns an interpolator.
                if (this.alphaInterpolator != null) {
                    this.alpha = lerp(this.startAlpha, this.endAlpha, this.alphaInterpolator.getInterpolation(this.progress));
                }
        }
    }

    @Override
    public final void updateScaleY() {
        switch (this.mode) {
            case 0:
                this.scaleY = 1f;
                break;

            default:
                this.scaleY = this.baseScaleY;
        }
    }

    public void positionRect(RectF rect, float centerX, float centerY) {
        // The half extent in layout units is the pixel size over the view size times the half
        // extent. Each side is then pulled in by a fifteenth of the width-based value, and that
        // same inset is used vertically. particleWidth 300, viewWidth 1080 and halfWidth 540 give
        // 150 and an inset of 10, so left is cx - 140 and right is cx + 140. Top takes the plus
        // sign because y grows upward.
        float inset = (((float) particleWidth())) * 1.0f / ((float) this.viewWidth) * halfWidth / 15f;
        rect.set(centerX - (((float) particleWidth())) * 1.0f / ((float) this.viewWidth) * halfWidth + inset, centerY + (((float) particleHeight())) * 1.0f / ((float) this.viewHeight) * halfHeight - inset, centerX + (((float) particleWidth())) * 1.0f / ((float) this.viewWidth) * halfWidth - inset, centerY - (((float) particleHeight())) * 1.0f / ((float) this.viewHeight) * halfHeight + inset);
    }

    @Override
    public void updateBounds() {
        switch (this.mode) {
            // Mode 0 sets the allowed area to twice halfWidth and halfHeight in each direction and
            // copies it into state.secondary, which updatePosition tests against. cache must
            // already hold a RectF.
            case 0:
                super.updateBounds();
                ((RectF) this.cache).set( - halfWidth * 2f, halfHeight * 2f, halfWidth * 2f, - halfHeight * 2.0f);
                ((RectF) ((ActionHandler2) this.state).secondary).set((RectF) this.cache);
                break;

            default:
                super.updateBounds();
        }
    }

    @Override
    public void initInterpolators() {
        switch (this.mode) {
            case 0:
                super.initInterpolators();
                break;

            default:
                // Mode 1 maps progress linearly for position, scaleY and rotation, scaleX uses
                // ClampedInterpolator(0.125f, 1f), and alpha is not interpolated.
                LinearInterpolator linearInterpolator = new LinearInterpolator();
                this.xInterpolator = linearInterpolator;
                this.yInterpolator = linearInterpolator;
                this.alphaInterpolator = null;
                this.scaleYInterpolator = linearInterpolator;
                this.rotationInterpolator = linearInterpolator;
                this.scaleXInterpolator = new ClampedInterpolator(0.125f, 1f);
        }
    }

    @Override
    public final void initDuration() {
        switch (this.mode) {
            case 0:
                // Mode 0 lasts from 5000 to 13000 and mode 1 from 3000 to 5000, in the units
                // Particle uses for durations.
                this.minDuration = 5000;
                this.maxDuration = 13000;
                break;

            default:
                this.minDuration = 3000;
                this.maxDuration = 5000;
                break;
        }
    }

    @Override
    public boolean isRepeating() {
        switch (this.mode) {
            case 0:
                return true;

            default:
                return super.isRepeating();
        }
    }

    @Override
    public final boolean isReversed() {
        switch (this.mode) {
            case 0:
                return false;

            default:
                return false;
        }
    }

    @Override
    public void initSize() {
        switch (this.mode) {
            case 0:
                // Anchor 0 takes a quarter of the shorter view side and anchors 1 to 3 take a
                // third, so a 1080 by 2000 view gives 270 or 360. Any other anchor leaves size
                // unchanged.
                switch (this.anchor) {
                    case 0:
                        this.size = (int) (1f / 4f * (float) Math.min(this.viewWidth, this.viewHeight));
                        break;

                    case 1:
                        this.size = (int) ((float) Math.min(this.viewWidth, this.viewHeight) / 3f);
                        break;

                    case 2:
                        this.size = (int) ((float) Math.min(this.viewWidth, this.viewHeight) / 3f);
                        break;

                    case 3:
                        this.size = (int) ((float) Math.min(this.viewWidth, this.viewHeight) / 3f);
                        break;

                    default:
                }

                break;

            default:
                break;
        }
    }
}
