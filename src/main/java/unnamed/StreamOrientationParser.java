package unnamed;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * An {@link ImageTypeParser} implementation for parsing the orientation of image from a stream.
 */
public final class StreamOrientationParser implements ImageTypeParser {
  /**
   * Both type overloads always report UNKNOWN, so this class only answers orientation queries.
   */
  @Override
  public ImageHeaderParser$ImageType getType(ByteBuffer byteBuffer) {
    return ImageHeaderParser$ImageType.UNKNOWN;
  }

  @Override
  public ImageHeaderParser$ImageType getType(InputStream is) {
    return ImageHeaderParser$ImageType.UNKNOWN;
  }

  /**
   * Parses the stream to get the image orientation. {@code byteArrayPool} is unused.
   */
  @Override
  public int getOrientation(InputStream is, ArrayPool2 byteArrayPool) throws IOException {
    ExifOrientationReader reader = new ExifOrientationReader(is);
    int orientation = reader.readOrientation();
    // A reader result of 0 is reported as -1. Every other value, including negatives, passes
    // through unchanged.
    return orientation == 0 ? -1 : orientation;
  }
}
