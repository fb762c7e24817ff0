/*
 * Draws short-lived bitmap sprites that appear along a finger's path and drift away while fading
 * or spinning. applyItem loads the sprite bitmaps from an item's drawable ids or data strings and
 * sets the motion preset for the item's type. onTouchEvent adds particles to the shared particles
 * list once the finger has travelled far enough. onDraw draws each particle, moves it one step and
 * shortens its life, removing it when the life runs out. startAnimation posts frameTask once until
 * stopAnimation clears particles and the flags, and applyItem calls stopAnimation before loading a
 * new item.
 */
package com.lib.liveeffect.fingerslideanim;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lib.request.NodeBean;
import com.lib.request.Request;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;
import java.util.Random;

import unnamed.DispatchTask2;
import unnamed.GestureState;
import unnamed.MagicFingerPresets;

public class FingerSlideAnimView extends View {
    /**
     * Static, so every instance shares it; a move must come more than this many milliseconds after
     * the last spawn before it can start new particles.
     */
    public static int minFrameIntervalMs = 120;
    /**
     * Holds the instance attached most recently and is set to null on any detach, even while
     * another instance is still attached.
     */
    public static FingerSlideAnimView sInstance;
    /**
     * True from the moment startAnimation posts frameTask until stopAnimation; it keeps the frame
     * task from being posted twice.
     */
    public boolean animScheduled;
    /**
     * Sprite images indexed by a particle's pointerCount; entries can be null when a drawable or
     * data load yields nothing, and onDraw skips those.
     */
    public Bitmap[] bitmaps;
    public final Context context;
    /**
     * Point and time of the last spawned particle, not of the last event, so short moves add up
     * until one passes the distance and time thresholds.
     */
    public float lastX;
    public float lastY;
    public long lastTouchTime;
    /**
     * Live GestureState particles: endX/endY hold the position, startY is added to endX and startX
     * to endY each frame, pointerCount picks the bitmap and activeIndex counts the frames left.
     */
    public final ArrayList particles;
    public final Paint paint;
    public final RectF rect;
    public final Random random;
    public final DispatchTask2 frameTask;
    public boolean randomAnim;
    public boolean randomAnimFlag = false;
    /**
     * Set by the applied item; it picks the preset in applyItem, the step sign in createParticle
     * and the drawing mode in onDraw.
     */
    public int animType = 1;
    /**
     * These values hold only until applyItem installs a preset; with the defaults below,
     * createParticle draws the x step from [3,5) and the y step from [5,10).
     */
    public int particlesPerMove = 1;
    public int particleLife = 50;
    public int spreadRange = 10;
    public int minSpread = 5;
    public int maxSpread = 5;
    public int minSpeed = 3;
    /**
     * Changed through setEnabled; while both this and randomAnimFlag are false, onTouchEvent
     * ignores all input.
     */
    public boolean enable = true;
    /**
     * Set on DOWN and cleared on UP or CANCEL, so a repeated DOWN without a release spawns
     * nothing.
     */
    public boolean touching = false;

    public FingerSlideAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FingerSlideAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setWillNotDraw(false);
        particles = new ArrayList<>();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        rect = new RectF();
        random = new Random();
        frameTask = new DispatchTask2(this, 4);
    }

    /**
     * Builds one particle at the anchor point, or returns null when no bitmaps are loaded, so
     * every caller null-checks the result.
     */
    public final GestureState createParticle(float anchorX, float anchorY) {
        if (bitmaps == null || bitmaps.length <= 0) {
            return null;
        }
        GestureState particle = new GestureState();
        particle.endX = anchorX;
        particle.endY = anchorY;
        float yMagnitude;
        float offset = random.nextFloat() * maxSpread;
        // Redraws until the value reaches minSpeed, so minSpeed must stay below maxSpread or this
        // never ends; the presets all use 0, so the first draw is kept.
        while (offset < minSpeed) {
            offset = random.nextFloat() * maxSpread;
        }
        // A coin flip sets the sign of startY, which onDraw adds to endX, so the particle drifts
        // left or right.
        if (random.nextBoolean()) {
            yMagnitude = offset;
        } else {
            yMagnitude = -offset;
        }
        particle.startY = yMagnitude;
        // Types 3 and 5 keep the step positive, 2 and 8 pick a random sign, the others negate it
        float horizontalOffset = 0.0F;
        // Each case draws the magnitude from [minSpread, spreadRange) and differs only in sign;
        // the value goes into startX, which onDraw adds to endY, so a negative step moves the
        // particle up and an animType outside 1 to 8 gives 0.
        switch (animType) {
            case 1:
                horizontalOffset = random.nextFloat() * spreadRange;
                while (horizontalOffset < minSpread) {
                    horizontalOffset = random.nextFloat() * spreadRange;
                }
                horizontalOffset = -horizontalOffset;
                break;
            case 2:
                horizontalOffset = random.nextFloat() * spreadRange;
                while (horizontalOffset < minSpread) {
                    horizontalOffset = random.nextFloat() * spreadRange;
                }
                if (!random.nextBoolean()) {
                    horizontalOffset = -horizontalOffset;
                }
                break;
            case 3:
                horizontalOffset = random.nextFloat() * spreadRange;
                while (horizontalOffset < minSpread) {
                    horizontalOffset = random.nextFloat() * spreadRange;
                }
                break;
            // With the type 4 preset the magnitude falls in [20,30), so the particle starts fast
            // upward, for example at -25, and onDraw then slows it by 2 per frame.
            case 4:
                horizontalOffset = random.nextFloat() * spreadRange;
                while (horizontalOffset < minSpread) {
                    horizontalOffset = random.nextFloat() * spreadRange;
                }
                horizontalOffset = -horizontalOffset;
                break;
            case 5:
                horizontalOffset = random.nextFloat() * spreadRange;
                while (horizontalOffset < minSpread) {
                    horizontalOffset = random.nextFloat() * spreadRange;
                }
                break;
            case 6:
                horizontalOffset = random.nextFloat() * spreadRange;
                while (horizontalOffset < minSpread) {
                    horizontalOffset = random.nextFloat() * spreadRange;
                }
                horizontalOffset = -horizontalOffset;
                break;
            case 7:
                horizontalOffset = random.nextFloat() * spreadRange;
                while (horizontalOffset < minSpread) {
                    horizontalOffset = random.nextFloat() * spreadRange;
                }
                horizontalOffset = -horizontalOffset;
                break;
            case 8:
                horizontalOffset = random.nextFloat() * spreadRange;
                while (horizontalOffset < minSpread) {
                    horizontalOffset = random.nextFloat() * spreadRange;
                }
                if (!random.nextBoolean()) {
                    horizontalOffset = -horizontalOffset;
                }
                break;
        }
        particle.startX = horizontalOffset;
        // Random sprite index in [0, bitmaps.length).
        particle.pointerCount = random.nextInt(bitmaps.length);
        // Life in frames; with life 50 the particle is drawn 50 times before onDraw removes it.
        particle.activeIndex = particleLife;
        return particle;
    }

    /**
     * Stops the animation first, which clears all particles, then installs the preset for the
     * item's type and reloads bitmaps; types outside 1 to 8 keep the previous preset.
     */
    public final void applyItem(MagicFingerItem item, boolean shouldSpawnParticles) {
        stopAnimation();
        int[] resourceIDs = item.getResourcesIDs();
        animType = item.getType();
        switch (animType) {
            case 1:
                particleLife = 50;
                particlesPerMove = 1;
                spreadRange = 4;
                minSpread = 0;
                maxSpread = 4;
                minSpeed = 0;
                break;
            case 2:
                particleLife = 50;
                particlesPerMove = 1;
                spreadRange = 4;
                minSpread = 0;
                maxSpread = 4;
                minSpeed = 0;
                break;
            case 3:
                particleLife = 60;
                particlesPerMove = 1;
                spreadRange = 6;
                minSpread = 3;
                maxSpread = 3;
                minSpeed = 0;
                break;
            case 4:
                particleLife = 40;
                particlesPerMove = 3;
                spreadRange = 30;
                minSpread = 20;
                maxSpread = 5;
                minSpeed = 0;
                break;
            case 5:
                particleLife = 60;
                particlesPerMove = 1;
                spreadRange = 4;
                minSpread = 0;
                maxSpread = 4;
                minSpeed = 0;
                break;
            case 6:
                particleLife = 50;
                particlesPerMove = 1;
                spreadRange = 4;
                minSpread = 0;
                maxSpread = 4;
                minSpeed = 0;
                break;
            case 7:
                particleLife = 60;
                particlesPerMove = 1;
                spreadRange = 4;
                minSpread = 0;
                maxSpread = 4;
                minSpeed = 0;
                break;
            case 8:
                particleLife = 60;
                particlesPerMove = 1;
                spreadRange = 4;
                minSpread = 0;
                maxSpread = 4;
                minSpeed = 0;
                break;
        }
        // An item with neither resource ids nor data leaves bitmaps null, so startAnimation will
        // not post and touches spawn nothing.
        if (resourceIDs == null && item.getData() == null) {
            bitmaps = null;
            stopAnimation();
            return;
        }
        // Each drawable is cast to BitmapDrawable, so every id must name a bitmap resource; an
        // empty id array is handled like null.
        if (resourceIDs != null && resourceIDs.length > 0) {
            bitmaps = new Bitmap[resourceIDs.length];
            Drawable[] previews = new Drawable[resourceIDs.length];
            for (int i = 0; i < resourceIDs.length; i++) {
                Resources resources = context.getResources();
                previews[i] = resources.getDrawable(resourceIDs[i], null);
                if (previews[i] != null) {
                    bitmaps[i] = ((BitmapDrawable) previews[i]).getBitmap();
                }
            }
        } else {
            bitmaps = null;
        }
        // Data bitmaps replace the resource bitmaps only when the first entry loads; otherwise the
        // resource bitmaps stay, and later entries that fail leave null slots.
        if (item.getData() != null) {
            Request.Companion companion = Request.Companion;
            Bitmap bitmapBg = companion.loadPreviewBitmap(getContext(), item.getData()[0], item.getPreviewUrl());
            if (bitmapBg != null) {
                bitmaps = new Bitmap[item.getData().length];
                for (int i2 = 0; i2 < bitmaps.length; i2++) {
                    bitmapBg = companion.loadPreviewBitmap(getContext(), item.getData()[i2], item.getPreviewUrl());
                    bitmaps[i2] = bitmapBg;
                }
            }
        }
        // Seeds particlesPerMove * 10 particles, 30 for type 4, at half the width and a quarter of
        // the height; both sizes are 0 before layout, so the particles then start at the top-left
        // corner.
        if (shouldSpawnParticles) {
            for (int count = 0; count < particlesPerMove * 10; count++) {
                GestureState particleData = createParticle(getWidth() / 2.0F, getHeight() / 4.0F);
                if (particleData != null) {
                    particles.add(particleData);
                }
            }
        }
    }

    /**
     * Does nothing without bitmaps or while a frame task is scheduled; only stopAnimation clears
     * animScheduled in this class.
     */
    public final void startAnimation() {
        if (!animScheduled && bitmaps != null) {
            post(frameTask);
            animScheduled = true;
        }
    }

    /**
     * Clears particles, removes frameTask and resets both flags; postInvalidate asks for a redraw,
     * which then shows no particles because the list is empty.
     */
    public final void stopAnimation() {
        if (particles != null) {
            particles.clear();
        }
        removeCallbacks(frameTask);
        animScheduled = false;
        randomAnimFlag = false;
        postInvalidate();
    }

    public boolean getEnable() {
        return enable;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        sInstance = this;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        sInstance = null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no bitmaps or no particles nothing is drawn, and no particle moves or ages.
        if (bitmaps != null && bitmaps.length > 0 && particles.size() > 0) {
            // Iterates over a copy because dead particles are removed from particles inside the
            // loop, which would break iteration over the list itself.
            ArrayList snapshotParticles = new ArrayList<>(particles);
            for (Object particleObj : snapshotParticles) {
                GestureState particle = (GestureState) particleObj;
                if (particle.activeIndex <= 0) {
                    particles.remove(particle);
                } else {
                    int particleIndex = particles.indexOf(particle);
                    // applyItem clears particles before it replaces bitmaps, so each pointerCount
                    // drawn at spawn time stays inside the array.
                    Bitmap particleBitmap = bitmaps[particle.pointerCount];
                    if (particleBitmap != null) {
                        // Centres the bitmap at its natural size on endX/endY; only the default
                        // case draws into this rect.
                        rect.left = particle.endX - particleBitmap.getWidth() / 2.0F;
                        rect.top = particle.endY - particleBitmap.getHeight() / 2.0F;
                        rect.right = rect.left + particleBitmap.getWidth();
                        rect.bottom = rect.top + particleBitmap.getHeight();
                        switch (animType) {
                            // Type 4 draws at full opacity with an angle of 360 / particleLife *
                            // activeIndex, which with life 40 starts at 360 and drops 9 degrees
                            // per frame; adding 2 to startX bends the path, so a step of -25 turns
                            // downward after 13 frames.
                            case 4:
                                paint.setAlpha(255);
                                drawRotatedBitmap(canvas, paint, particleBitmap, (360.0F / particleLife * particle.activeIndex), particle.endX, particle.endY);
                                particle.startX += 2.0F;
                                break;
                            // Integer division makes 255 / particleLife 5 for life 50 and 4 for
                            // life 60, so alpha fades from 250 or 240 down to 5 or 4 while the
                            // sprite turns as in type 4.
                            case 5:
                            case 7:
                            case 8:
                                paint.setAlpha(255 / particleLife * particle.activeIndex);
                                drawRotatedBitmap(canvas, paint, particleBitmap, (360.0F / particleLife * particle.activeIndex), particle.endX, particle.endY);
                                break;
                            // Other types fade the same way but draw the bitmap unrotated into
                            // rect.
                            default:
                                paint.setAlpha(255 / particleLife * particle.activeIndex);
                                canvas.drawBitmap(particleBitmap, null, rect, paint);
                                break;
                        }
                    }
                    // Position advances after drawing, so the first frame shows the particle at
                    // its spawn point.
                    particle.endX += particle.startY;
                    particle.endY += particle.startX;
                    particle.activeIndex--;
                    // indexOf gives -1 once the particle is no longer in the list, and this check
                    // skips that case.
                    if (particleIndex < particles.size() && particleIndex >= 0) {
                        particles.set(particleIndex, particle);
                    }
                }
            }
        }
    }

    /**
     * Moves the bitmap centre to the origin, rotates it by offsetX degrees, then moves the centre
     * to (rotationAngle, adjustX); onDraw passes the angle, endX and endY in that order.
     */
    public static void drawRotatedBitmap(Canvas canvas, Paint paint, Bitmap baseBitmap, float offsetX, float rotationAngle, float adjustX) {
        Matrix matrix = new Matrix();
        float centerX = (baseBitmap.getWidth() * 1.0F) / 2.0F;
        float centerY = (baseBitmap.getHeight() * 1.0F) / 2.0F;
        matrix.postScale(1.0F, 1.0F);
        matrix.postTranslate(-centerX, -centerY);
        matrix.postRotate(offsetX);
        matrix.postTranslate(rotationAngle, adjustX);
        canvas.drawBitmap(baseBitmap, matrix, paint);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.getBoolean("pref_magic_finger_show_anim", false);
        // randomAnim is true when the preference has never been set.
        randomAnim = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_magic_finger_random_anim", true);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Always returns false, so the event is reported as not consumed; spawning is a side effect.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Input is ignored only when the view is disabled and randomAnimFlag is clear.
        if (!enable && !randomAnimFlag) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        long currentTime = System.currentTimeMillis();
        // DOWN spawns a single particle only once until UP or CANCEL clears touching.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!touching) {
                    lastX = x;
                    lastY = y;
                    lastTouchTime = currentTime;
                    GestureState particle = createParticle(x, y);
                    if (particle != null) {
                        particles.add(particle);
                    }
                    touching = true;
                    break;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
            // MOVE and UP are handled alike, so lifting the finger can add a last batch; unlike
            // DOWN they do not check touching.
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    touching = false;
                }
                // Once the first particle of an event is spawned, the remaining passes spawn at
                // the same point, so each event adds particlesPerMove particles or none.
                boolean spawned = false;
                // With particlesPerMove 3 (type 4), a 40 pixel move 200 ms after the last spawn
                // adds three particles at the new point, while a 20 pixel move adds none and keeps
                // lastX, lastY and lastTouchTime for the next event to measure from.
                for (int i = 0; i < particlesPerMove; i++) {
                    float diffX = x - lastX;
                    float diffY = y - lastY;
                    float dist = (float) Math.sqrt(diffY * diffY + diffX * diffX);
                    long timeDiff = Math.abs(currentTime - lastTouchTime);
                    // The first particle of an event needs more than 30 pixels of travel and more
                    // than minFrameIntervalMs (120 ms by default) since the last spawn.
                    if (spawned || (dist > 30.0F && timeDiff > minFrameIntervalMs)) {
                        spawned = true;
                        lastX = x;
                        lastY = y;
                        lastTouchTime = currentTime;
                        GestureState particle = createParticle(lastX, lastY);
                        if (particle != null) {
                            particles.add(particle);
                        }
                    }
                }
                // Called on every MOVE and UP even when nothing spawned; the animScheduled check
                // keeps the frame task from being posted twice.
                startAnimation();
                break;
            default:
        }
        return false;
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // GONE or INVISIBLE stops the animation and drops all particles.
        if (visibility != VISIBLE) {
            stopAnimation();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (enable != enabled) {
            enable = enabled;
        }
    }

    /**
     * Applies the item without seeding particles, so particles appear only from touches.
     */
    public void setResourceIDs(MagicFingerItem item) {
        applyItem(item, false);
    }

    public boolean getRandomAnimFlag() {
        return randomAnimFlag;
    }

    /**
     * Turns the beans' resources into items, stores them in MagicFingerPresets, applies the one
     * named targetId and starts the animation.
     */
    public static void selectItem(FingerSlideAnimView view, ArrayList itemsList, String targetId) {
        // Convert node beans into items
        ArrayList<MagicFingerItem> items = new ArrayList<>();
        for (int i = 0; i < itemsList.size(); i++) {
            NodeBean bean = (NodeBean) itemsList.get(i);
            // getResources must hold a MagicFingerItem; that object itself receives the bean's
            // name and preview url.
            MagicFingerItem type = (MagicFingerItem) bean.getResources();
            type.setName(bean.getName());
            type.setPreviewUrl(bean.getPreview());
            items.add(type);
        }

        MagicFingerPresets.setItems(items);
        ArrayList<MagicFingerItem> autoItems = MagicFingerPresets.items;
        MagicFingerItem select = null;

        // Find specific item matching targetId
        for (MagicFingerItem itemObj : autoItems) {
            // TextUtils.equals treats two nulls as equal, so a null targetId matches an item with
            // a null name; the first match wins.
            if (TextUtils.equals(itemObj.getName(), targetId)) {
                select = itemObj;
                break;
            }
        }

        // If not found, use first item or default
        if (select == null) {
            if (autoItems.size() > 0) {
                select = autoItems.get(0);
            } else {
                int[] itemList = new int[]{R.drawable.mf21_0, R.drawable.mf21_2, R.drawable.mf21_3};
                select = new MagicFingerItem(R.drawable.mf21_0, itemList);
            }
        }

        if (select != null) {
            // setResourceIDs stops the animation and clears animScheduled, so startAnimation then
            // posts the frame task whenever bitmaps were loaded.
            view.setResourceIDs(select);
            view.startAnimation();
        }
    }

}
