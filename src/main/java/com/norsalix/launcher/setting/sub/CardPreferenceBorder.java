/*
 * A non-interactive preference that draws a card edge inside a preference list, with its top and
 * bottom parts shown or hidden by XML attributes. The constructor reads those flags and resolves
 * the background color from the theme into a static field. onCreateView paints each new view with
 * that color, and getView applies the visibility flags on every bind.
 */
package com.norsalix.launcher.setting.sub;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsalix.launcher.cool.R;

public class CardPreferenceBorder extends Preference {

    /**
     * Shared by all instances, so the theme of the last constructed instance applies to all of
     * them. Starts at -1, which as an ARGB int is opaque white, and keeps its previous value when
     * the attribute is missing or has another type.
     */
    public static int backgroundColor = -1;
    public final boolean topVisible;
    public final boolean bottomVisible;

    public CardPreferenceBorder(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CardPreferenceBorder);
        // Styleable index 1 gives the top flag and index 0 the bottom flag; both default to
        // visible.
        topVisible = typedArray.getBoolean(1, true);
        bottomVisible = typedArray.getBoolean(0, true);
        typedArray.recycle();

        setLayoutResource(R.layout.preference_card_border);

        // Disabled and unselectable so the border takes no clicks or focus.
        setEnabled(false);
        setSelectable(false);

        final TypedValue backgroundColorTv = new TypedValue();
        try {
            Resources.Theme theme = context.getTheme();
            if (theme != null && theme.resolveAttribute(R.attr.preferenceCardBorder, backgroundColorTv, true)) {
                if (backgroundColorTv.type >= TypedValue.TYPE_FIRST_INT &&
                        backgroundColorTv.type <= TypedValue.TYPE_LAST_INT) {
                    backgroundColor = backgroundColorTv.data;
                } else if (backgroundColorTv.type == TypedValue.TYPE_STRING) {
                    backgroundColor = context.getResources().getColor(backgroundColorTv.resourceId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(ViewGroup parent) {
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(R.layout.preference_card_border, parent, false);
        view.setBackgroundColor(backgroundColor);
        return view;
    }

    @Override
    public final View getView(View convertView, ViewGroup parent) {
        final View view = super.getView(convertView, parent);
        final View top = view.findViewById(R.id.top);
        // INVISIBLE is used rather than GONE, so the hidden part still takes up its space and the
        // row keeps its height.
        top.setVisibility((topVisible) ? View.VISIBLE : View.INVISIBLE);
        final View bottom = view.findViewById(R.id.bottom);
        bottom.setVisibility((bottomVisible) ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
