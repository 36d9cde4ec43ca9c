/*
 * Orders QueAns objects by ascending qa_id for the questionnaire list.
 */
package council.belfast.app.fragments;

import council.belfast.app.mobileWorker.pojos.QueAns;

import java.util.Comparator;

/**
 * A {@link java.util.Comparator} to sort QueAns by qa_id
 * 
 * 
 */
class QueAnsIdComparator implements Comparator {

	final QuestionnaireFragment owner;
	QueAnsIdComparator(QuestionnaireFragment owner) {
		this.owner = owner;
	}


	public int compareById(QueAns a, QueAns b) {
		if (b.getQa_id() != null && a.getQa_id() != null) {
			return a.getQa_id().compareTo(b.getQa_id());

		}
		// If either id is null, the pair counts as equal.
		return 0;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareById((QueAns) o1, (QueAns) o2);
	}

}
