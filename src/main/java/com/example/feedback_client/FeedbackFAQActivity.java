package com.example.feedback_client;

import android.app.Activity;

/**
 * The frequently asked questions screen of the feedback page.
 */
public class FeedbackFAQActivity extends Activity {
}
