/*
 * An image-loading codec that covers four input types, picked by kind: 0 for a byte array, 1 for a
 * data URI string, 2 for a File, and any other value for an ImageSource2. canHandle says whether
 * an input is accepted. decode wraps the input in a cache key and pairs it with a fetcher built
 * from payload, which must be the helper type that the kind expects. No branch of decode uses the
 * width, height or options arguments.
 */
package unnamed;

import java.io.File;

public final class MultiTypeDecoder implements Codec {
    public final int kind;
    public final Object payload;

    public MultiTypeDecoder(Object data, int kind) {
        this.kind = kind;
        this.payload = data;
    }

    @Override
    public final boolean canHandle(Object data) {
        // Only kind 1 looks at the content of the data. The other kinds just cast it and return
        // true, so data of the wrong type throws ClassCastException instead of returning false.
        switch (kind) {
            case 0:
                byte[] bytes = (byte[]) data;
                break;
            case 1:
                return data.toString().startsWith("data:image");
            case 2:
                File file = (File) data;
                break;
            default:
                ImageSource2 imageSource = (ImageSource2) data;
                break;
        }
        return true;
    }

    @Override
    public final LoadData decode(Object data, int width, int height, OptionsKey options) {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                byte[] bytes = (byte[]) data;
                DataKey key = new DataKey(bytes);
                Object fetcherCompanion = DataFetcher.Companion;
                // For kind 0, payload must be a ByteStringUtil, otherwise the cast throws.
                ByteStringUtil byteStringUtil = (ByteStringUtil) payload;
                DataFetcher fetcher = new DataFetcher(1, bytes, byteStringUtil);
                return new LoadData(key, fetcher);
            }
            case 1: {
                DataKey key = new DataKey(data);
                Object fetcherCompanion = DataFetcher.Companion;
                String text = data.toString();
                ByteStringUtil byteStringUtil = (ByteStringUtil) payload;
                // The fetcher receives the text form of the data, the same string that canHandle
                // checked.
                DataFetcher fetcher = new DataFetcher(byteStringUtil, text);
                return new LoadData(key, fetcher);
            }
            case 2: {
                File file = (File) data;
                DataKey key = new DataKey(file);
                ConfigSource configSource = (ConfigSource) payload;
                // For kind 2, payload must be a ConfigSource.
                FileDataFetcher fetcher = new FileDataFetcher(0, file, configSource);
                return new LoadData(key, fetcher);
            }
            default: {
                ImageSource2 imageSource = (ImageSource2) data;
                ImageTransform imageTransform = (ImageTransform) payload;
                TransformedFetcher transformedFetcher = new TransformedFetcher(imageTransform, imageSource);
                // Unlike the other branches, the source itself is used as the cache key instead of
                // being wrapped in a DataKey.
                return new LoadData(imageSource, transformedFetcher);
            }
        }
    }
}
