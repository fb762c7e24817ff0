/*
 * Response metadata built from raw header strings. The length and media type are parsed on
 * request, and an unreadable value is reported as unknown instead of being thrown. The body is a
 * BodySource, created once in the constructor and fed by a callback tied to the request's second
 * part.
 */
package unnamed;

import java.util.regex.Pattern;

public final class ContentInfo extends BaseMetadata {
    public final RequestSpec request;
    public final String mimeText;
    public final String lengthText;
    public final BodySource body;

    public ContentInfo(RequestSpec request, String mimeText, String lengthText) {
        this.request = request;
        this.mimeText = mimeText;
        this.lengthText = lengthText;
        // The request must have at least two parts and part 1 must be a HeaderEntry, otherwise the
        // constructor throws.
        HeaderEntry headerEntry = (HeaderEntry) request.parts.get(1);
        ParserCallback callback = new ParserCallback(headerEntry, this);
        this.body = new BodySource(callback);
    }

    @Override
    public final long getContentLength() {
        // -1 stands for unknown length. It is returned both when the header text is missing and
        // when it is not a whole number, such as "12a".
        long length = -1L;
        String lengthText = this.lengthText;
        if (lengthText != null) {
            byte[] empty = EmptyBytes.EMPTY;
            try {
                length = Long.parseLong(lengthText);
            } catch (NumberFormatException ex) {
                length = -1L;
            }
        }
        return length;
    }

    @Override
    public final MediaType2 getContentType() {
        // A missing or unparsable media type string gives null rather than an exception.
        MediaType2 type = null;
        String mimeText = this.mimeText;
        if (mimeText != null) {
            Pattern pattern = MediaType2.PATTERN;
            try {
                type = MediaTypeParser.parse(mimeText);
            } catch (IllegalArgumentException ex) {
                type = null;
            }
        }
        return type;
    }

    @Override
    public final ResponseBody getBody() {
        return this.body;
    }
}
