/*
 * Callback TouchWrapperLayout invokes when a touch longer than 200 ms ends.
 */
package council.belfast.app.gps;

public interface MapInteractionListener {

	public void onUpdateMapAfterUserInteraction();
}
