/*
 * Serializable wrapper around a list of Tab objects. The getter returns the live list, and the
 * setter replaces it with the caller's list without copying.
 */
package council.belfast.app.tabs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Tabs implements Serializable{

	/**
	 * Starts empty rather than null, so getTABS is safe to iterate until setTABS is given null.
	 */
	private List<Tab> TABS = new ArrayList<Tab>();

	/**
	 *
	 * @return
	 * The tABS
	 */
	public List<Tab> getTABS() {
		return TABS;
	}

	/**
	 *
	 * @param TABS
	 * The TABS
	 */
	public void setTABS(List<Tab> TABS) {
		this.TABS = TABS;
	}

}
