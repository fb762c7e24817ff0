/*
 * onCreate binds the list adapter to feedbackList, then wires the FAQ and send buttons. It
 * registers the reply receiver before starting the reply fetch, so a quick broadcast from the
 * service is not missed. A sent message is put in the list before the service gets it, so it shows
 * at once. The receiver registered here is released in onDestroy.
 */
package com.example.feedback_client;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.norsalix.launcher.cool.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import unnamed.ClickHandler;
import unnamed.FeedbackMessage;
import unnamed.MultiModeListAdapter;
import unnamed.ReceiverCompat;
import unnamed.ReceiverDispatcher;

/**
 * Feedback conversation: the user's messages and the replies, newest first. Sent messages go to
 * GetFeedBackService, which also fetches replies and broadcasts them as ACTION_FEEDBACK_DATA; the
 * time of the newest one is kept under "time".
 */
public class MainActivity extends AppCompatActivity {
    public static final String TAG = "FeedbackClient";

    public final ArrayList<FeedbackMessage> feedbackList = new ArrayList<>();
    public MultiModeListAdapter adapter;
    /**
     * An editor opened once in onCreate; anything written through it takes effect only after apply
     * or commit.
     */
    public SharedPreferences.Editor prefs;
    private ReceiverDispatcher feedbackReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity_main);
        SharedPreferences preferences = getSharedPreferences("feedback_client", Context.MODE_PRIVATE);
        prefs = preferences.edit();

        adapter = new MultiModeListAdapter(2);
        // The adapter shares feedbackList itself, so changes to the list show after
        // notifyDataSetChanged.
        adapter.items = feedbackList;
        adapter.inflater = getLayoutInflater();
        adapter.source = this;
        ListView listView = (ListView) findViewById(R.id.feedback_list);
        listView.setAdapter(adapter);

        findViewById(R.id.feedback_faq).setOnClickListener(new ClickHandler(this, 15));
        EditText input = (EditText) findViewById(R.id.feedback_input);
        findViewById(R.id.feedback_send).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            // Input that is blank after trimming is ignored, and nothing is sent.
            if (TextUtils.isEmpty(text)) {
                return;
            }
            FeedbackMessage message = new FeedbackMessage();
            message.type = 0;
            message.text = text;
            message.read = true;
            message.timestamp = System.currentTimeMillis();
            // The display time is minute-precise in the device's zone; timestamp keeps the
            // milliseconds.
            message.time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(message.timestamp));
            // Inserting at index 0 keeps the newest message on top.
            feedbackList.add(0, message);
            adapter.notifyDataSetChanged();
            input.setText("");
            // Only content is passed, with no time extra, so this start stores the message and
            // fetches nothing.
            startService(new Intent(this, GetFeedBackService.class).putExtra("content", text));
        });

        feedbackReceiver = new ReceiverDispatcher(this, 23);
        // Not exported, so only broadcasts from inside this app reach the receiver; the service
        // also sets the package.
        ReceiverCompat.registerReceiver(this, feedbackReceiver, new IntentFilter(GetFeedBackService.ACTION_FEEDBACK_DATA), Context.RECEIVER_NOT_EXPORTED);
        // On first run the stored time is 0, so every reply with a positive time is requested.
        startService(new Intent(this, GetFeedBackService.class).putExtra("time", preferences.getLong("time", 0)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(feedbackReceiver);
    }
}
