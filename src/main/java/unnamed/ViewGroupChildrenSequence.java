/*
 * Lazy Sequence over a ViewGroup; each iterator() call builds a fresh DescendantIterator from a
 * child iterator and ViewLambdas.childrenOfView, so the sequence can be repeated.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class ViewGroupChildrenSequence implements Sequence {

    public final ViewGroup viewGroup;

    public ViewGroupChildrenSequence(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override
    public final Iterator iterator() {
        return new DescendantIterator(new ChildViewIterator(viewGroup), ViewLambdas.childrenOfView);
    }
}
