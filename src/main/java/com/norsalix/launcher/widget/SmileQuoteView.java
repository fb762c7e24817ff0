/*
 * Host view for a quote widget: it inflates smile_quote_widget, wraps its views in a ViewBean and
 * shows a SmileQuoteBean in them. The preset quote and author lists are static and filled from
 * resources by the first instance; each new instance then shows the first preset. setAppWidget
 * stores the id, and refresh replaces the bean with the JSON config saved under that id. setBean
 * writes the text views and hands the emoji index to setSelectEmoji, which clamps it to the emoji
 * list.
 */
package com.norsalix.launcher.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norsalix.launcher.LauncherKKWidgetHostView;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.QuoteBinding;
import unnamed.WidgetUtils;

/**
 * Desktop quote widget (type 8106): a quote, its author and an emoji. The preset quotes and
 * their authors come from the string arrays smile_quotes and smile_quote_authors; quotes,
 * quoteList and sQuotes are the same list.
 */
public class SmileQuoteView extends LauncherKKWidgetHostView {
    /**
     * Filled once from resources and shared by every instance; authors lines up with it by index.
     */
    public static final ArrayList<String> quotes = new ArrayList<>();
    public static final ArrayList<String> quoteList = quotes;
    public static final ArrayList<String> sQuotes = quotes;
    public static final ArrayList<String> authors = new ArrayList<>();
    /**
     * Ten drawables; selectEmoji is an index into this list.
     */
    public static final ArrayList<Integer> emojiIcons = new ArrayList<>(Arrays.asList(
            R.drawable.smile_emoji_1, R.drawable.smile_emoji_2, R.drawable.smile_emoji_3, R.drawable.smile_emoji_4,
            R.drawable.smile_emoji_5, R.drawable.smile_emoji_6, R.drawable.smile_emoji_7, R.drawable.smile_emoji_8,
            R.drawable.smile_emoji_9, R.drawable.smile_emoji_10));

    /**
     * The widget's text and emoji views; quoteTextView is quoteText.
     */
    public static final class ViewBean {
        public final TextView quoteText;
        public final TextView quoteTextView;
        public final TextView authorText;
        /**
         * Holds at most one view, the binding's emoji view when it has one; setSelectEmoji updates
         * each entry.
         */
        public final ArrayList<ImageView> emojiViews = new ArrayList<>();

        ViewBean(QuoteBinding binding) {
            quoteText = binding.quoteText;
            quoteTextView = binding.quoteText;
            authorText = binding.authorText;
            if (binding.emojiView != null) {
                emojiViews.add(binding.emojiView);
            }
        }
    }

    private final ViewBean viewBean;
    private SmileQuoteBean bean;
    private int selectEmoji;
    private int widgetId;

    public SmileQuoteView(Context context) {
        super(context);
        // Only an instance that finds the list empty loads the arrays; later instances reuse them.
        if (quotes.isEmpty()) {
            quotes.addAll(Arrays.asList(context.getResources().getStringArray(R.array.smile_quotes)));
            authors.addAll(Arrays.asList(context.getResources().getStringArray(R.array.smile_quote_authors)));
        }
        View root = LayoutInflater.from(context).inflate(R.layout.smile_quote_widget, this, false);
        addView(root);
        viewBean = new ViewBean(new QuoteBinding(root));
        SmileQuoteBean initial = new SmileQuoteBean();
        // Fallback shown until refresh finds a saved config; with no authors the author is blank.
        if (!quotes.isEmpty()) {
            initial.setQuote(quotes.get(0));
            initial.setAuthor(authors.isEmpty() ? "" : authors.get(0));
        }
        setBean(initial);
    }

    @Override
    public String getTitle() {
        return null;
    }

    public int getWidgetId() {
        return widgetId;
    }

    /** Takes the widget's id and shows the quote stored under it. */
    @Override
    public void setAppWidget(int widgetId) {
        this.widgetId = widgetId;
        refresh();
    }

    /** Shows the quote, author, emoji and type stored under the widget's id, if any. */
    public void refresh() {
        // An empty or missing config leaves the current bean on screen.
        String json = WidgetUtils.getWidgetConfig(widgetId, getContext());
        if (!TextUtils.isEmpty(json)) {
            setBean(new Gson().fromJson(json, SmileQuoteBean.class));
        }
    }

    public ViewBean getViewBean() {
        return viewBean;
    }

    public SmileQuoteBean getBean() {
        return bean;
    }

    /**
     * Shows the quote, author and emoji of bean.
     */
    public void setBean(SmileQuoteBean bean) {
        this.bean = bean;
        if (viewBean.quoteText != null) {
            viewBean.quoteText.setText(bean.getQuote());
        }
        if (viewBean.authorText != null) {
            // A null or empty author is shown as blank text.
            viewBean.authorText.setText(TextUtils.isEmpty(bean.getAuthor()) ? "" : bean.getAuthor());
        }
        setSelectEmoji(bean.getSmileIcon());
    }

    public int getSelectEmoji() {
        return selectEmoji;
    }

    public void setSelectEmoji(int index) {
        // Clamped to 0..9 with the ten listed emojis: -3 becomes 0 and 15 becomes 9.
        selectEmoji = Math.max(0, Math.min(emojiIcons.size() - 1, index));
        for (ImageView emojiView : viewBean.emojiViews) {
            emojiView.setImageResource(emojiIcons.get(selectEmoji));
        }
    }
}
