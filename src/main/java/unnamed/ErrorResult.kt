/*
 * Holds an error message as a NamedHolder, printed as Error(message=...).
 */
package unnamed

data class ErrorResult(val message: String) : NamedHolder() {
    override fun toString(): String = "Error(message=$message)"
}
