/*
 * Wraps another Appendable and puts two spaces in front of every line written through it.
 * atLineStart carries across calls, so a line that a newline opened in one call gets its indent
 * when its first character arrives in a later call. Both CharSequence overloads use the same range
 * logic, and a null sequence is treated as empty.
 */
package unnamed;

import java.io.IOException;

public final class IndentingAppendable implements Appendable {

    public final Appendable delegate;

    public boolean atLineStart = true;

    public IndentingAppendable(Appendable appendable) {
        this.delegate = appendable;
    }

    @Override
    public final Appendable append(char c) throws IOException {
        if (this.atLineStart) {
            this.atLineStart = false;
            this.delegate.append("  ");
        }

        // Appending 'a', a newline and 'b' one at a time writes two spaces, 'a', the newline, two
        // spaces, then 'b'.
        this.atLineStart = c == '\n';
        this.delegate.append(c);

        return this;
    }

    @Override
    public final Appendable append(CharSequence charSequence) throws IOException {
        if (charSequence == null) {
            charSequence = "";
        }

        append(charSequence, 0, charSequence.length());

        return this;
    }

    @Override
    public final Appendable append(CharSequence charSequence, int begin, int end) throws IOException {
        if (charSequence == null) {
            charSequence = "";
        }

        if (this.atLineStart) {
            this.atLineStart = false;
            this.delegate.append("  ");
        }

        // Newlines inside the range get their indent here; a trailing newline only sets
        // atLineStart, so the indent is held back until a character arrives.
        this.atLineStart = charSequence.length() > 0 && end > begin && charSequence.charAt(end - 1) == '\n';
        int start = begin;
        // For "x\ny" over 0 to 3, the delegate gets "x\n" and two spaces from the loop, then "y"
        // from the final append.
        for (int j = begin; j < end - 1; j++) {
            if (charSequence.charAt(j) == '\n') {
                this.delegate.append(charSequence, start, j + 1);
                this.delegate.append("  ");
                start = j + 1;
            }
        }
        this.delegate.append(charSequence, start, end);

        return this;
    }
}
