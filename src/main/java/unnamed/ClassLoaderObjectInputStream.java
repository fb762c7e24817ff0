/*
 * Deserializes objects and resolves each class name first through the class loader that loaded
 * this class, falling back to ObjectInputStream's default resolution when that lookup fails.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

public final class ClassLoaderObjectInputStream extends ObjectInputStream {
    @Override
    public final Class resolveClass(ObjectStreamClass objectStreamClass) throws IOException, ClassNotFoundException {
        Class cls;
        try {
            // With initialize set to false, the class is loaded without running its static
            // initializers.
            cls = Class.forName(objectStreamClass.getName(), false, ClassLoaderObjectInputStream.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return super.resolveClass(objectStreamClass);
        }
        return cls != null ? cls : super.resolveClass(objectStreamClass);
    }

    public ClassLoaderObjectInputStream(InputStream inputStream) throws IOException {
        super(inputStream);
    }
}
