/*
 * Declares an empty package-private class with no members and no behaviour.
 */
package council.belfast.app;

class EmptyMarker {}
