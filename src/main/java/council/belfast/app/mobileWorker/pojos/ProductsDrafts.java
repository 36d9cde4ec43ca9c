/*
 * Holds one shared map from String keys to PRODUCT_ORDER values, reached through getInstance. The
 * first call creates the single instance and later calls return that same object. Callers read and
 * change the map in place, or swap it out with setListOfProducts.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Java serialization does not write the static draftedProducts field, so a deserialized
 * ProductsDrafts is a separate object from the one getInstance hands out.
 */
public class ProductsDrafts implements Serializable {
	private static final long serialVersionUID = 1L;

	/************** OBJECTS FIELDS ***********/
	private static ProductsDrafts draftedProducts;

	private HashMap<String, PRODUCT_ORDER> listOfProducts = new HashMap<String, PRODUCT_ORDER>();

	/**************** Class constructor *****************/
	private ProductsDrafts() {
	}

	/**************** Instance getter *****************/
	public static ProductsDrafts getInstance() {
		// Only the first call finds null and builds the instance; each later call returns the
		// stored one, so every caller works on the same map.
		if (draftedProducts == null) {
			draftedProducts = new ProductsDrafts();
			return draftedProducts;
		} else
			return draftedProducts;
	}

	/*************** BEANS *****************/
	public HashMap<String, PRODUCT_ORDER> getListOfProducts() {
		return listOfProducts;
	}

	public void setListOfProducts(HashMap<String, PRODUCT_ORDER> listOfProducts) {
		// Stores the given map itself, so changes made later through the caller's reference show
		// up in the shared drafts; a null argument makes getListOfProducts return null.
		this.listOfProducts = listOfProducts;
	}

}
