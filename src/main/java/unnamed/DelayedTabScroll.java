/*
 * Each public constructor fixes the target's type and passes it to the private one, so run can
 * cast target by kind; a kind paired with a target of the wrong type fails its cast at run time.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norsalix.launcher.AppsCustomizePagedView;
import com.norsalix.launcher.AppsCustomizeTabHost;

/**
 * A posted step chosen by kind. 0 scrolls the drawer to the page of the current tab over value
 * milliseconds, 4 scrolls a list to position value, 8 shows face value on the rolled dice.
 */
public final class DelayedTabScroll implements Runnable {
    public final int value;
    public final int kind;
    public final Object target;

    public DelayedTabScroll(int value, int kind, AppsCustomizeTabHost target) {
        this(value, kind, (Object) target);
    }

    public DelayedTabScroll(int value, int kind, ClickDispatcher2 target) {
        this(value, kind, (Object) target);
    }

    public DelayedTabScroll(int value, int kind, ListView target) {
        this(value, kind, (Object) target);
    }

    private DelayedTabScroll(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                AppsCustomizeTabHost host = (AppsCustomizeTabHost) target;
                AppsCustomizePagedView pagedView = host.contentPane;
                // Without a content pane there is nothing to scroll, so the step is dropped.
                if (pagedView == null) {
                    return;
                }
                String tag = host.getCurrentTabTag();
                // The "APPS" tab and tags that match no section both go to page 0; any other tab
                // takes the position of the first section whose title equals the tag.
                int page = 0;
                if (!TextUtils.equals(tag, "APPS")) {
                    for (Object section : pagedView.sectionList) {
                        if (TextUtils.equals(tag, ((WidgetListState) section).title)) {
                            page = ((WidgetListState) section).position;
                            break;
                        }
                    }
                }
                // A null tag keeps the previous filter key but still scrolls, to page 0.
                if (tag != null) {
                    pagedView.filterKey = tag;
                }
                pagedView.scrollToPage(page, value, 0);
                return;
            }
            case 4:
                ((ListView) target).smoothScrollToPosition(value);
                return;
            case 8: {
                View dice = ((DiceRoller) ((ClickDispatcher2) target).target).diceView;
                // A TextView shows the face as text; an ImageView uses it as its drawable level,
                // e.g. face 3 selects level 3; other view types are left unchanged.
                if (dice instanceof TextView) {
                    ((TextView) dice).setText(String.valueOf(value));
                } else if (dice instanceof ImageView) {
                    ((ImageView) dice).setImageLevel(value);
                }
                return;
            }
            // Unknown kinds do nothing.
            default:
        }
    }
}
