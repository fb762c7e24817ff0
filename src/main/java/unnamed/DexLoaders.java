/*
 * Small static factories: an in-memory dex class loader over the given bytes with the given
 * parent, a delete-failure exception, and an empty method.
 */
package unnamed;

import dalvik.system.InMemoryDexClassLoader;

import java.nio.ByteBuffer;
import java.nio.file.FileSystemException;

public abstract class DexLoaders {
  public static InMemoryDexClassLoader createInMemoryLoader(
      ByteBuffer byteBuffer, ClassLoader classLoader) {
    return new InMemoryDexClassLoader(byteBuffer, classLoader);
  }
  /**
   * The message points readers to exceptions added to it as suppressed ones.
   */
  public static FileSystemException createDeleteException() {
    return new FileSystemException(
        "Failed to delete one or more files. See suppressed exceptions for details.");
  }
  public static void noOp() {
  }
}
