/*
 * Stores outgoing feedback and hands back stored replies. A start with "content" appends that
 * text, with the current time, to the JSON array "outbox" in the "feedback_store" preferences. A
 * start with "time" collects the stored "replies" newer than that time and broadcasts them, inside
 * this package, as a JSON array string. Both jobs run on one background thread in start order, and
 * each start stops the service by its own startId.
 */
package com.example.feedback_client;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GetFeedBackService extends Service {
    public static final String ACTION_FEEDBACK_DATA = "com.example.feedback_client.ACTION_FEEDBACK_DATA";

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no intent there is nothing to do, so this start is stopped at once.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        String content = intent.getStringExtra("content");
        // hasExtra tells an absent time apart from a time of 0; with 0, every reply that has a
        // positive time is sent.
        boolean fetch = intent.hasExtra("time");
        long since = intent.getLongExtra("time", 0L);
        // The single thread runs starts one at a time, so two sends cannot interleave their read
        // and rewrite of "outbox".
        this.executor.execute(() -> {
            SharedPreferences store = getSharedPreferences("feedback_store", MODE_PRIVATE);
            try {
                if (content != null) {
                    JSONArray outbox = new JSONArray(store.getString("outbox", "[]"));
                    outbox.put(new JSONObject().put("content", content).put("time", System.currentTimeMillis()));
                    store.edit().putString("outbox", outbox.toString()).apply();
                }
                if (fetch) {
                    JSONArray replies = new JSONArray(store.getString("replies", "[]"));
                    JSONArray newer = new JSONArray();
                    for (int i = 0; i < replies.length(); i++) {
                        JSONObject reply = replies.optJSONObject(i);
                        // The comparison is strict, so a reply whose time equals since is not sent
                        // again. A reply without a time counts as 0.
                        if (reply != null && reply.optLong("time", 0L) > since) {
                            newer.put(reply);
                        }
                    }
                    // Nothing is broadcast when no reply is newer.
                    if (newer.length() > 0) {
                        Intent data = new Intent(ACTION_FEEDBACK_DATA);
                        data.setPackage(getPackageName());
                        data.putExtra("data", newer.toString());
                        sendBroadcast(data);
                    }
                }
            } catch (JSONException e) {
                // Malformed stored JSON skips the rest of the job, but the start is still stopped
                // below.
                e.printStackTrace();
            }
            // stopSelf with a startId stops the service only if no later start has arrived since,
            // so queued jobs still run.
            stopSelf(startId);
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        this.executor.shutdown();
        super.onDestroy();
    }
}
