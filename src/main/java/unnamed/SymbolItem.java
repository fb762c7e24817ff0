/*
 * SearchItem whose NamedElement type name is always "symbol".
 */
package unnamed;

public final class SymbolItem extends SearchItem implements NamedElement {

    @Override
    public final String getTypeName() {
        return "symbol";
    }
}
