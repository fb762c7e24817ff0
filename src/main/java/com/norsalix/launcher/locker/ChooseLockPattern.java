/*
 * Activity that has the user draw an unlock pattern twice and saves it as a digit string in
 * default shared preferences. Every stage change goes through updateStage, which sets the header
 * and footer text, the two footer buttons and the lock view's display mode from the stage's
 * fields. onClick and onKeyDown move between stages according to each button's mode and the
 * current stage. The chosen pattern and the stage survive recreation: onSaveInstanceState writes
 * them and onCreate reads them back, encoding each cell as one byte.
 */
package com.norsalix.launcher.locker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norsalix.launcher.cool.R;

import java.util.Collections;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionErrors;
import unnamed.DisplayMode;
import unnamed.ErrorHelper;
import unnamed.ErrorLogger;
import unnamed.FeatureFlags;
import unnamed.FooterSpan;
import unnamed.LockStage;
import unnamed.MathUtils;
import unnamed.ObfuscatedTargetHolder;
import unnamed.PathUtils;
import unnamed.PatternCell;
import unnamed.RunnableTask;
import unnamed.ThemeHelper;

public class ChooseLockPattern extends AppCompatActivity implements View.OnClickListener {
    /**
     * Bundle keys shared by onSaveInstanceState and onCreate.
     */
    private final static String KEY_CHOSEN_PATTERN = "chosenPattern";
    private final static String KEY_UI_STAGE = "uiStage";

    public LockPatternView lockPatternView;
    public TextView headerText;
    public TextView footerText;
    public TextView leftButton;
    public TextView rightButton;
    /**
     * Null means no first pattern is held; retry, back and restart paths set it back to null.
     */
    public ArrayList chosenPattern = null;
    public int requestCode;

    /**
     * Five cells: the top row left to right, then down the right column, which patternToString
     * renders as "12369".
     */
    public final List demoPattern;
    public final ObfuscatedTargetHolder patternListener;
    public LockStage uiStage = LockStage.Introduction;
    /**
     * Posted 2000 ms after a wrong-pattern stage is shown.
     */
    public final RunnableTask resetRunnable;

    /**
     * Sends request code 1102 both as the extra and as the activity request code. On any exception
     * it adds FLAG_ACTIVITY_NEW_TASK and tries once more.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChooseLockPattern.class);
        intent.putExtra("extra_requestcode_tag", 1102);
        try {
            ((Activity) context).startActivityForResult(intent, 1102);
        } catch (Exception e) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ((Activity) context).startActivityForResult(intent, 1102);
        }
    }

    public ChooseLockPattern() {
        ArrayList localList = new ArrayList();
        localList.add(PatternCell.of(0, 0));
        localList.add(PatternCell.of(0, 1));
        localList.add(PatternCell.of(0, 2));
        localList.add(PatternCell.of(1, 2));
        localList.add(PatternCell.of(2, 2));
        demoPattern = Collections.unmodifiableList(localList);
        patternListener = new ObfuscatedTargetHolder(this, 11);
        resetRunnable = new RunnableTask(this, 20);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the inflated views use
        // it.
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_lock_pattern);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        FeatureFlags.applyInsets(findViewById(R.id.topLayout), true);
        // A missing extra reads as 1100; only 1103 changes the toolbar title.
        requestCode = getIntent().getIntExtra("extra_requestcode_tag", 1100);
        if (requestCode == 1103) {
            toolbar.setTitle(getResources().getString(R.string.app_lock));
        }
        setSupportActionBar(toolbar);
        headerText = (TextView) findViewById(R.id.headerText);
        lockPatternView = (LockPatternView) findViewById(R.id.lockPattern);
        lockPatternView.setOnPatternListener(patternListener);
        lockPatternView.setTactileFeedbackEnabled(false);
        lockPatternView.setInStealthMode(false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        // Real metrics include the system bars. On tall screens the pattern gets padding of 10% of
        // the width on each side, for example 108 px on a 1080 px wide display.
        if (displayMetrics.heightPixels > 1280) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            if (dm != null && dm.widthPixels > 0) {
                int padding = (int) (dm.widthPixels * 0.1f);
                lockPatternView.setPadding(padding, padding, padding, padding);
            }
        }
        footerText = (TextView) findViewById(R.id.footerText);
        footerText.setMovementMethod(LinkMovementMethod.getInstance());
        leftButton = (TextView) findViewById(R.id.footerLeftButton);
        rightButton = (TextView) findViewById(R.id.footerRightButton);
        leftButton.setOnClickListener(this);
        leftButton.setText(R.string.lockpattern_restart_button_text);
        rightButton.setOnClickListener(this);
        rightButton.setText(R.string.confirm);
        ((LinearLayoutWithDefaultTouchRecepient) findViewById(R.id.topLayout)).setDefaultTouchRecepient(lockPatternView);
        // A fresh start shows Introduction; a recreated activity restores its pattern and stage.
        if (savedInstanceState == null) {
            updateStage(LockStage.Introduction);
            return;
        }
        String pattern = savedInstanceState.getString(KEY_CHOSEN_PATTERN);
        if (pattern != null) {
            ArrayList<PatternCell> patternWithCells = new ArrayList();
            for (byte b : pattern.getBytes()) {
                // Each byte decodes to row b / 3 and column b % 3: byte 5 gives row 1, column 2.
                patternWithCells.add(PatternCell.of(b / 3, b % 3));
            }
            chosenPattern = patternWithCells;
        }
        // The stage is stored as an ordinal, so reordering LockStage would restore the wrong
        // stage.
        updateStage(LockStage.values()[savedInstanceState.getInt(KEY_UI_STAGE)]);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_UI_STAGE, uiStage.ordinal());
        if (chosenPattern != null) {
            ArrayList pattern = chosenPattern;
            int size = pattern.size();
            byte[] bytes = new byte[size];
            for (int i = 0; i < size; i++) {
                PatternCell cell = (PatternCell) pattern.get(i);
                // Cell (2, 1) encodes as 2 * 3 + 1 = 7.
                bytes[i] = (byte) ((cell.row * 3) + cell.column);
            }
            outState.putString(KEY_CHOSEN_PATTERN, new String(bytes));
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow finishes without setting a result.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // From help it returns to the introduction; from the confirm stages it
        // drops the first pattern and starts over.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && uiStage == LockStage.HelpScreen) {
            updateStage(LockStage.Introduction);
            return true;
        }
        // Unlike the help case, this branch also handles repeated back events.
        if (keyCode == KeyEvent.KEYCODE_BACK && (uiStage == LockStage.NeedToConfirm || uiStage == LockStage.ChoiceConfirmed || uiStage == LockStage.ConfirmWrong)) {
            chosenPattern = null;
            lockPatternView.clearPattern();
            updateStage(LockStage.Introduction);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each cell becomes one digit from 1 to 9 (row * 3 + column + 1), appended in drawing order:
     * (1, 2) adds "6", and an empty list gives "".
     */
    public static String patternToString(List pattern) {
        String result = "";
        for (PatternCell patternCell : (List<PatternCell>) pattern) {
            result = PathUtils.builderOf(result).append(patternCell.row * 3 + patternCell.column + 1).toString();
        }
        return result;
    }

    public final void updateStage(LockStage stage) {
        uiStage = stage;
        TextView textView = headerText;
        if (uiStage == LockStage.ChoiceTooShort) {
            // The too-short header is a format string, filled with the number 4.
            textView.setText(getResources().getString(stage.headerMessage, 4));
        } else {
            textView.setText(stage.headerMessage);
        }
        int message = stage.footerMessage;
        int rightMode = stage.rightMode;
        int leftMode = stage.leftMode;
        TextView textView2 = footerText;
        int i = -1;
        // -1 clears the footer. The intro footer is wrapped in a FooterSpan over its whole length,
        // and the LinkMovementMethod set in onCreate delivers taps on the footer text.
        if (message == -1) {
            textView2.setText("");
        } else if (message == R.string.lockpattern_recording_intro_footer2) {
            FooterSpan spans = new FooterSpan(this, 2);
            String string = getString(R.string.lockpattern_recording_intro_footer2);
            SpannableStringBuilder ssb = new SpannableStringBuilder(string);
            ssb.setSpan(spans, 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView2.setText(ssb);
        } else {
            textView2.setText(message);
        }
        // Button mode 6 hides the button. For the right button, modes
        // 1-2 show Continue, 3-4 Confirm and 5 OK; even modes are disabled. Any mode outside 1..6
        // throws.
        if (leftMode == 6) {
            // getLeftButtonText and isLeftEnabled are only reached for modes other than 6.
            leftButton.setVisibility(View.GONE);
        } else {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(getLeftButtonText(stage.leftMode));
            leftButton.setEnabled(isLeftEnabled(stage.leftMode));
        }
        if (rightMode == 6) {
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setVisibility(View.VISIBLE);
            TextView textView4 = rightButton;
            switch (rightMode) {
                case 1:
                case 2:
                    i = R.string.lockpattern_continue_button_text;
                    break;
                case 3:
                case 4:
                    i = R.string.confirm;
                    break;
                case 5:
                    i = android.R.string.ok;
                    break;
                case 6:
                    break;
                default:
                    throw null;
            }
            // i stays -1 only for mode 6, which is handled earlier by hiding the button.
            textView4.setText(i);
            rightButton.setEnabled(isRightEnabled(stage.rightMode));
        }
        if (stage.patternEnabled) {
            lockPatternView.inputEnabled = true;
        } else {
            lockPatternView.inputEnabled = false;
        }
        // Each stage starts from the Correct display mode. By ordinal, 0 and 4 clear the pattern,
        // 1 animates the demo, and 2 and 5 show Wrong and schedule the reset. removeCallbacks
        // first ensures only one reset is pending.
        lockPatternView.setDisplayMode(DisplayMode.Correct);
        switch (uiStage.ordinal()) {
            case 0:
                lockPatternView.clearPattern();
                break;
            case 1:
                lockPatternView.setPattern(DisplayMode.Animate, demoPattern);
                break;
            case 2:
                lockPatternView.setDisplayMode(DisplayMode.Wrong);
                lockPatternView.removeCallbacks(resetRunnable);
                lockPatternView.postDelayed(resetRunnable, 2000);
                break;
            case 4:
                lockPatternView.clearPattern();
                break;
            case 5:
                lockPatternView.setDisplayMode(DisplayMode.Wrong);
                lockPatternView.removeCallbacks(resetRunnable);
                lockPatternView.postDelayed(resetRunnable, 2000);
                break;
            default:
                break;

        }
    }

    @Override
    public void onClick(View v) {
        // Left modes 3 and 5 drop the first pattern and restart, and mode 1 cancels. Any other
        // mode is only reported, leaving the stage unchanged.
        if (v == leftButton) {
            if (uiStage.leftMode == 3) {
                chosenPattern = null;
                lockPatternView.clearPattern();
                updateStage(LockStage.Introduction);
            } else if (uiStage.leftMode == 1) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            } else if (uiStage.leftMode == 5) {
                chosenPattern = null;
                lockPatternView.clearPattern();
                updateStage(LockStage.Introduction);
            } else {
                CollectionErrors.report("left footer button pressed, but stage of ", uiStage, " doesn't make sense");
            }
        } else if (v == rightButton) {
            // Each right-button mode acts only in the one stage that uses it; in any other stage
            // the mismatch is reported and nothing changes.
            if (uiStage.rightMode == 1) {
                if (uiStage == LockStage.FirstChoiceValid) {
                    updateStage(LockStage.NeedToConfirm);
                } else {
                    ErrorLogger.report(new StringBuilder("expected ui stage ").append(LockStage.FirstChoiceValid),
                            " when button is ",
                            MathUtils.modeToString(1));
                }
            } else if (uiStage.rightMode == 3) {
                if (uiStage == LockStage.ChoiceConfirmed) {
                    String patternString = patternToString(chosenPattern);
                    // The request code is read from the intent again, not from the field. Codes
                    // 1102 and 1103 both write the digit string under the same key with a
                    // synchronous commit. Any other code finishes without setResult, leaving the
                    // default RESULT_CANCELED.
                    final int requestCode = getIntent().getIntExtra("extra_requestcode_tag", 1100);
                    switch (requestCode) {
                        case 1102:
                            PreferenceManager.getDefaultSharedPreferences(this).edit()
                                    .putString("pref_common_change_unlock_pattern", patternString).commit();
                            setResult(Activity.RESULT_OK);
                            break;
                        case 1103:
                            PreferenceManager.getDefaultSharedPreferences(this).edit()
                                    .putString("pref_common_change_unlock_pattern", patternString).commit();
                            setResult(Activity.RESULT_OK);
                            break;
                    }
                    finish();
                } else {
                    ErrorLogger.report(new StringBuilder("expected ui stage ").append(LockStage.ChoiceConfirmed),
                            " when button is ",
                            MathUtils.modeToString(3));
                }
            } else if (uiStage.rightMode == 5) {
                if (uiStage == LockStage.HelpScreen) {
                    lockPatternView.clearPattern();
                    lockPatternView.setDisplayMode(DisplayMode.Correct);
                    updateStage(LockStage.Introduction);
                } else {
                    ErrorHelper.report(uiStage, "Help screen is only mode with ok button, but stage is ");
                }
            }
        }
    }

    /**
     * Odd modes 1, 3 and 5 are enabled; even modes 2, 4 and 6 are disabled.
     */
    private static boolean isRightEnabled(int rightMode) {
        switch (rightMode) {
            case 1:
            case 3:
            case 5:
                return true;
            case 2:
            case 4:
                return false;
            case 6:
                return false;
            default:
                throw null;
        }
    }

    /**
     * Same table as the right button: odd modes enabled, even modes disabled.
     */
    private static boolean isLeftEnabled(int leftMode) {
        switch (leftMode) {
            case 1:
            case 3:
            case 5:
                return true;
            case 2:
            case 4:
                return false;
            case 6:
                return false;
            default:
                throw null;
        }
    }

    /**
     * Modes 1–2 give Cancel, 3–4 Retry and 5 Back. Mode 6's -1 is never shown because updateStage
     * hides the button first.
     */
    private static int getLeftButtonText(int leftMode) {
        switch (leftMode) {
            case 1:
            case 2:
                return R.string.cancel;
            case 3:
            case 4:
                return R.string.lockpattern_retry_button_text;
            case 5:
                return R.string.lockpattern_back_button_text;
            case 6:
                return -1;
            default:
                throw null;
        }
    }
}
