/*
 * Shows a dialog-style screen that either displays a stored server notice or checks for an app
 * update and shows the outcome. In notice mode the text comes from UpdatePrefs under
 * "notice_show_msg". Otherwise it either shows a cached update log at once or starts
 * CheckUpdateService, whose answer comes back through UpdateResultReceiver into showUpdateResult.
 * The destroyed flag, set in onDestroy, lets the receiver drop results that arrive after the
 * screen is gone, and pause/resume are reported to EventTracker.
 */
package com.norsalix.launcher.update;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norsalix.launcher.cool.R;

import common.stats.agent.EventTracker;

public class CheckUpdateActivity extends Activity {

    private TextView titleView;
    private TextView messageView;

    private Button midButton;
    private Button cancelButton;
    private Button okButton;

    /**
     * Package-private so UpdateResultReceiver can check it before touching any view.
     */
    boolean destroyed = false;

    /**
     * Handler() binds to the thread constructing the activity (the main thread), so
     * onReceiveResult runs there and may update views directly.
     */
    private ResultReceiver updateReceiver = new UpdateResultReceiver(this, new Handler());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which fixes the window features; calling it afterwards
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.check_update_version_activity);

        titleView = (TextView) findViewById(R.id.custom_title);
        messageView = (TextView) findViewById(R.id.message);
        midButton = (Button) findViewById(R.id.btn_mid);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        okButton = (Button) findViewById(R.id.btn_ok);

        Intent intent = getIntent();
        // Missing extra defaults to false, so a plain launch takes the update-check path.
        final boolean isShowPushInfo = intent.getBooleanExtra("extra_push_message", false);
        if (isShowPushInfo) {
            // Show Server Push Info
            final SharedPreferences sp = UpdatePrefs.getInstance(this).getPreferences();
            // With no stored notice the empty default leaves the message blank under the notice
            // title.
            String msg = sp.getString("notice_show_msg", "");
            titleView.setText(R.string.notice);
            messageView.setText(msg);
            midButton.setOnClickListener(new NoticeClickListener(this, sp));
        } else {
            titleView.setText(R.string.check_update_title);
            messageView.setText(R.string.checking_update);
            midButton.setOnClickListener(new CheckUpdateClickListener(this));

            boolean from_premium = intent.getBooleanExtra("EXTRA_UPDATE_LOG_DIRECT", false);
            // The cached log is used only when the extra is true and the pref exists; for example,
            // EXTRA_UPDATE_LOG_DIRECT true but no pref_update_log falls through to a live check.
            if (from_premium && UpdatePrefs.getInstance(this).getPreferences().getString("pref_update_log", null) != null) {
                String log = UpdatePrefs.getInstance(this).getPreferences().getString("pref_update_log", null);
                messageView.setText(Html.fromHtml(log));
                // The mid button is swapped for the store link button, so only one action is
                // offered.
                midButton.setVisibility(View.GONE);
                okButton.setVisibility(View.VISIBLE);
                okButton.setText(R.string.premium_dialog_playstore);
                okButton.setOnClickListener(new PlayStoreClickListener(this));
            } else {
                intent.getBooleanExtra("use_cache", false);
                // The decompiled call had lost its arguments; the result goes to updateReceiver.
                CheckUpdateService.checkUpdate(this, updateReceiver);
            }
        }
    }

    /**
     * Called by UpdateResultReceiver. Each part of a newer version is optional: a null changeLog
     * keeps the "checking" text and the mid button, and an empty URL leaves its button as the
     * layout set it. Example: changeLog set, marketUrl "", downloadUrl set shows the log, hides
     * mid, and turns only the cancel button into Download.
     */
    final void showUpdateResult(boolean isLatest, String changeLog, String downloadUrl, String marketUrl) {
        if (isLatest) {
            // When already latest only the message changes; the buttons stay as laid out.
            messageView.setText(R.string.check_update_is_latest_msg);
        } else {
            if (changeLog != null) {
                messageView.setText(Html.fromHtml(changeLog));
                midButton.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(marketUrl)) {
                okButton.setVisibility(View.VISIBLE);
                okButton.setText(R.string.premium_dialog_playstore);
                okButton.setOnClickListener(new MarketLinkClickListener(this, marketUrl));
            }

            if (!TextUtils.isEmpty(downloadUrl)) {
                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setText(R.string.download);
                cancelButton.setOnClickListener(new HttpDownloadClickListener(this, downloadUrl));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Set before super.onDestroy so any result delivered later is ignored by the receiver.
        destroyed = true;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracker.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventTracker.onResume(this);
    }
}
