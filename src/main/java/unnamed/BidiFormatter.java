/*
 * Estimates the direction of a piece of text and wraps it with Unicode bidi control characters so
 * that it keeps its own direction inside a surrounding context. getEntryDirection scans forward
 * and getExitDirection scans backward, both through a BidiScanner whose index field is the scan
 * position, while tracking the nesting of embedding and override characters. unicodeWrap combines
 * these estimates with the BidiConstants estimators to choose a leading mark, an optional
 * embedding around the input and a trailing mark. Two shared instances, one per context direction,
 * are picked by getDefaultInstance from the default locale.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public final class BidiFormatter {
    /**
     * U+200F is the right-to-left mark and U+200E the left-to-right mark; unicodeWrap appends at
     * most one of them at each end.
     */
    public static final String RTL_MARK = Character.toString((char) 0x200F);
    public static final String LTR_MARK = Character.toString((char) 0x200E);

    /**
     * The context direction is fixed per instance, so one formatter serves only one surrounding
     * direction.
     */
    public BidiFormatter(boolean isRtlContext) {
        this.isRtlContext = isRtlContext;
    }

    /**
     * Estimates the direction at the start of the text: -1 for LTR, 1 for RTL, 0 if unknown.
     */
    public static int getEntryDirection(CharSequence str) {
        BidiScanner bidiScanner = new BidiScanner(str);
        // initialState is the current embedding depth, getLtrContext is the direction of the last
        // embedding or override opened (reset by PDF), and pattern becomes nonzero once content is
        // found inside an embedding.
        bidiScanner.index = 0;

        int pattern = 0;
        int getLtrContext = 0;
        int initialState = 0;

        while (bidiScanner.index < bidiScanner.length && pattern == 0) {
            char ch = (bidiScanner.lastChar = bidiScanner.text.charAt(bidiScanner.index));
            int charType;
            // A high surrogate is decoded with the following char into one code point, so a
            // supplementary character is classified once and index moves past both chars.
            if (Character.isHighSurrogate(ch)) {
                int codePoint = Character.codePointAt(bidiScanner.text, bidiScanner.index);
                bidiScanner.index += Character.charCount(codePoint);
                charType = Character.getDirectionality(codePoint);
            } else {
                ++bidiScanner.index;
                char delimitedSegLength = bidiScanner.lastChar;
                // Chars below 1792 are looked up in BidiScanner.DIR_TYPE_CACHE instead of calling
                // Character.getDirectionality.
                if (delimitedSegLength < 1792) {
                    charType = BidiScanner.DIR_TYPE_CACHE[delimitedSegLength];
                } else {
                    charType = Character.getDirectionality(delimitedSegLength);
                }
            }

            switch (charType) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                    // A strong character outside any embedding decides the answer at once: "a..."
                    // gives -1, and a Hebrew letter first gives 1.
                    if (initialState == 0) {
                        return -1;
                    }
                    pattern = initialState;
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    if (initialState == 0) {
                        return 1;
                    }
                    pattern = initialState;
                    break;
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    // Opening an embedding or override goes one level deeper and remembers its
                    // direction as the likely answer.
                    ++initialState;
                    getLtrContext = -1;
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    ++initialState;
                    getLtrContext = 1;
                    break;
                case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                    // PDF closes a level and forgets the remembered direction, since the text now
                    // sits in the outer level again.
                    --initialState;
                    getLtrContext = 0;
                    break;
                case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
                    break;
                default:
                    // Weak and neutral characters such as digits and spaces set pattern to the
                    // depth; at depth 0 that leaves pattern 0 and the scan continues, so leading
                    // neutrals are skipped.
                    pattern = initialState;
                    break;
            }
        }

        // No strong character at depth 0 and no content inside an embedding, e.g. "123" or an
        // empty string, gives unknown.
        if (pattern == 0) {
            return 0;
        } else if (getLtrContext != 0) {
            // Content sits inside the embedding opened last, so its direction is the answer: RLE
            // then "a" gives 1.
            return getLtrContext;
        } else {
            // The embedding that holds the first content was closed before it, so the scan walks
            // back counting levels until it reaches the opener at depth pattern. E.g. LRE, RLE,
            // PDF, "x": pattern is 1, the walk passes PDF (depth 2), RLE (depth 1) and returns -1
            // at LRE.
            while (bidiScanner.index > 0) {
                switch (bidiScanner.dirTypeBackward()) {
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                        if (pattern == initialState) {
                            return -1;
                        }
                        --initialState;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                        if (pattern == initialState) {
                            return 1;
                        }
                        --initialState;
                        break;
                    case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                        ++initialState;
                        break;
                    default:
                        break;
                }
            }

            // No opener matched the level, which happens when PDFs outnumber openers.
            return 0;
        }
    }

    /**
     * Estimates the direction at the end of the text: -1 for LTR, 1 for RTL, 0 if unknown.
     */
    public static int getExitDirection(CharSequence str) {
        // The scan starts past the last char and moves backward, so each PDF takes it one level
        // deeper and each opener one level out.
        BidiScanner bidiScanner = new BidiScanner(str);
        bidiScanner.index = bidiScanner.length;

        int embeddingLevel = 0;
        // lastNonEmptyLevel records the level of the last content in the text, that is, the first
        // content met going backward; 0 means none met yet.
        int lastNonEmptyLevel = 0;
        while (bidiScanner.index > 0) {
            int charType = bidiScanner.dirTypeBackward();
            switch (charType) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                    if (embeddingLevel == 0) {
                        // A strong character at the outermost level ends the text, e.g. "...a"
                        // gives -1.
                        return -1;
                    }
                    if (lastNonEmptyLevel == 0) {
                        lastNonEmptyLevel = embeddingLevel;
                    }
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    if (lastNonEmptyLevel == 0) {
                        lastNonEmptyLevel = embeddingLevel;
                    }
                    break;
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    // The opener of the level that holds the last content decides. E.g. "a", RLE,
                    // "b", PDF: PDF gives level 1, "b" sets lastNonEmptyLevel 1, RLE matches it
                    // and 1 is returned. An opener at level 0 with no content after it also
                    // matches, since both values are 0.
                    if (lastNonEmptyLevel == embeddingLevel) {
                        return -1;
                    }
                    --embeddingLevel;
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    if (lastNonEmptyLevel == embeddingLevel) {
                        return 1;
                    }
                    --embeddingLevel;
                    break;
                case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                    ++embeddingLevel;
                    break;
                case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
                    break;
                default:
                    // Neutral characters inside an embedding count as content of that level; at
                    // level 0 the assignment keeps 0, so trailing neutrals are skipped.
                    if (lastNonEmptyLevel == 0) {
                        lastNonEmptyLevel = embeddingLevel;
                    }
                    break;
            }
        }

        // Nothing decisive was found, e.g. an empty string or only digits.
        return 0;
    }

    /**
     * Returns an instance for formatting based on the current locale.
     */
    public static BidiFormatter getDefaultInstance() {
        // TextUtils.getLayoutDirectionFromLocale is read on every call, so a change of default
        // locale takes effect on the next call.
        boolean isRtlLocale = TextUtils
                .getLayoutDirectionFromLocale(Locale.getDefault()) ==
                View.LAYOUT_DIRECTION_RTL;
        return isRtlLocale ? rtlFormatter : ltrFormatter;
    }

    /**
     * Both shared instances hold only the final isRtlContext flag and are reused by
     * getDefaultInstance.
     */
    public static final BidiFormatter ltrFormatter = new BidiFormatter(false);
    public static final BidiFormatter rtlFormatter = new BidiFormatter(true);

    /**
     * Decides which mark unicodeWrap may add at either end and whether the input needs an
     * embedding.
     */
    public final boolean isRtlContext;

    /**
     * Returns {@code input} wrapped with Unicode BiDi formatting characters such that its contents
     * do not corrupt the layout of the containing context when the directionalities of the
     * containing context and the content direction do not agree. Returns null for null input.
     */
    public final SpannableStringBuilder unicodeWrap(CharSequence input) {
        // FIRST_STRONG_LTR decides the content direction; that choice picks the embedding below
        // and which of BidiConstants.RTL or LTR is asked for isKnownRtl.
        CacheWriteGuard directionalityEstimator = BidiConstants.FIRST_STRONG_LTR;
        if (input == null) {
            return null;
        }
        // The null check above must stay before this line, since input.length() is called here.
        boolean isRtl = directionalityEstimator.isRtl(input, input.length());
        SpannableStringBuilder result = new SpannableStringBuilder();
        CacheWriteGuard contentDir =
                isRtl ? BidiConstants.RTL : BidiConstants.LTR;
        boolean isKnownRtl = contentDir.isRtl(input, input.length());
        // Leading mark when the start of the text disagrees with the context
        result.append(

                (!isRtlContext && (isKnownRtl || getEntryDirection(input) == 1))
                        ? LTR_MARK :
                        (isRtlContext && (!isKnownRtl || getEntryDirection(input) == -1))
                                ? RTL_MARK : "");
        // Embed the text in its own direction when it differs from the context (RLE/LRE ... PDF)
        if (isRtl != isRtlContext) {
            // The input goes between the opener and the closing PDF (U+202C), so the embedding
            // covers exactly the input.
            result.append(isRtl ? '\u202b' : '\u202a');
            result.append(input);
            result.append('\u202c');
        } else {
            // Content direction equals the context, so no embedding is needed.
            result.append(input);
        }
        // The same arguments are evaluated again, so these values match the leading-mark ones; the
        // trailing mark differs from the leading one only through getExitDirection.
        contentDir = isRtl ? BidiConstants.RTL : BidiConstants.LTR;
        isKnownRtl = contentDir.isRtl(input, input.length());
        // Trailing mark when the end of the text disagrees with the context
        result.append(
                (!isRtlContext && (isKnownRtl || getExitDirection(input) == 1))
                        ? LTR_MARK : (isRtlContext && (!isKnownRtl || getExitDirection(input) == -1))
                        ? RTL_MARK : "");
        // E.g. in an LTR context with isRtl and isKnownRtl both true, the result is LTR_MARK, RLE,
        // the input, PDF, LTR_MARK.
        return result;
    }
}
