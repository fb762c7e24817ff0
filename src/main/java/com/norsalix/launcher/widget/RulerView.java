/*
 * Draws a vertical strip of index letters along the view's right edge and turns drags on it into
 * jumps within the app drawer. The constructor and refreshPaint set up the paints and the
 * alphabet. onSizeChanged spaces the letters to fill the height and sets the touch strip and hint
 * range. onDraw paints each letter, and with hints enabled it enlarges the letters near the finger
 * and slides them left. onTouchEvent scrolls the strip when the letters overflow and maps the
 * finger to a letter index. Through the listener, which is cast to AppsCustomizePagedView, it
 * turns that letter into a page and an item range and shows a popup, so onSizeChanged must run
 * before the index math gives real rows.
 */
package com.norsalix.launcher.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norsalix.launcher.AppsCustomizePagedView;
import com.norsalix.launcher.DragLayer;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import unnamed.ContentPage;
import unnamed.MultiAnimatorListener;
import unnamed.FeatureFlags2;
import unnamed.ReceiverCompat;
import unnamed.MultiUpdateListener;
import unnamed.WidgetListState;
import unnamed.SectionedAppGridAdapter;
import unnamed.AppsVerticalPage;
import unnamed.ListUtils;
import unnamed.CategoryPage;
import unnamed.DeviceUtils;
import unnamed.SharedListHolder;
import unnamed.OnRulerChangeListener;
import unnamed.FastScrollPopup;
import unnamed.DeviceModelState;

/**
 * RulerView is a view for displaying a list of letters to quickly navigate
 * to different sections in an alphabetical list.
 */
public class RulerView extends View {
    /**
     * Turns on the finger-following enlarge and slide effect, the selection circle and the bold
     * selected letter; it is fixed once, from two flags, when the class loads.
     */
    public static final boolean sEnableHints = FeatureFlags2.showRulerHints || FeatureFlags2.showRulerHintsAlt;
    /**
     * Shared by every instance. onTouchEvent clears it while it jumps to a section, so any
     * setHighlightRange call made during the jump keeps the full range instead of collapsing it to
     * the start letter.
     */
    public static boolean dragActive = true;
    public final float fontSize;
    public int rulerWidth;
    public Paint textPaint;
    public String rulerChars;
    /**
     * Horizontal centre of the letter column, set by onSizeChanged; text is centre-aligned, so
     * after translating by this each letter is drawn at x 0 plus its hint shift.
     */
    public float offsetX = 0;
    /**
     * Vertical scroll of the column, kept between contentHeight - totalLength and 0, so it stays 0
     * whenever all letters fit.
     */
    public float offsetY = 0;
    public float totalLength;
    /**
     * Finger position in column coordinates with the scroll included; onDraw uses it for hints and
     * getPosition hands it to the popup.
     */
    public float currentY = 0;

    /**
     * Previous drag Y used to compute the scroll delta; moveY above zero is what onDraw treats as
     * an active drag.
     */
    public float downY = 0;
    public float moveY = 0;

    /**
     * Extra gap below every letter so the letters fill contentHeight; it is zero when they
     * overflow.
     */
    public float ruleSpacing = 0;
    public float contentHeight;
    /**
     * Inclusive index range of letters drawn at full alpha; setHighlightRange sets it.
     */
    public int highlightStart = 0;
    public int highlightEnd = 0;
    public final Rect touchBounds = new Rect();
    /**
     * Letter picked by the last touch, or -1 before any touch; with hints on it is drawn bold in
     * selectedColor.
     */
    public int selectedIndex = -1;
    public int selectedColor = 0xFF74C255;

    public OnRulerChangeListener listener;

    public final PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(
            Paint.DITHER_FLAG, Paint.FILTER_BITMAP_FLAG);

    public PorterDuffColorFilter activeColorFilter;
    public PorterDuffColorFilter inactiveColorFilter;

    /**
     * Vertical distance from the finger within which letters are enlarged and shifted; the effect
     * fades to nothing at this distance.
     */
    public float snapRange;
    /**
     * Zero while dragging. When the finger lifts it is set to currentY, and onDraw then scales the
     * release-mode hint by releaseOffset / currentY, which is 1 at that moment.
     */
    public float releaseOffset;

    public final Bitmap indicatorBitmap;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = context.getResources();
        indicatorBitmap = BitmapFactory.decodeResource(res,
                R.drawable.ic_menu_recent_history);
        int primaryColor = DeviceUtils.getDrawerIconLabelColor(context);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(primaryColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Alpha 88 is the dimmed default. onDraw raises it to 0xFF for each strong letter and
        // drops it back right after.
        textPaint.setAlpha(88);

        activeColorFilter = new PorterDuffColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);

        // Same label colour at alpha 88, used to tint the bitmap when it lies outside the
        // highlight range.
        inactiveColorFilter = new PorterDuffColorFilter(Color.argb(88,
                Color.red(primaryColor),
                Color.green(primaryColor),
                Color.blue(primaryColor)),
                PorterDuff.Mode.SRC_IN);

        rulerWidth = FeatureFlags2.dpToPx(23.0f, res.getDisplayMetrics());

        String lang = Locale.getDefault().getLanguage();

        // The alphabet follows only the default locale's language. Each letter is later used as a
        // key into the drawer's section map, and a letter missing from that map produces no jump.
        if (lang.equals(Locale.KOREA.getLanguage())) {
            rulerChars = "@#ㄱㄲㄴㄷㄸㄹㅁㅂㅃㅅㅆㅇㅈㅉㅊㅋㅌㅍㅎ";
        } else if (lang.equals("ru")) {
            rulerChars = "@#АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ";
        } else {
            rulerChars = "@#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        }

        fontSize = getContext().getResources().getDimensionPixelSize(R.dimen.ruler_font_size);
        // Provisional value; onSizeChanged recomputes it once the height is known.
        totalLength = rulerChars.length() * fontSize;

        textPaint.setTextSize(fontSize);

        selectedColor = ContentPage.getHighlightColor(getContext());
    }

    private int getRuleLength() {
        return rulerChars.length();
    }

    /**
     * Maps two section names to ruler indices by case-insensitive search. For example, with the
     * Latin alphabet "c" and "f" give 4 and 7, so letters 4 through 7 are drawn strong.
     */
    public final void setHighlightRange(String startRuler, String endRuler, boolean isShowAll) {
        int start = rulerChars.indexOf(startRuler.toUpperCase());
        int end = rulerChars.indexOf(endRuler.toUpperCase());

        // The comparison uses the raw indexOf results, before a -1 is replaced below.
        if (start == highlightStart && end == highlightEnd) {
            return;
        }

        // A name not found on the ruler falls back to index 1, the second ruler character, for
        // both start and end.
        if (start == -1) {
            start = 1;
        }
        highlightStart = start;
        highlightEnd = end == -1 ? 1 : end;

        // Outside a ruler-driven jump, when isShowAll is set, only the start letter is
        // highlighted.
        if (dragActive && isShowAll) {
            highlightEnd = start;
        }
        invalidate();
    }

    /**
     * Rebuilds the paint and filters from the current drawer label colour. The text size is not
     * set here because onDraw sets it before it draws each letter.
     */
    public final void refreshPaint() {
        int primaryColor = DeviceUtils.getDrawerIconLabelColor(getContext());
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(primaryColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAlpha(88);

        activeColorFilter = new PorterDuffColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);

        inactiveColorFilter = new PorterDuffColorFilter(Color.argb(88,
                Color.red(primaryColor),
                Color.green(primaryColor),
                Color.blue(primaryColor)),
                PorterDuff.Mode.SRC_IN);

        rulerWidth = FeatureFlags2.dpToPx(23.0f, getResources().getDisplayMetrics());
    }

    /**
     * Returns the view's right edge and the finger Y; onTouchEvent turns x into an offset from the
     * drawer's popup anchor.
     */
    public int[] getPosition() {
        return new int[]{getWidth(), (int) currentY};
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshPaint();
        // The ruler registers itself while attached and is removed on detach, so the shared list
        // holds no detached ruler.
        SharedListHolder.INSTANCE.listeners.add(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SharedListHolder.INSTANCE.listeners.remove(this);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Set the clip rect to be the content view for how we're going to layout the side bar
        int paddingTop = getPaddingTop();
        int width = getWidth();
        int height = getHeight() - getPaddingBottom();
        canvas.save();
        canvas.clipRect(0, paddingTop, width, height);

        // After this translation, x 0 is the column centre and y follows the scroll.
        canvas.translate(offsetX, offsetY);
        float textSize = fontSize;
        // Baseline of the first letter, which puts the top of its glyph at the top padding.
        float baseY = -textPaint.ascent() + paddingTop;
        Bitmap indicatorBitmap = this.indicatorBitmap;

        // White circle of radius 75 px drawn behind the selected letter while a drag or a release
        // hint is active; it is drawn before the letters so they sit on top.
        if (sEnableHints && selectedIndex > 0 && (releaseOffset != 0 || moveY > 0)) {
            float indicatorX = 0;
            float indicatorY = baseY;
            if (selectedIndex > 0) {
                indicatorY = baseY + indicatorBitmap.getHeight() + ruleSpacing +
                        (fontSize + ruleSpacing) * (selectedIndex - 1);
            }
            if (sEnableHints) {
                if (releaseOffset != 0) {
                    if (Math.abs(currentY - indicatorY) <= snapRange) {
                        float distance = Math.min(snapRange, Math.abs(currentY - indicatorY));
                        float percentage = distance / snapRange;
                        float widthToOffset = offsetX - (textSize / 2);
                        indicatorX = releaseOffset / currentY
                                * ((percentage * widthToOffset / 3 * 2 - widthToOffset) / 3 * 2);
                    }
                } else if (moveY > 0) {
                    float distance = Math.min(snapRange, Math.abs(currentY - indicatorY));
                    float percentage = distance / snapRange;
                    float widthToOffset = offsetX - (textSize / 2);
                    // Uses the same curve the letters use below, so the circle slides with the
                    // selected letter.
                    indicatorX = percentage * widthToOffset / 3 * 2 - widthToOffset / 3 * 2;
                }
            }

            int oldColor = textPaint.getColor();
            textPaint.setColor(getResources().getColor(android.R.color.white));
            canvas.drawCircle(indicatorX, indicatorY -
                    textPaint.measureText("A"), 75, textPaint);
            textPaint.setColor(oldColor);
        }

        // The horizontal offset carries over to the next item unless a letter resets it
        float offsetFactor = 0;
        float y = baseY;


        // Each letter gets its own size and shift from its distance to currentY, then y moves down
        // one row.
        for (int i = 0; i < rulerChars.length(); i++) {
            textPaint.setTextSize(textSize);
            float zoomFactor = 1;

            if (sEnableHints) {
                if (releaseOffset != 0) {
                    // Release mode only shifts letters inside snapRange. With p = distance /
                    // snapRange and w = offsetX - textSize / 2, the shift is (2pw/3 - w) * 2/3
                    // times releaseOffset / currentY. At the finger with ratio 1 that is -2w/3.
                    if (Math.abs(currentY - y) <= snapRange) {
                        float distance = Math.min(snapRange, Math.abs(currentY - y));
                        float percentage = distance / snapRange;

                        float widthToOffset = offsetX - (textSize / 2);

                        offsetFactor = (percentage * widthToOffset / 3 * 2 - widthToOffset) / 3 * 2
                                * (releaseOffset / currentY);

                        distance = Math.min(snapRange, Math.abs(currentY - y));
                        distance = snapRange - Math.abs(Math.min(snapRange, distance));
                        // Release enlargement is 1 + (1 - p) * ratio / 2, which is 1.5x at the
                        // finger when the ratio is 1.
                        zoomFactor += Math.abs((distance / snapRange) * (releaseOffset / currentY)) / 2;
                    }
                } else if (moveY > 0) {
                    // Drag mode covers every letter, because distance is clamped to snapRange,
                    // giving p from 0 at the finger to 1 at snapRange or beyond.
                    float distance = Math.min(snapRange, Math.abs(currentY - y));
                    float percentage = distance / snapRange;
                    float widthToOffset = offsetX - (textSize / 2);

                    // The shift is -(1 - p) * 2w/3. For example, with offsetX 300 and text size
                    // 30, w is 285, so the finger's letter moves 190 px left, a letter halfway out
                    // moves 95 px, and a letter at snapRange does not move.
                    offsetFactor = percentage * widthToOffset / 3 * 2 - widthToOffset / 3 * 2;

                    distance = Math.min(snapRange, Math.abs(currentY - y));
                    distance = snapRange - Math.abs(Math.min(snapRange, distance));

                    // Size grows to 2 - p, so it is double at the finger and normal at snapRange.
                    zoomFactor += distance / snapRange;
                }
            }
            textPaint.setTextSize(textSize * zoomFactor);

            String prefix = rulerChars.substring(i, i + 1);
            boolean isMusicRes = "1".equals(prefix);

            int oldColor = textPaint.getColor();

            if (isMusicRes) {
                int count = canvas.save();
                float scale = 0.8f;
                canvas.scale(scale, scale, rulerWidth / 2, 0);
                DrawFilter oldFilter = canvas.getDrawFilter();
                canvas.setDrawFilter(drawFilter);

                if (i >= highlightStart && i <= highlightEnd) {
                    textPaint.setColorFilter(activeColorFilter);
                    textPaint.setAlpha(0xFF);
                    if (sEnableHints) {
                        if (i == selectedIndex) {
                            textPaint.setColor(selectedColor);
                        }
                    }
                    canvas.drawBitmap(indicatorBitmap, offsetFactor -
                            indicatorBitmap.getWidth() / 2 - 5, y -
                            indicatorBitmap.getHeight() / 2, textPaint);
                    textPaint.setAlpha(88);
                    textPaint.setColorFilter(null);
                } else {
                    textPaint.setColorFilter(inactiveColorFilter);
                    textPaint.setAlpha(0xFF);

                    canvas.drawBitmap(indicatorBitmap, offsetFactor -
                            indicatorBitmap.getWidth() / 2 - 5, y -
                            indicatorBitmap.getHeight() / 2, textPaint);
                    textPaint.setAlpha(88);
                    textPaint.setColorFilter(null);
                }

                textPaint.setColor(oldColor);
                canvas.setDrawFilter(oldFilter);
                canvas.restoreToCount(count);

                y += indicatorBitmap.getHeight() + ruleSpacing;
            } else {
                // Letters in the highlight range are drawn at full alpha, and the selected one is
                // drawn bold and in selectedColor.
                if (i >= highlightStart && i <= highlightEnd) {
                    textPaint.setAlpha(0xFF);
                    oldColor = textPaint.getColor();
                    if (sEnableHints) {
                        if (i == selectedIndex) {
                            textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            if (i == selectedIndex) {
                                textPaint.setColor(selectedColor);
                            }
                        }
                    }
                    canvas.drawText(prefix, offsetFactor, y, textPaint);
                    if (i == selectedIndex) {
                        textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                    // Colour and alpha are restored so the next letter starts dim in the label
                    // colour.
                    textPaint.setColor(oldColor);
                    textPaint.setAlpha(88);
                } else {
                    // Once a letter beyond index 0 is selected, every letter is drawn at full
                    // alpha, not only the range.
                    if (selectedIndex > 0) {
                        textPaint.setAlpha(0xFF);
                    }
                    canvas.drawText(prefix, offsetFactor, y, textPaint);
                    textPaint.setAlpha(88);
                }

                // Clearing the shift after each letter means a letter outside snapRange in release
                // mode is drawn unshifted.
                offsetFactor = 0;
                // This row pitch must match the divisor onTouchEvent uses to turn a Y into a
                // letter index.
                y += fontSize + ruleSpacing;
            }
        }

        try {
            canvas.restore();
        } catch (Exception e) {
            //Do nothing
        }
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        // Height available to letters once the padding is removed.
        contentHeight = (float) getHeight() - getPaddingTop() - getPaddingBottom();
        totalLength = fontSize * rulerChars.length();
        // When the letters fit, the leftover space is shared out as gaps. For example, a height of
        // 1000 with 28 letters of 30 px gives 160 / 28 ≈ 5.71 px each, and totalLength becomes
        // 1000, so no scrolling is possible.
        if (totalLength < contentHeight && rulerChars.length() > 0) {
            ruleSpacing = (contentHeight - totalLength) / rulerChars.length();
            totalLength = contentHeight;
        } else {
            ruleSpacing = 0;
        }

        // The touch strip is the rightmost rulerWidth pixels and reaches 20 px below the content
        // height.
        touchBounds.set(getWidth() - rulerWidth, 0, getWidth(), (int)
                contentHeight + 20);

        // Centre of the strip; integer division drops half a pixel for an odd width.
        offsetX = getWidth() - rulerWidth / 2;

        float fontSize5 = fontSize * 5;
        // The hint reaches five letter heights plus four gaps, for example 5 * 30 + 4 * 5.71 ≈
        // 172.9 px.
        snapRange = (ruleSpacing * 4) + fontSize5;

        invalidate();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A disabled ruler still returns true and consumes every event.
        if (isEnabled()) {
            invalidate();

            int action = event.getAction();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getY();
                    moveY = event.getY();
                    // Returning false for a down outside the strip tells Android that this view
                    // does not want the rest of the gesture.
                    if (!touchBounds.contains((int) event.getX(), (int) moveY)) {
                        downY = 0;
                        moveY = 0;
                        return false;
                    }
                    // A new touch ends release mode, so onDraw goes back to drag-mode hints.
                    releaseOffset = 0;
                    setPressed(true);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    OnRulerChangeListener l = listener;
                    if (l != null) {
                        // The listener must be the paged view itself; any other type makes this
                        // cast throw.
                        AppsCustomizePagedView pagedView = (AppsCustomizePagedView) l;
                        for (int i = 0; i < pagedView.getChildCount(); i++) {
                            ContentPage page = (ContentPage) pagedView.getPageAt(i);
                            if (page != null) {
                                page.onRulerReleased();
                            }
                        }
                    }

                    // Runs a 400 ms animation from 1 to 0 with the ruler passed to both listeners.
                    // releaseOffset starts at currentY, so the release hint begins at full
                    // strength.
                    final ValueAnimator snapBackAnimator = ValueAnimator.ofFloat(1, 0);

                    releaseOffset = currentY;
                    long duration = 400;
                    snapBackAnimator.setDuration(duration).addListener(
                            new MultiAnimatorListener(this, 13));
                    snapBackAnimator.addUpdateListener(
                            new MultiUpdateListener(2, this));
                    snapBackAnimator.start();
                    // This returns before the scroll and jump code, so lifting the finger never
                    // changes the section.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    moveY = event.getY();
                    setPressed(true);
                    break;
                default:
                    // Any other action clears the drag state
                    downY = 0;
                    moveY = 0;
                    setPressed(false);
                    return true;
            }

            // Moving downY to moveY makes each event add only its own movement, and a down gives a
            // delta of zero.
            float deltaY = moveY - downY;
            downY = moveY;

            // Dragging down scrolls the column up. The clamp keeps the first letter from leaving
            // the top and the last from leaving the bottom.
            offsetY -= deltaY;
            if (offsetY > 0) {
                offsetY = 0;
            } else if (offsetY < (contentHeight - totalLength)) {
                offsetY = contentHeight - totalLength;
            }

            // Calculate our current y offset and scale
            float newY = event.getY() - getPaddingTop();
            if (newY <= 0) {
                newY = 0;
            } else if (newY >= contentHeight) {
                newY = contentHeight;
            }
            // offsetY is zero or negative, so subtracting it adds the scrolled-away height and
            // gives the position in the whole column.
            currentY = newY - offsetY;

            // For example, a currentY of 400 with a 35.71 px row pitch gives index 11, which is
            // "J" in the Latin alphabet; the result is clamped to a valid letter.
            int index = (int) (currentY / (fontSize +
                    ruleSpacing));

            if (index < 0) {
                index = 0;
            } else if (index >= getRuleLength()) {
                index = getRuleLength() - 1;
            }

            if (listener != null) {
                String section = rulerChars.substring(index, index + 1);
                selectedIndex = index;
                AppsCustomizePagedView pagedView = (AppsCustomizePagedView) listener;
                // Cleared for the whole jump and set again at the end, even when the jump is
                // skipped.
                dragActive = false;
                ContentPage page = (ContentPage) pagedView.getPageAt(pagedView.currentPage);
                jumpToSection:
                if (page != null) {
                    int[] position = pagedView.getTabHost().getRulerView().getPosition();
                    // The popup x becomes the anchor minus the ruler's width; in the alternate
                    // style, popupOffsetY is added to the finger Y.
                    position[0] = pagedView.popupAnchorX - position[0];
                    boolean altPopup = FeatureFlags2.altPopupStyle;
                    if (altPopup) {
                        position[1] += pagedView.popupOffsetY;
                    }
                    FastScrollPopup popup = pagedView.transitionHandler;
                    TextView popupText = popup.textView;
                    int popupColor = ContentPage.getHighlightColor(popupText.getContext());
                    if (altPopup) {
                        popupColor = ReceiverCompat.getColor(popupText.getContext(), R.color.colorPrimaryLight);
                    }
                    popupText.setTextColor(popupColor);
                    popup.icon.setColorFilter(popupColor, PorterDuff.Mode.SRC_IN);
                    String tabKey = page.tabKey;
                    HashMap sectionMaps = pagedView.sectionIndexMap;
                    // Without a section map for this tab, both the jump and the popup are skipped.
                    if (sectionMaps == null) {
                        break jumpToSection;
                    }
                    HashMap sectionIndex = (HashMap) sectionMaps.get(tabKey);
                    if (sectionIndex == null) {
                        break jumpToSection;
                    }

                    // First page of the tab that holds the current page
                    int firstPage = 0;
                    // Tabs other than "APPS" start at the page recorded for the section entry
                    // whose title matches; if none matches, the first page stays 0.
                    if (!TextUtils.equals(tabKey, "APPS")) {
                        Iterator iterator = pagedView.sectionList.iterator();
                        while (iterator.hasNext()) {
                            WidgetListState state = (WidgetListState) iterator.next();
                            if (TextUtils.equals(tabKey, state.title)) {
                                firstPage = state.position;
                                break;
                            }
                        }
                    }

                    int itemsPerPage = pagedView.columnCount * pagedView.rowCount;
                    // A zero itemsPerPage skips everything, which prevents the division by zero
                    // further down. The letter "1" is let through even when it is absent from the
                    // map and then starts at item 0.
                    if ((sectionIndex.containsKey(section) || TextUtils.equals("1", section)) && itemsPerPage != 0) {
                        int itemIndex;
                        if (sectionIndex.containsKey(section)) {
                            itemIndex = (Integer) sectionIndex.get(section);
                        } else {
                            itemIndex = 0;
                        }
                        // The section size is the gap to the next larger start index. For example,
                        // with starts {0, 4, 9}, the section at 4 has 5 items. A last section that
                        // does not start at 0 is given 5. If two sections share a start index, the
                        // next value equals it and the size is 0.
                        ArrayList sortedIndices = new ArrayList<>(sectionIndex.values());
                        Collections.sort(sortedIndices);
                        int sectionSize;
                        if (sortedIndices.contains(itemIndex)) {
                            if (sortedIndices.indexOf(itemIndex) + 1 < sortedIndices.size()) {
                                sectionSize = ((Integer) sortedIndices.get(sortedIndices.indexOf(itemIndex) + 1)) - itemIndex;
                            } else if (itemIndex == 0) {
                                sectionSize = (Integer) sortedIndices.get(0);
                            } else {
                                sectionSize = 5;
                            }
                        } else {
                            sectionSize = 5;
                        }
                        // In the second slide orientation, or when the header is not separate, the
                        // index is pushed past the whole app list and any extra header items. For
                        // example, 40 apps, 2 extra items and an index of 4 give 46.
                        if (!TextUtils.equals("1", section) && (TextUtils.equals(pagedView.getResources()
                                .getStringArray(R.array.pref_drawer_slide_orientation_values)[1], pagedView.slideOrientation)
                                || !pagedView.separateHeader)) {
                            int shiftedIndex = pagedView.launcher.model.allApps.items.size() + itemIndex;
                            ArrayList headerItems = pagedView.extraItems;
                            itemIndex = (headerItems != null ? headerItems.size() : 0) + shiftedIndex;
                        }
                        // For example, 4 columns by 5 rows is 20 per page, so 46 lands on page 2
                        // past firstPage, at slot 6.
                        int targetPage = itemIndex / itemsPerPage + firstPage;
                        int indexInPage = itemIndex % itemsPerPage;
                        if (targetPage != pagedView.currentPage) {
                            // The flag is raised before the page switch, and the switch happens
                            // only when the target differs from the current page.
                            Launcher.rulerPageJump = true;
                            pagedView.setCurrentPage(targetPage);
                            pagedView.onPageChanged(targetPage);
                        }
                        ContentPage target = (ContentPage) pagedView.getPageAt(targetPage);
                        if (target != null) {
                            if (target instanceof CategoryPage) {
                                CategoryPage categoryPage = (CategoryPage) target;
                                ListView categoryListView = categoryPage.getCategoryListView();
                                if (categoryListView == null) {
                                    break jumpToSection;
                                }
                                SectionedAppGridAdapter adapter = (SectionedAppGridAdapter) categoryPage.getCategoryListView().getAdapter();
                                if (adapter != null) {
                                    ArrayList sections = adapter.sectionNames;
                                    int sectionPosition;
                                    if (sections != null) {
                                        // Category pages scroll their list to the section's row. A
                                        // null section list uses section 0, and an unknown name
                                        // leaves the list where it is.
                                        sectionPosition = sections.indexOf(section);
                                    } else {
                                        sectionPosition = 0;
                                    }
                                    int selection;
                                    if (sectionPosition >= 0) {
                                        Integer[] positions = adapter.sectionPositions;
                                        if (sectionPosition < positions.length) {
                                            selection = positions[sectionPosition];
                                        } else {
                                            selection = -1;
                                        }
                                    } else {
                                        selection = -1;
                                    }
                                    if (selection >= 0) {
                                        categoryListView.setSelection(selection);
                                    }
                                }
                            } else {
                                if (target instanceof AppsVerticalPage) {
                                    // On vertical pages, a slot at or past the extra items is
                                    // moved down one.
                                    if (ListUtils.isNotEmpty(pagedView.extraItems) && indexInPage >= pagedView.extraItems.size()) {
                                        indexInPage++;
                                    }
                                    indexInPage = Math.max(0, indexInPage);
                                }
                                target.highlightItems(indexInPage, sectionSize);
                                int accentColor = DeviceUtils.getDrawerIconLabelColor(pagedView.getContext());
                                // Recolours the pages on either side of the target; |1 -
                                // targetPage| is targetPage - 1 for pages from 1 up, and page 1
                                // for target 0.
                                pagedView.setPageTextColor(Math.abs(1 - targetPage), accentColor);
                                pagedView.setPageTextColor(targetPage + 1, accentColor);
                            }
                        }

                        // Show the section popup next to the finger
                        FastScrollPopup sectionPopup = pagedView.transitionHandler;
                        int popupSize = sectionPopup.size;
                        DragLayer dragLayer = sectionPopup.dragLayer;
                        Drawable icon = sectionPopup.icon;
                        TextView label = sectionPopup.textView;
                        // The popup label is reset and re-added to the drag layer on every move
                        // that finds a section.
                        sectionPopup.reset();
                        label.setBackgroundDrawable(sectionPopup.background);
                        // For "1", the label shows the icon instead of text, sized to half the
                        // label height and centred vertically between the quarter lines.
                        if (TextUtils.equals("1", section)) {
                            label.setText("");
                            int labelHeight = label.getHeight();
                            int quarter = labelHeight / 4;
                            icon.setBounds(0, quarter, labelHeight / 2, quarter * 3);
                            label.setCompoundDrawables(null, icon, null, null);
                        } else {
                            label.setText(section);
                            label.setCompoundDrawables(null, null, null, null);
                        }
                        dragLayer.addView(label);
                        DragLayer.LayoutParams params = new DragLayer.LayoutParams(0, 0);
                        if (FeatureFlags2.altPopupStyle) {
                            params.width = (int) (popupSize * 1.2F);
                        } else {
                            params.width = popupSize;
                        }
                        params.height = popupSize;
                        // With hints on, the popup sits at the anchor offset one popup height
                        // below the finger; without hints it sits left of the anchor at finger
                        // height. In right-to-left layouts x is half the popup width.
                        if (sEnableHints) {
                            if (dragLayer.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                                params.x = params.width / 2;
                            } else {
                                params.x = position[0];
                            }
                            params.y = position[1] + params.height;
                        } else {
                            if (dragLayer.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                                params.x = params.width / 2;
                            } else {
                                params.x = position[0] - params.width;
                            }
                            params.y = position[1];
                        }
                        // Keeps the popup at least half its height below the top of the drag
                        // layer.
                        params.y = Math.max(params.y, params.height / 2);
                        params.customPosition = true;
                        label.setLayoutParams(params);
                        label.setAlpha(1.0F);
                        sectionPopup.animator.start();
                    }
                }
                dragActive = true;
            }
        }
        return true;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
    }

    /**
     * Sets the listener that reacts to the section picked on the RulerView.
     * @param listener The callback for when touch events happen
     */
    public void setOnRulerChangeListener(OnRulerChangeListener listener) {
        this.listener = listener;
    }
}
