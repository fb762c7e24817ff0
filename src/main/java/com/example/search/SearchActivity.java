/*
 * Runs the search page: a search box whose Search or Go key submits the trimmed text, a hot-word
 * strip whose loading view showHotWords hides and replaces with tappable chips, and a four-column
 * grid of top sites. The top-sites adapter is given the activity's own topSites list, so filling
 * that list and notifying the adapter is what shows sites. Every query, from the box or a chip,
 * goes through search, which opens it as a web address when QUERY_PATTERN matches and hands it to
 * a web search otherwise.
 */
package com.example.search;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.cool.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import unnamed.AsyncExecutor;
import unnamed.SearchScrollListener;
import unnamed.SearchTask;
import unnamed.TopSite;
import unnamed.TopSitesAdapter;
import unnamed.TopSitesHolder;
import unnamed.TopSitesLoader;

/**
 * Search page: a search box, today's hot words and the top sites. A query that looks like a web
 * address is opened, anything else is searched on the web. Hot words and top sites are read from
 * the cached files, and fetched again when those are missing or old.
 */
public class SearchActivity extends AppCompatActivity {
    /**
     * Matches an optional http or https scheme, one or more labels of word characters or hyphens
     * each ending in a dot, a top-level part of two or more letters and an optional path with no
     * spaces. For example "a.bc/x" matches, while "hello world" (a space) and "localhost" (no dot)
     * do not; the scheme part is case-sensitive.
     */
    public static final Pattern QUERY_PATTERN = Pattern.compile("^(https?://)?([\\w-]+\\.)+[a-zA-Z]{2,}(/\\S*)?$");

    public EditText searchBox;
    public Bundle requestArgs;
    public List hotWords;
    public int hotWordCount;
    public ArrayList<TopSite> topSites = new ArrayList<>();
    public TopSitesAdapter topSitesAdapter;
    public ValueAnimator loadingAnimator;
    public HotWordsViews hotWordsBinding;
    public TopSitesHolder topSitesBinding;

    /**
     * Reads searchBox's window token, so it can only run after onCreate has assigned searchBox.
     */
    public static void hideSoftInput(SearchActivity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(activity.searchBox.getWindowToken(), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        // getExtras returns null when the starting intent carries none, so requestArgs may be
        // null.
        requestArgs = getIntent().getExtras();

        searchBox = (EditText) findViewById(R.id.search_box);
        searchBox.setOnEditorActionListener((TextView view, int actionId, KeyEvent event) -> {
            // Only the Search and Go keyboard actions submit; returning true consumes them, while
            // any other action falls through to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO) {
                search(view.getText().toString().trim());
                return true;
            }
            return false;
        });

        hotWordsBinding = new HotWordsViews();
        hotWordsBinding.hotWordsLayout = findViewById(R.id.hot_words_layout);
        hotWordsBinding.loadingView = findViewById(R.id.hot_words_loading);
        hotWordsBinding.hotWordsView = (ViewGroup) findViewById(R.id.hot_words_view);
        // Set up to turn the loading view a full circle every 800 ms with no end; showHotWords
        // cancels it if it is running.
        loadingAnimator = ObjectAnimator.ofFloat(hotWordsBinding.loadingView, View.ROTATION, 0f, 360f);
        loadingAnimator.setDuration(800);
        loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);

        View topSitesRoot = findViewById(R.id.top_sites_layout);
        // Collects two views from the top-sites layout in the order TopSitesHolder.sViewsWithIds
        // gives; index 0 must be the LinearLayout and index 1 the RecyclerView, or the casts below
        // fail.
        Object[] topSitesViews = ViewDataBinding.mapBindings(topSitesRoot, 2, null, TopSitesHolder.sViewsWithIds);
        topSitesBinding = new TopSitesHolder(null, topSitesRoot, (LinearLayout) topSitesViews[0], (RecyclerView) topSitesViews[1]);
        topSitesAdapter = new TopSitesAdapter();
        topSitesAdapter.activity = this;
        topSitesAdapter.sites = topSites;
        topSitesAdapter.clickListener = new TopSitesLoader(this);
        topSitesBinding.topSitesView.setLayoutManager(new GridLayoutManager(this, 4));
        topSitesBinding.topSitesView.setAdapter(topSitesAdapter);
        topSitesBinding.topSitesView.addOnScrollListener(new SearchScrollListener(this));

        AsyncExecutor.execute(new SearchTask(this, 5));
    }

    /**
     * Shows each hot word as a tappable chip, and counts how many were offered.
     */
    public void showHotWords() {
        // Old chips are cleared first, so calling this again replaces the strip instead of adding
        // to it; it touches views and so must run on the main thread. With hotWords null the strip
        // is left empty but made visible, hotWordCount keeps its old value and no follow-up task
        // is queued.
        if (loadingAnimator.isRunning()) {
            loadingAnimator.cancel();
        }
        hotWordsBinding.loadingView.setVisibility(View.GONE);
        ViewGroup words = hotWordsBinding.hotWordsView;
        words.removeAllViews();
        if (hotWords != null) {
            for (Object word : hotWords) {
                TextView chip = (TextView) getLayoutInflater().inflate(R.layout.search_hot_word_item, words, false);
                chip.setText(String.valueOf(word));
                // Each chip captures its own word, so a tap searches exactly that word, untrimmed.
                chip.setOnClickListener(v -> search(String.valueOf(word)));
                words.addView(chip);
            }
            hotWordCount = hotWords.size();
            AsyncExecutor.execute(new SearchTask(this, 3));
        }
        words.setVisibility(View.VISIBLE);
    }

    private void search(String query) {
        // Empty text, such as a box of only spaces after trimming, is ignored without hiding the
        // keyboard.
        if (query.isEmpty()) {
            return;
        }
        hideSoftInput(this);
        Intent intent;
        if (QUERY_PATTERN.matcher(query).matches()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(query.startsWith("http://") || query.startsWith("https://") ? query : "http://" + query));
        } else {
            intent = new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, query);
        }
        // When no app handles the intent, startActivity throws and the query is dropped without
        // any message.
        try {
            startActivity(intent);
        } catch (Exception e) {
            // no browser
        }
    }

    public static final class HotWordsViews {
        public View hotWordsLayout;
        public View loadingView;
        public ViewGroup hotWordsView;
    }
}
