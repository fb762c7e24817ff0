package unnamed;

import com.norsalix.launcher.cool.R;

/**
 * Steps of choosing a new unlock pattern. Button modes, left: 1 cancel, 2 cancel disabled,
 * 3 retry, 4 retry disabled, 5 back, 6 hidden; right: 1 continue, 2 continue disabled, 3 confirm,
 * 4 confirm disabled, 5 OK, 6 hidden. A footer of -1 means none.
 */
public enum LockStage {
    Introduction(R.string.lockpattern_recording_intro_header, 1, 2, R.string.lockpattern_recording_intro_footer2, true),
    HelpScreen(R.string.lockpattern_settings_help_how_to_record, 6, 5, -1, false),
    ChoiceTooShort(R.string.lockpattern_recording_incorrect_too_short, 3, 2, -1, true),
    FirstChoiceValid(R.string.lockpattern_pattern_entered_header, 3, 1, -1, false),
    NeedToConfirm(R.string.lockpattern_need_to_confirm, 1, 4, -1, true),
    ConfirmWrong(R.string.lockpattern_need_to_unlock_wrong, 1, 4, -1, true),
    ChoiceConfirmed(R.string.lockpattern_pattern_confirmed_header, 1, 3, -1, false);

    public final int headerMessage;
    public final int leftMode;
    public final int rightMode;
    public final int footerMessage;
    public final boolean patternEnabled;

    LockStage(int headerMessage, int leftMode, int rightMode, int footerMessage, boolean patternEnabled) {
        this.headerMessage = headerMessage;
        this.leftMode = leftMode;
        this.rightMode = rightMode;
        this.footerMessage = footerMessage;
        this.patternEnabled = patternEnabled;
    }
}
