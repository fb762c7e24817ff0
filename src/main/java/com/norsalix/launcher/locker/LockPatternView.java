/*
 * Touch events build the pattern. Each dot the finger comes near is added once, in order, to
 * pattern and marked in selected, and its radius is animated up. The listener hears of the start,
 * of the finished pattern (as a copy of the list) and of a cancel. onDraw reads pattern, selected,
 * cellRadius and displayMode on every frame, so each change to them is followed by an invalidate.
 * setPattern shows a given pattern without touch, the saved state carries the pattern as a string
 * of digits 1 to 9, and release cancels pending radius animations and drops the listener.
 */
package com.norsalix.launcher.locker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.CellState;
import unnamed.DisplayMode;
import unnamed.MultiTaskRunnable;
import unnamed.PatternCell;
import unnamed.PatternListener;

/**
 * 3 x 3 grid of dots on which an unlock pattern is drawn. A touched dot grows to
 * dotSizeActivated and shrinks back to dotSize; the pattern so far is joined by lines, which
 * stealth mode hides. Wrong shows the pattern in red, Animate replays it one dot at a time.
 */
public class LockPatternView extends View {
    /**
     * Each step of the Animate replay lasts this many milliseconds.
     */
    private static final int ANIMATE_STEP_MS = 700;

    /**
     * These are diameters in pixels; the radius animations use half of them.
     */
    public float dotSize;
    public float dotSizeActivated;
    public boolean inputEnabled = true;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * There is one identity object per dot; animateCellRadius finds a dot by comparing against
     * these references.
     */
    private final CellState[][] cellStates = new CellState[3][3];
    /**
     * The radius each dot is drawn at right now, written by the radius animations.
     */
    private final float[][] cellRadius = new float[3][3];
    /**
     * selected says whether a dot is in the pattern and pattern keeps the order; the two are set
     * together and cleared together.
     */
    private final boolean[][] selected = new boolean[3][3];
    private final ArrayList<PatternCell> pattern = new ArrayList<>(9);
    /**
     * Radius animations that are still running, kept so release can cancel them.
     */
    private final ArrayList<ValueAnimator> animators = new ArrayList<>();
    private PatternListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean inStealthMode;
    private boolean tactileFeedbackEnabled = true;
    private boolean patternInProgress;
    /**
     * A value of -1 means there is no touch position yet, so onDraw draws no line to the finger.
     */
    private float touchX = -1;
    private float touchY = -1;
    private long animationStart;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are given in dp and turned into pixels: at density 2, dotSize is 20 px and
        // dotSizeActivated is 44 px.
        float density = getResources().getDisplayMetrics().density;
        dotSize = 10 * density;
        dotSizeActivated = 22 * density;
        dotPaint.setStyle(Paint.Style.FILL);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeWidth(4 * density);
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                cellStates[row][column] = new CellState();
                // Every dot starts at its resting radius, half of dotSize.
                cellRadius[row][column] = dotSize / 2;
            }
        }
        setClickable(true);
    }

    public void setOnPatternListener(PatternListener listener) {
        this.listener = listener;
    }

    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        this.tactileFeedbackEnabled = enabled;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        if (mode == DisplayMode.Animate) {
            // The Animate replay counts its steps from this moment; see onDraw.
            animationStart = SystemClock.elapsedRealtime();
        }
        invalidate();
    }

    /**
     * The given cells are marked without animating their radius or calling the listener; every
     * element must be a PatternCell, or the cast throws.
     */
    public void setPattern(DisplayMode mode, List cells) {
        pattern.clear();
        clearSelection();
        for (Object cell : cells) {
            PatternCell patternCell = (PatternCell) cell;
            pattern.add(patternCell);
            selected[patternCell.row][patternCell.column] = true;
        }
        setDisplayMode(mode);
    }

    public void clearPattern() {
        pattern.clear();
        clearSelection();
        // This also turns a Wrong or Animate display back to Correct.
        displayMode = DisplayMode.Correct;
        patternInProgress = false;
        invalidate();
    }

    /**
     * Stops the running dot animations and forgets the listener.
     */
    public void release() {
        // The loop runs over a copy because cancel ends each animator, and its end callback
        // removes it from animators during the loop; each afterAnimation still runs.
        for (ValueAnimator animator : new ArrayList<>(animators)) {
            animator.cancel();
        }
        animators.clear();
        listener = null;
    }

    /**
     * Animates the radius of the dot that owns state; afterAnimation runs when it ends.
     */
    public void animateCellRadius(float from, float to, long duration, CellState state, Runnable afterAnimation) {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                // Dots are matched by reference; if no dot owns state, nothing animates and
                // afterAnimation never runs.
                if (cellStates[row][column] != state) {
                    continue;
                }
                final int r = row;
                final int c = column;
                // from and to are sizes, so they are halved to get radii.
                ValueAnimator animator = ValueAnimator.ofFloat(from / 2, to / 2);
                animator.setDuration(duration);
                animator.addUpdateListener(a -> {
                    cellRadius[r][c] = (float) a.getAnimatedValue();
                    invalidate();
                });
                animator.addListener(new android.animation.AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(android.animation.Animator a) {
                        animators.remove(a);
                        if (afterAnimation != null) {
                            afterAnimation.run();
                        }
                    }
                });
                animators.add(animator);
                animator.start();
                // Each CellState belongs to one dot, so the search stops at the first match.
                return;
            }
        }
    }

    private void clearSelection() {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                selected[row][column] = false;
            }
        }
    }

    private float cellWidth() {
        // The content is split into three equal columns: with a width of 300 and no padding, each
        // column is 100 px wide.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        // A column's centre: with 100 px cells, columns 0, 1 and 2 centre at 50, 150 and 250 past
        // the left padding.
        return getPaddingLeft() + column * cellWidth() + cellWidth() / 2;
    }

    private float centerY(int row) {
        return getPaddingTop() + row * cellHeight() + cellHeight() / 2;
    }

    private PatternCell hitCell(float x, float y) {
        // A touch counts if it is within 35% of the smaller cell side from a dot's centre, which
        // is 35 px for 100 px cells, so the gaps between dots pick nothing. A dot already in the
        // pattern gives null, so each dot joins at most once.
        float hitRadius = Math.min(cellWidth(), cellHeight()) * 0.35f;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                if (Math.hypot(x - centerX(column), y - centerY(row)) <= hitRadius) {
                    return selected[row][column] ? null : PatternCell.of(row, column);
                }
            }
        }
        return null;
    }

    private void addCell(PatternCell cell) {
        selected[cell.row][cell.column] = true;
        pattern.add(cell);
        CellState state = cellStates[cell.row][cell.column];
        // The dot grows from its resting size to its activated size over 96 ms.
        animateCellRadius(dotSize, dotSizeActivated, 96L, state, new MultiTaskRunnable(2, this, state));
        if (tactileFeedbackEnabled) {
            // FLAG_IGNORE_GLOBAL_SETTING makes the view vibrate even when haptics are off
            // system-wide, so only tactileFeedbackEnabled decides.
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!inputEnabled || !isEnabled()) {
            // Returning false declines the whole gesture while input is off.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A new touch always starts from an empty pattern and the Correct display.
                clearPattern();
                PatternCell cell = hitCell(x, y);
                // A press between dots starts nothing yet; a later move onto a dot starts the
                // pattern instead.
                if (cell != null) {
                    patternInProgress = true;
                    if (listener != null) {
                        listener.onPatternStart();
                    }
                    addCell(cell);
                }
                touchX = x;
                touchY = y;
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                PatternCell cell = hitCell(x, y);
                if (cell != null) {
                    if (!patternInProgress) {
                        patternInProgress = true;
                        if (listener != null) {
                            listener.onPatternStart();
                        }
                    }
                    addCell(cell);
                }
                touchX = x;
                touchY = y;
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP: {
                // Lifting the finger with no dot touched reports nothing; the listener gets a
                // copy, so later touches do not change the list it holds.
                if (!pattern.isEmpty()) {
                    patternInProgress = false;
                    if (listener != null) {
                        listener.onPatternDetected(new ArrayList<>(pattern));
                    }
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_CANCEL: {
                // A cancel only clears a pattern that is still being drawn; a finished one stays
                // shown.
                if (patternInProgress) {
                    clearPattern();
                    if (listener != null) {
                        listener.onPatternCleared();
                    }
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int shown = pattern.size();
        // In Animate replay the elapsed time picks how many cells to show, cycling through
        // pattern.size() + 1 steps. With 4 cells, 0 ms shows 1, 2100 ms shows 4, 2800 ms gives 5,
        // which the loops cap at 4, and 3500 ms starts again at 1.
        if (displayMode == DisplayMode.Animate && shown > 0) {
            long elapsed = SystemClock.elapsedRealtime() - animationStart;
            shown = (int) (elapsed / ANIMATE_STEP_MS % (shown + 1)) + 1;
            // This asks for the next frame, so the replay keeps moving without other invalidates.
            postInvalidateOnAnimation();
        }
        int color = displayMode == DisplayMode.Wrong ? Color.RED : Color.WHITE;
        // Stealth mode hides the lines except in Wrong mode.
        boolean drawPath = !inStealthMode || displayMode == DisplayMode.Wrong;
        if (drawPath && shown > 0) {
            pathPaint.setColor(color);
            // The lines are drawn at about half opacity.
            pathPaint.setAlpha(128);
            // Each shown cell is joined to the one before it; i starts at 1, so the pairs are
            // (0,1), (1,2) and so on.
            for (int i = 1; i < Math.min(shown, pattern.size()); i++) {
                PatternCell a = pattern.get(i - 1);
                PatternCell b = pattern.get(i);
                canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), pathPaint);
            }
            // While a pattern is being drawn, a line follows the finger from the last dot; shown >
            // 0 here means pattern has a last cell.
            if (patternInProgress && touchX >= 0) {
                PatternCell last = pattern.get(pattern.size() - 1);
                canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, pathPaint);
            }
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                // Lit dots follow the same rule, so stealth mode leaves selected dots grey while
                // their radius still grows.
                boolean on = selected[row][column] && (drawPath || displayMode == DisplayMode.Wrong);
                // During replay a dot lights only once it is among the cells shown so far.
                if (on && displayMode == DisplayMode.Animate) {
                    on = false;
                    for (int i = 0; i < shown && i < pattern.size(); i++) {
                        if (pattern.get(i).row == row && pattern.get(i).column == column) {
                            on = true;
                        }
                    }
                }
                dotPaint.setColor(on ? color : Color.LTGRAY);
                canvas.drawCircle(centerX(column), centerY(row), cellRadius[row][column], dotPaint);
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        StringBuilder cells = new StringBuilder();
        for (PatternCell cell : pattern) {
            // Each cell becomes one character, '1' plus row * 3 + column, so (0,0) is '1', (1,2)
            // is '6' and (2,2) is '9'.
            cells.append((char) ('1' + cell.row * 3 + cell.column));
        }
        state.pattern = cells.toString();
        state.inputEnabled = inputEnabled;
        state.inStealthMode = inStealthMode;
        state.tactileFeedbackEnabled = tactileFeedbackEnabled;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        SavedState state = (SavedState) parcelable;
        super.onRestoreInstanceState(state.getSuperState());
        ArrayList<PatternCell> cells = new ArrayList<>();
        for (int i = 0; i < state.pattern.length(); i++) {
            // This reverses the save: '6' gives index 5, which is row 5 / 3 = 1 and column 5 % 3 =
            // 2.
            int index = state.pattern.charAt(i) - '1';
            cells.add(PatternCell.of(index / 3, index % 3));
        }
        // The pattern comes back in Correct mode whatever mode was showing before; the three flags
        // are restored after it.
        setPattern(DisplayMode.Correct, cells);
        inputEnabled = state.inputEnabled;
        inStealthMode = state.inStealthMode;
        tactileFeedbackEnabled = state.tactileFeedbackEnabled;
    }

    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();
        public String pattern = "";
        public boolean inputEnabled;
        public boolean inStealthMode;
        public boolean tactileFeedbackEnabled;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Fields are read in the same order writeToParcel writes them, and the two must stay in
         * step.
         */
        public SavedState(Parcel in) {
            super(in);
            pattern = in.readString();
            // Booleans travel as ints, 1 for true and 0 for false.
            inputEnabled = in.readInt() != 0;
            inStealthMode = in.readInt() != 0;
            tactileFeedbackEnabled = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(pattern);
            dest.writeInt(inputEnabled ? 1 : 0);
            dest.writeInt(inStealthMode ? 1 : 0);
            dest.writeInt(tactileFeedbackEnabled ? 1 : 0);
        }
    }
}
