/*
 * Contract for a source that is filled by load from an SvgNode, which may throw XmlParseException,
 * and then read through getItems as a raw List.
 */
package unnamed;

import java.util.List;

public interface DataSource {

    List getItems();

    void load(SvgNode svgNode) throws XmlParseException;
}
