/*
 * Node predicate chosen by kind: 0 accepts anything except a DataSource that has items, 1 accepts
 * nodes without a parent, and any other kind rejects every node. toString names the kind.
 */
package unnamed;

public final class NodeMatcher implements NodeMatcherBase {
   public final int kind;

   public NodeMatcher(int kind) {
      this.kind = kind;
   }

   @Override
   public final boolean matches(SvgNodeBase node) {
      switch (this.kind) {
         case 0:
            return !(node instanceof DataSource) || ((DataSource)node).getItems().size() == 0;
         case 1:
            return node.parent == null;
         default:
            return false;
      }
   }

   @Override
   public final String toString() {
      switch (this.kind) {
         case 0:
            return "empty";
         case 1:
            return "root";
         default:
            return "target";
      }
   }
}
