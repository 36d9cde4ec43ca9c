/*
 * Hosts a ViewPager whose pages come from an EvidencePagerAdapter, built with this fragment each
 * time the view is created. A caller can hand over a list of Evidence items through setEvidences,
 * and two optional string arguments are read once in onCreate. The callback field is cleared when
 * the fragment detaches.
 */
package council.belfast.app.myreports;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import council.belfast.app.mobileWorker.pojos.Evidence;
import council.plymouth.mobile.android.app.R;

import java.util.ArrayList;

public class EvidencePagerFragment extends Fragment {


    private ReportsCallback listener;
    private EvidencePagerAdapter pagerAdapter;
    private ViewPager viewPager;
    ArrayList<Evidence> evidences;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would add it twice.
        View rootView = inflater.inflate(
                R.layout.fragment_evidence_view_pager, container, false);
        pagerAdapter = new EvidencePagerAdapter(this, h());
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        return rootView;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    private String extraParam1;
    private String extraParam2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras stay null when getArguments() returns null.
        if (getArguments() != null) {
            extraParam1 = getArguments().getString("param1");
            extraParam2 = getArguments().getString("param2");

        }
    }

    /**
     * Keeps the caller's list reference as is, so later changes the caller makes to that list show
     * through this field.
     */
    public void setEvidences(ArrayList<Evidence> items) {
        this.evidences = items;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the callback on detach means the fragment keeps no reference to it once it
        // leaves its activity.
        listener = null;
    }


}
