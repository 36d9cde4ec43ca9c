/*
 * Pages through a fragment's evidence images, with one inflated pager_layout view for each entry
 * of fragment.evidences. Picasso loads each entry's file URL into that view's ImageView. The
 * inflated view itself is the page key that instantiateItem returns, so isViewFromObject compares
 * by identity and destroyItem removes the key object from the ViewPager.
 */
package council.belfast.app.myreports;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import council.belfast.app.mobileWorker.pojos.Evidence;
import council.plymouth.mobile.android.app.R;

class EvidencePagerAdapter extends PagerAdapter
{

    final EvidencePagerFragment fragment;
    Context context;
    LayoutInflater inflater;

    public EvidencePagerAdapter(EvidencePagerFragment evidencePagerFragment, Context context)
    {
        super();
        fragment = evidencePagerFragment;
        this.context = context;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE, so this call returns
        // the system LayoutInflater.
        inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    public int getCount()
    {
        // The list is read on every call, so the page count follows its current size.
        return fragment.evidences.size();
    }

    public Object instantiateItem(ViewGroup container, int position)
    {
        View inflatedLayout = inflater.inflate(R.layout.pager_layout, container, false);
        ImageView imgDisplay = (ImageView) inflatedLayout.findViewById(R.id.imageView);

        // Requesting imageview

        Picasso.with(fragment.h())
                .load(((Evidence) (fragment.evidences.get(position))).getFile_url())
                .placeholder(fragment.getResources().getDrawable(R.drawable.loading))
                .error(fragment.getResources().getDrawable(R.drawable.ic_launcher))
                .into(imgDisplay);

        container.addView(inflatedLayout);
        return inflatedLayout;
    }

    public void destroyItem(View container, int position, Object object)
    {
        ((ViewPager) container).removeView((View) object);
    }

    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }
}
