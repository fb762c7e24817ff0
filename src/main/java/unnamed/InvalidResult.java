package unnamed;

import java.util.List;

public final class InvalidResult extends ValidationResult {
    public final List errors;

    public InvalidResult(List errors) {
        this.errors = errors;
    }
}
