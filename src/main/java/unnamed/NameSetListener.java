package unnamed;

import java.util.Set;

public interface NameSetListener {
    void onNames(Set names);
}
