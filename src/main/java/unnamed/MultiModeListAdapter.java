/*
 * Serves four list layouts from one BaseAdapter, chosen by the final mode field. Modes 0 and 1
 * show icon-pack rows for ChangeIconSelectActivity, mode 2 shows feedback messages for
 * MainActivity, and any other mode shows launcher app icons. What items and source hold depends on
 * the mode: items holds rows of strings, FeedbackMessage objects or AppInfo2 entries, and source
 * holds the activity or a HashMap of cached holders. Icon rows are filled by an IconLoadTask
 * started from getView, which cancels a row's earlier task when the row is reused for another
 * position.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.feedback_client.MainActivity;
import com.welrovan.editlib.ChangeIconSelectActivity;
import com.norsalix.launcher.BubbleTextView;
import com.norsalix.launcher.cool.R;
import com.welrovan.editlib.view.IconSingleListItemView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public final class MultiModeListAdapter extends BaseAdapter {
    public ArrayList items;
    public LayoutInflater inflater;
    /**
     * Cast to ChangeIconSelectActivity in modes 0 and 1, to MainActivity in mode 2 and to a
     * HashMap in any other mode, so it must match the mode.
     */
    public Object source;

    /**
     * Sets only the mode, leaving items, inflater and source null. They must be assigned before
     * counts or views are requested, except in mode 2, whose count treats null items as empty.
     */
    public MultiModeListAdapter(int type) {
        this.mode = type;
    }

    /**
     * Mode 1 starts with an empty row list. The first activity becomes the source and the second
     * supplies the inflater.
     */
    public MultiModeListAdapter(ChangeIconSelectActivity activity, ChangeIconSelectActivity activity2) {
        mode = 1;
        this.items = new ArrayList();
        this.source = activity;
        this.inflater = (LayoutInflater) activity2.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Builds the mode 0 rows from context.iconList once, at construction, so later changes to that
     * list are not reflected.
     */
    public MultiModeListAdapter(ChangeIconSelectActivity context, Context activity) {
        mode = 0;
        this.source = context;
        this.inflater = (LayoutInflater) activity.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE);

        if (this.items == null) {
            this.items = new ArrayList();
        } else {
            this.items.clear();
        }

        // Collects up to five resolved drawable ids before they are copied into items as one row.
        ArrayList list = new ArrayList();

        int i = 0;
        while (i < context.iconList.size()) {
            String s = (String) context.iconList.get(i);
            // A "<>"-prefixed entry is a section header: any pending icons are flushed first, then
            // the header becomes a one-element row of its own. For example, ["<>A", "a", "b",
            // "<>B", "c"], with every name resolvable, yields the rows [<>A], [id a, id b], [<>B]
            // and [id c].
            if (s != null ? s.startsWith("<>") : false) {
                if (list.size() > 0) {
                    this.items.add(new ArrayList(list));
                    list.clear();
                }
                list.add(s);
                this.items.add(new ArrayList(list));
                list.clear();
            } else if (list.size() < 5) {
                int resId;
                if (s != null) {
                    // Names are looked up as drawables in the activity's appResources under its
                    // packageName. A null name, or one that resolves to id 0, is skipped without
                    // taking a slot.
                    resId = context.appResources.getIdentifier(s, "drawable", context.packageName);
                } else {
                    resId = 0;
                }
                if (resId > 0) {
                    // Ids are stored as decimal strings, so every row list holds only strings.
                    list.add("" + resId);
                    if (list.size() == 5) {
                        this.items.add(new ArrayList(list));
                        list.clear();
                    }
                }
            }
            i++;
        }

        // Flushes a trailing partial row, such as three icons after the last header.
        if (list.size() > 0) {
            this.items.add(new ArrayList(list));
            list.clear();
        }
    }

    public final int mode;

    @Override
    public final int getCount() {
        // Modes 0, 1 and the default assume items is not null; only mode 2 checks for null.
        switch (mode) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2: {
                if (items != null) {
                    return this.items.size();
                } else {
                    return 0;
                }
            }

            default: {
                return this.items.size();
            }
        }
    }

    @Override
    public final Object getItem(int n) {
        switch (mode) {
            case 0:
                return this.items.get(n);
            case 1:
                return this.items.get(n);
            // Mode 2 exposes no row object. getItemId likewise returns 0 for mode 2 and for the
            // default mode, while modes 0 and 1 return the position.
            case 2: {
                return null;
            }

            default: {
                return this.items.get(n);
            }
        }
    }

    @Override
    public final long getItemId(int n) {
        switch (mode) {
            case 0:
                return n;
            case 1:
                return n;
            case 2:
                return 0;

            default: {
                return 0;
            }
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        switch (mode) {
            case 0: {
                LayoutInflater inflater = this.inflater;
                ArrayList line = (ArrayList) items.get(position);
                View view = convertView;
                // A row holding exactly one "<>"-prefixed string is a header, shown as a TextView
                // with the prefix stripped, e.g. "<>Tools" shows "Tools".
                if (line.size() == 1) {
                    String s = (String) line.get(0);
                    if (s != null ? s.startsWith("<>") : false) {
                        if (view == null || !(view instanceof TextView)) {
                            view = inflater.inflate(R.layout.text_view_item, null);
                        }
                        ((TextView) view).setText(((String) line.get(0)).substring(2));
                        return view;
                    }
                }
                // A recycled header view cannot host icons, so it is replaced; any other recycled
                // view is assumed to be an IconSingleListItemView.
                if (view == null || view instanceof TextView) {
                    view = inflater.inflate(R.layout.single_list_view_item, null);
                }

                IconSingleListItemView iconSingleListItemView = (IconSingleListItemView) view;
                ChangeIconSelectActivity activity = (ChangeIconSelectActivity) this.source;
                String packageName = activity.packageName;
                View.OnClickListener iconPackData = activity;
                IconLoadTask loadTask = iconSingleListItemView.itemStyle;
                // When the row's task has a density equal to this position, the row is returned
                // unchanged. Otherwise the earlier task is cancelled before a new one starts for
                // this position.
                if (loadTask != null) {
                    if (position == loadTask.density) {
                        return view;
                    }

                    loadTask.cancel(true);
                }

                int iconCount = iconSingleListItemView.contentLayout.getChildCount();
                // Loading starts only if the row has at least as many slots as the line has icons;
                // otherwise the view is returned with its existing contents.
                if (iconCount >= line.size()) {
                    ArrayList list = new ArrayList(iconCount);

                    for (int j = 0; j < iconCount; ++j) {
                        View childview = iconSingleListItemView.contentLayout.getChildAt(j);
                        if (childview instanceof FrameLayout) {
                            ImageView imageView = (ImageView) ((FrameLayout) childview).getChildAt(0);
                            // With five slots and three icons, slots 0 to 2 get the click listener
                            // and the preload image, while slots 3 and 4 are cleared.
                            if (j < line.size()) {
                                imageView.setOnClickListener(iconPackData);
                                imageView.setImageResource(R.drawable.ic_iconpack_preload);
                            } else {
                                imageView.setImageBitmap(null);
                            }

                            // Weak references let the task reach the image views without keeping
                            // them from being garbage collected.
                            list.add(new WeakReference(imageView));
                        }
                    }

                    iconSingleListItemView.itemStyle = new IconLoadTask(iconSingleListItemView, position, line, list, packageName);
                    iconSingleListItemView.itemStyle.execute(new String[0]);
                }

                return view;
            }
            case 1: {
                LayoutInflater layoutInflater = this.inflater;
                ChangeIconSelectActivity activity = (ChangeIconSelectActivity) this.source;
                ArrayList lineItems = (ArrayList) items.get(position);
                View v1 = convertView;
                // A one-element row reading "image" is the preview of the current icon. It is
                // looked up in xmlParser.iconMap by the activity's componentName string and
                // resolved as a drawable from appResources.
                if (lineItems.size() == 1 && ((String) lineItems.get(0)).equals("image")) {
                    if (!(v1 instanceof ImageView)) {
                        v1 = layoutInflater.inflate(R.layout.image_view_item, null);
                    }
                    try {
                        ImageView imageView = (ImageView) v1.findViewById(R.id.image_view_item);
                        HashMap iconMap = activity.xmlParser.iconMap;
                        if (iconMap != null) {
                            int id = activity.appResources.getIdentifier((String) iconMap.get(activity.componentName.toString()), "drawable", activity.packageName);
                            imageView.setImageDrawable(activity.appResources.getDrawable(id));
                            imageView.setOnClickListener(activity);
                        } else {
                            imageView.setOnClickListener(null);
                        }
                    } catch (Exception e) {
                        // a missing icon simply leaves the preview empty
                    }
                } else {
                    if (lineItems.size() == 1) {
                        String firstItem = (String) lineItems.get(0);
                        if (firstItem != null ? firstItem.startsWith("<>") : false) {
                            if (!(v1 instanceof TextView)) {
                                v1 = layoutInflater.inflate(R.layout.text_view_item, null);
                            }
                            ((TextView) v1).setText(((String) lineItems.get(0)).substring(2));
                            return v1;
                        }
                    }
                    // A view that is not an icon row is replaced by a newly inflated one. Every
                    // icon row, new or recycled, is then set up and loaded for this position.
                    if (!(v1 instanceof IconSingleListItemView)) {
                        v1 = layoutInflater.inflate(R.layout.lib_single_list_view_item, null);
                    }
                    // Checking the type again guards the cast in case the inflated layout is not
                    // an icon row.
                    if (v1 instanceof IconSingleListItemView) {
                        IconSingleListItemView iconSingleListItemView = (IconSingleListItemView) v1;
                        String packageName = activity.packageName;
                        IconLoadTask loadTask = iconSingleListItemView.itemStyle;
                        // Same reuse rule as in mode 0: a task already bound to this position
                        // keeps the row as it is, and any other task is cancelled.
                        if (loadTask != null) {
                            if (position == loadTask.density) {
                                return v1;
                            }

                            loadTask.cancel(true);
                        }

                        int iconCount = iconSingleListItemView.contentLayout.getChildCount();
                        // Slots beyond the line's icon count are cleared, and no load starts when
                        // the row has fewer slots than icons.
                        if (iconCount >= lineItems.size()) {
                            ArrayList list = new ArrayList(iconCount);

                            for (int i = 0; i < iconCount; ++i) {
                                View childView = iconSingleListItemView.contentLayout.getChildAt(i);
                                if (childView instanceof FrameLayout) {
                                    ImageView imageView = (ImageView) ((FrameLayout) childView).getChildAt(0);
                                    if (i < lineItems.size()) {
                                        imageView.setOnClickListener(activity);
                                        imageView.setImageResource(R.drawable.ic_iconpack_preload);
                                    } else {
                                        imageView.setImageBitmap(null);
                                    }

                                    list.add(new WeakReference(imageView));
                                }
                            }

                            iconSingleListItemView.itemStyle = new IconLoadTask(iconSingleListItemView, position, lineItems, list, packageName);
                            iconSingleListItemView.itemStyle.execute(new String[0]);
                        }
                    }
                }

                return v1;
            }
            case 2: {
                LayoutInflater inflater = this.inflater;
                MainActivity activity = (MainActivity) this.source;
                ArrayList messages = this.items;
                FeedbackMessageHolder holder;
                View view = convertView;
                // Inflates again when there is no view or the tagged holder's index differs from
                // the message type. Type 0 uses the client layout and any other type the server
                // layout. A recycled view's tag must be a FeedbackMessageHolder.
                if (convertView == null || ((FeedbackMessageHolder) convertView.getTag()).index != ((FeedbackMessage) messages.get(position)).type) {
                    holder = new FeedbackMessageHolder();
                    if (((FeedbackMessage) messages.get(position)).type == 0) {
                        holder.index = ((FeedbackMessage) messages.get(position)).type;
                        view = inflater.inflate(R.layout.feedback_item_message_client, null);
                    } else {
                        holder.index = ((FeedbackMessage) messages.get(position)).type;
                        view = inflater.inflate(R.layout.feedback_item_message_server, null);
                    }

                    holder.title = (TextView) view.findViewById(R.id.tv_item_message);
                    holder.subtitle = (TextView) view.findViewById(R.id.tv_item_time);
                    holder.container = (LinearLayout) view.findViewById(R.id.feedback_message_bg);
                    view.setTag(holder);
                } else {
                    holder = (FeedbackMessageHolder) convertView.getTag();
                }

                // Text and time are set on every bind, whether the view is new or recycled.
                holder.title.setText(((FeedbackMessage) messages.get(position)).text);
                holder.subtitle.setText(((FeedbackMessage) messages.get(position)).time);
                // Only server messages (type 1) are recoloured. Unread ones get the new-message
                // colour and background. Both branches set colours and background, so a recycled
                // view never keeps the other read state's styling.
                if (((FeedbackMessage) messages.get(position)).type == 1) {
                    boolean newartch = ((FeedbackMessage) messages.get(position)).read;
                    if (!newartch) {
                        holder.title.setTextColor(activity.getResources().getColor(R.color.feedback_server_new_message));
                        holder.subtitle.setTextColor(activity.getResources().getColor(R.color.feedback_server_new_message));
                        holder.container.setBackground(activity.getResources().getDrawable(R.drawable.feedback_new_message_bg));
                    } else {
                        holder.title.setTextColor(activity.getResources().getColor(R.color.feedback_server_message));
                        holder.subtitle.setTextColor(activity.getResources().getColor(R.color.feedback_server_message));
                        holder.container.setBackground(activity.getResources().getDrawable(R.drawable.feedback_message_bg));
                    }
                }

                return view;
            }

            default: {
                // Holds one AppViewHolder per position. A cached holder's icon view is returned
                // instead of convertView, so each position keeps its own view.
                HashMap holders = (HashMap) this.source;

                AppViewHolder holder;
                View view;
                if (holders.containsKey(position) && holders.get(position) != null) {
                    holder = (AppViewHolder) holders.get(position);
                    view = holder.icon;
                } else {
                    view = this.inflater.inflate(R.layout.application, null);
                    holder = new AppViewHolder();
                    holder.icon = (BubbleTextView) view;
                    holder.icon.applyAppInfo((AppInfo2) items.get(position));
                    Intent intent = ((AppInfo2) items.get(position)).intent;
                    holders.put(position, holder);
                }

                // App info is applied again on every call, so even a cached icon reflects the
                // entry currently at this position.
                holder.icon.applyAppInfo((AppInfo2) this.items.get(position));
                holder.icon.setFocusable(false);
                return view;
            }
        }
    }
}
