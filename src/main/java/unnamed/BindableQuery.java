/*
 * A query that exposes its SQL text and binds its arguments onto a program.
 */
package unnamed;

public interface BindableQuery {
    String getSql();

    void bindArgs(QueryProgram program);
}
