/*
 * Wraps a list of MRQueAns objects; the list starts empty, and the setter replaces it with the
 * caller's list, null included.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class QueAnss {

	private List<MRQueAns> MRQueAns = new ArrayList<MRQueAns>();

	public List<MRQueAns> getMRQueAns() {
		return MRQueAns;
	}

	public void setMRQueAns(List<MRQueAns> mRQueAns) {
		this.MRQueAns = mRQueAns;
	}

}
