/*
 * Click handler that commits a quote widget edit. It builds a SmileQuoteBean from the chosen text,
 * author and emoji, and mirrors it on the werbung preview view. It then saves the bean as Gson
 * JSON through WidgetUtils.saveWidgetConfig under the sheet's widgetId, stores it on the view and
 * dismisses the sheet.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norsalix.launcher.widget.SmileQuoteBean;
import com.norsalix.launcher.widget.SmileQuoteView;

public final class QuoteEditConfirmClick implements View.OnClickListener {
    public final ConfigBinding binding;
    public final SmileQuoteView werbung;
    public final QuoteListAdapter quoteAdapter;
    public final EmojiGridAdapter emojiAdapter;
    public final QuoteEditSheet sheet;
    public final String quote;

    public QuoteEditConfirmClick(ConfigBinding binding, SmileQuoteView werbung, QuoteListAdapter quoteAdapter, EmojiGridAdapter emojiAdapter, QuoteEditSheet sheet, String quote){
        this.binding = binding;
        this.werbung = werbung;
        this.quoteAdapter = quoteAdapter;
        this.emojiAdapter = emojiAdapter;
        this.sheet = sheet;
        this.quote = quote;
    }

    @Override
    public final void onClick(View view){
        SmileQuoteBean bean = new SmileQuoteBean();
        bean.setQuote(quote);
        bean.setSmileIcon(emojiAdapter.selectedEmoji);
        SmileQuoteBean currentBean = werbung.getBean();
        // Keeps the preview's current type, falling back to "quote_4x2_2" when there is no bean or
        // no type.
        bean.setType(currentBean != null && currentBean.getType() != null ? currentBean.getType() : "quote_4x2_2");
        ConfigBinding configBinding = binding;
        CompoundButton customSwitch = configBinding.customCheckBox;
        EditText editText = configBinding.customEdit;
        // Custom text wins when its switch is checked, and the author is then blanked. Otherwise
        // the preset at selectedPosition supplies quote and author from the parallel quotes and
        // authors lists. A negative position skips both, leaving the constructor's quote and no
        // author.
        if(customSwitch.isChecked()){
            TextView textView = werbung.getViewBean().quoteText;
            if(textView != null) textView.setText(editText.getText());
            bean.setQuote(editText.getText().toString());
            bean.setAuthor("");
            TextView textView21 = werbung.getViewBean().authorText;
            if(textView21 != null) textView21.setText("");
        }else if(quoteAdapter.selectedPosition >= 0){
            TextView textView = werbung.getViewBean().quoteText;
            if(textView != null) textView.setText((CharSequence) SmileQuoteView.quotes.get(quoteAdapter.selectedPosition));
            bean.setQuote(SmileQuoteView.quotes.get(quoteAdapter.selectedPosition));
            bean.setAuthor(SmileQuoteView.authors.get(quoteAdapter.selectedPosition));
            TextView authorView = werbung.getViewBean().authorText;
            if(authorView != null) authorView.setText(bean.getAuthor());
        }
        // Text size 18, three lines and the first emoji view's image are reset on every confirm,
        // whichever branch ran.
        werbung.setSelectEmoji(bean.getSmileIcon());
        TextView textView2 = werbung.getViewBean().quoteText;
        if(textView2 != null) textView2.setTextSize(18.0F);
        TextView textView4 = werbung.getViewBean().quoteText;
        if(textView4 != null) textView4.setMaxLines(3);
        TextView textView5 = werbung.getViewBean().quoteText;
        if(textView5 != null) textView5.setLines(3);
        // emojiIcons is indexed by the selected emoji, and its entry is read as a resource id
        // through Number.
        if(!werbung.getViewBean().emojiViews.isEmpty()) werbung.getViewBean().emojiViews.get(0).setImageResource(((Number) SmileQuoteView.emojiIcons.get(emojiAdapter.selectedEmoji)).intValue());
        werbung.invalidate();
        // Serialization runs after every change to bean, so the saved JSON matches the bean set on
        // the view.
        String string = new Gson().toJson(bean);

        WidgetUtils.saveWidgetConfig(sheet.requireContext(), sheet.widgetId, string);
        werbung.setBean(bean);
        sheet.dismiss();
    }
}
