/*
 * Declares an empty package-private class with no members or behaviour.
 */
package council.belfast.app;

class Stub {
}
