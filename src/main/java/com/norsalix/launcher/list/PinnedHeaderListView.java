/*
 * updatePinnedHeader works out which section label to pin and how far to shift it, stores both,
 * and invalidates. dispatchDraw then paints that label over the rows. A null headerText means
 * nothing is drawn, so the method clears it before any early exit.
 */
package com.norsalix.launcher.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import unnamed.HeaderCallback;

/**
 * A list whose adapter is a SectionIndexer. While pinHeaders is set, the label of the section at
 * the top stays drawn at the top edge and is pushed up by the next section's first row.
 */
public class PinnedHeaderListView extends ListView {
    public boolean pinHeaders;
    public HeaderCallback headerCallback;

    private final Paint headerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String headerText;
    private int headerOffset;

    public PinnedHeaderListView(Context context) {
        super(context);
        headerPaint.setColor(Color.WHITE);
        headerPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void updatePinnedHeader(int firstVisibleItem) {
        ListAdapter adapter = getAdapter();
        headerText = null;
        if (!pinHeaders || !(adapter instanceof SectionIndexer) || getChildCount() == 0) {
            invalidate();
            return;
        }
        SectionIndexer indexer = (SectionIndexer) adapter;
        Object[] sections = indexer.getSections();
        int section = indexer.getSectionForPosition(firstVisibleItem);
        if (sections == null || section < 0 || section >= sections.length) {
            invalidate();
            return;
        }
        headerText = String.valueOf(sections[section]);
        headerOffset = 0;
        int nextSectionPosition = indexer.getPositionForSection(section + 1);
        // The push applies only when the row right after the first visible one opens the next
        // section; that row is child 1, since child 0 is the first visible row.
        if (section + 1 < sections.length && nextSectionPosition == firstVisibleItem + 1) {
            View next = getChildAt(1);
            int headerHeight = Math.round(headerPaint.getTextSize() * 1.5F);
            if (next != null && next.getTop() < headerHeight) {
                // Example: 16sp at scaled density 3 is 48 px, so the header is 72 px tall; a next
                // row whose top is at 40 gives an offset of -32, which lifts the label by 32 px.
                headerOffset = next.getTop() - headerHeight;
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The label is drawn after the rows so it sits on top of them.
        super.dispatchDraw(canvas);
        if (pinHeaders && headerText != null) {
            canvas.drawText(headerText, getPaddingLeft() + headerPaint.getTextSize() / 2,
                    getPaddingTop() + headerOffset + headerPaint.getTextSize() * 1.2F, headerPaint);
        }
    }
}
