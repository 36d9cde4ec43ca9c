/*
 * Declares an empty public class with no fields or methods.
 */
package council.belfast.app.pojos;

public class TEST {}
