package unnamed;

import java.util.Iterator;

public final class Failures {
    public static RuntimeException forElement(Iterator iterator) {
        return new ClassCastException(String.valueOf(iterator.next()));
    }
}
