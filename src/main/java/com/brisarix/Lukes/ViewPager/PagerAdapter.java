/*
 * Shows up to five promoted events as swipeable image pages and opens an event's description when
 * a page is tapped. The constructor copies the image link, id and name of the first events into
 * fixed five-slot arrays and sets the page count. For each position, instantiateItem inflates a
 * page, loads its image from the stored link and attaches a click listener. The view itself is
 * returned as the page key, so isViewFromObject matches by identity and destroyItem removes that
 * same view. A tap builds an argument bundle and hands a new description fragment to
 * replace_fragment.
 */
package com.brisarix.Lukes.ViewPager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Event.Fragment_Event_Description;
import com.brisarix.Lukes.Model.EventPromotionModel;
import com.brisarix.Lukes.R;
import com.brisarix.ciplapimanagementlibrary.RequestData;

import java.util.ArrayList;
import java.util.List;

// PagerAdapter class that carries all functionality of pagerAdapter
public class PagerAdapter extends android.support.v4.view.PagerAdapter {

    // declare member variable
    private final List<Fragment> mFragments = new ArrayList<Fragment>();
    private final List<String> mList = new ArrayList<String>();
    Context context;
    LayoutInflater mLayoutInflater;

    /**
     * Only the size of this array is read; it caps the page count at five.
     */
    int res[] = new int[5];
    String resLink[] = {"", "", "", "", ""};
    String resEventId[] = {"", "", "", "", ""};
    String resEventName[] = {"", "", "", "", ""};
    /**
     * Page count; it stays 5 when no model is given, so five pages with empty links and ids are
     * then shown.
     */
    int length = 5;
    Activity activity;
    FragmentManager fragmentManager;
    EventPromotionModel eventPromotionModel;

    // create a constructor for getting resource values
    public PagerAdapter(Context mContext, FragmentManager fm, EventPromotionModel mPromotionModel) {
        this.context = mContext;
        this.fragmentManager = fm;
        this.eventPromotionModel = mPromotionModel;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (eventPromotionModel != null) {

            length = res.length;

            // Example: with 3 events length becomes 3, and with 8 it stays 5, so the loop below
            // never reads past the list or the arrays.
            if (eventPromotionModel.GetEventListArray.size() < length) {
                length = eventPromotionModel.GetEventListArray.size();
            }

            for (int i = 0; i < length; i++) {
                // loop for setting promotions event image url here with event Id and event name
                resLink[i] = eventPromotionModel.GetEventListArray.get(i).EventImageLarge;
                resEventId[i] = eventPromotionModel.GetEventListArray.get(i).EventId;
                resEventName[i] = eventPromotionModel.GetEventListArray.get(i).EventName + "-Tap Here";

            }

        }


    }

    @Override
    public int getCount() {
        // set total number of data
        return length;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // set the condition of creating view
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // inflate the layout
        View itemView = mLayoutInflater.inflate(R.layout.view_pager_imageview2, container, false);

        // assign the view
        ImageView imgUrl = (ImageView) itemView.findViewById(R.id.view_pager_imagview);
        setImageInView(imgUrl, resLink[position]);

        // The adapter must add the page to the container itself, and the returned view is the key
        // that destroyItem later removes.
        container.addView(itemView);

        // set the on click listener here
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                // Position is captured when the page is created, so a tap reports the event shown
                // on that page.
                bundle.putString(AppConstant.STATIC_KEY.EVENT_DETAIL.getKey() , resEventId[position]);

                if (eventPromotionModel != null) {
                    // Position is below length, which never exceeds the list size, so this index
                    // lies within the list.
                    bundle.putString(AppConstant.STATIC_KEY.EVENT_DETAIL_IMAGE.getKey() , eventPromotionModel.GetEventListArray.get(position).EventImageLarge);
                }
                Fragment hotEvent = new Fragment_Event_Description();
                hotEvent.setArguments(bundle);
                replace_fragment(hotEvent);
            }
        });

        return itemView;
    }

    private void setImageInView(final ImageView storeImage, final String storeLogo) {

        storeImage.setBackgroundResource(0);
        RequestData request = new RequestData(context);
        request.setBitmapInImageViewFromURL(storeImage, storeLogo, 0, 0);
    }

    public void replace_fragment(Fragment mFragment) {

        // The fragment's class name serves as its tag, so while the manager still holds a
        // description fragment with that tag, further taps do nothing.
        if (fragmentManager.findFragmentByTag(mFragment.getClass().getName()) == null) {
            if (mFragment.isVisible() == false) {
                FragmentTransaction tranFr = fragmentManager.beginTransaction();
                tranFr.setCustomAnimations(R.anim.enter, R.anim.exit,
                        R.anim.pop_enter, R.anim.pop_exit);
                tranFr.replace(R.id.frame_layout, mFragment,
                        mFragment.getClass().getName());
                // Adding to the back stack lets back navigation return to the previous content of
                // frame_layout.
                tranFr.addToBackStack(null);
                tranFr.commit();
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // remove the views
        container.removeView((View) object);
    }
}
