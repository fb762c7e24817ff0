/*
 * Hooks into ImageDecoder header decoding. Once the header is read, the decoder goes to
 * PhotoWidgetView.setSoftwareAllocator, before pixels are decoded.
 */
package unnamed;

import android.graphics.ImageDecoder;

public final class DecodeListener implements ImageDecoder.OnHeaderDecodedListener {
    public final int type;

    public DecodeListener(int type) {
        this.type = type;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        PhotoWidgetView.setSoftwareAllocator(decoder);
    }
}
