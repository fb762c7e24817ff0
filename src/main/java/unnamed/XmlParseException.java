package unnamed;

import org.xml.sax.SAXException;

public final class XmlParseException extends SAXException {
  public XmlParseException(String str) {
    super(str);
  }

  /**
   * Keeps exc as the wrapped cause, reachable through getException.
   */
  public XmlParseException(String str, Exception exc) {
    super(str, exc);
  }
}
