/*
 * Declares no methods or constants; the interface body is empty.
 */
package council.belfast.app.myreports;

public interface ReportsCallback {
}
