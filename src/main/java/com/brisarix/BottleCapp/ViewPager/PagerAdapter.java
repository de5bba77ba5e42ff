/*
 * Shows up to five event images as pager pages, each a newly inflated image view whose picture is
 * loaded from a URL. The constructor copies each event's large image URL, id and name into fixed
 * five-slot arrays and sets the page count. instantiateItem reads those slots by page position.
 * Tapping a page builds a description fragment that carries that event's id and image URL, then
 * swaps it into the frame layout through the constructor's fragment manager, with a back-stack
 * entry.
 */
package com.brisarix.BottleCapp.ViewPager;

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

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Event.Fragment_Event_Description;
import com.brisarix.BottleCapp.Model.EventPromotionModel;
import com.brisarix.BottleCapp.R;
import com.brisarix.ciplapimanagementlibrary.RequestData;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter that shows up to five event images; tapping an image opens
 * the event description.
 */
public class PagerAdapter extends android.support.v4.view.PagerAdapter {

    int[] res = new int[5];
    /**
     * There is one slot per page. When a model is given, slots past the event count keep their
     * initial values and are never shown.
     */
    String[] resLink = {"", "", "", "", ""};
    String[] resEventId = {"", "", "", "", ""};
    String[] resEventName = {"", "", "", "", ""};
    /**
     * getCount reports this value. It stays 5 when the model is null, so five pages are shown with
     * the initial slot values.
     */
    int length = 5;
    Activity activity;
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mList = new ArrayList<>();
    FragmentManager fragmentManager;
    LayoutInflater mLayoutInflater;
    Context context;
    EventPromotionModel eventPromotionModel = null;
    public PagerAdapter(Context context, FragmentManager fragmentManager, EventPromotionModel eventPromotionModel) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.eventPromotionModel = eventPromotionModel;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (eventPromotionModel !=null) {

            length = res.length;
            // Caps the count at the number of events: 3 events give 3 pages and 8 give 5. Every
            // position below length therefore indexes both the arrays and the event list.
            if (eventPromotionModel.GetEventListArray.size() < length) {
                length = eventPromotionModel.GetEventListArray.size();
            }

            for (int i = 0; i < length; i++) {
                resLink[i]=eventPromotionModel.GetEventListArray.get(i).EventImageLarge;
                resEventId[i] = eventPromotionModel.GetEventListArray.get(i).EventId;
                resEventName[i] = eventPromotionModel.GetEventListArray.get(i).EventName+"-Tap Here";
            }
        }
    }

    @Override
    public int getCount() {
        return length;
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        // instantiateItem returns the inflated view itself as the page key, so an identity check
        // is enough.
        return v == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // The view is inflated without attaching and is added explicitly below, so destroyItem can
        // remove this same view.
        View itemView = mLayoutInflater.inflate(R.layout.view_pager_imageview2, container, false);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.view_pager_imagview);

        setImageInView(imageView,resLink[position]);

        container.addView(itemView);
        // The listener captures the final position and so reads its own page's slot. The
        // event-list lookup stays in range because position is below length, which never exceeds
        // the list size.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putString(AppConstant.STATIC_KEY.EVENT_DETAIL.getKey(), resEventId[position]);
                if (eventPromotionModel !=null) {
                    args.putString(AppConstant.STATIC_KEY.EVENT_DETAIL_IMAGE.getKey(), eventPromotionModel.GetEventListArray.get(position).EventImageLarge);
                }
                Fragment f = new Fragment_Event_Description();
                f.setArguments(args);
                replace_fragment(f);

            }
        });
        return itemView;
    }

    /**
     * Loads the image at the given URL into the image view.
     *
     * @param storeImage target image view
     * @param storeLogo image URL
     */
    private void setImageInView(ImageView storeImage, String storeLogo) {

        // Resets the background to none before the request helper loads the URL into the view.
        storeImage.setBackgroundResource(0);
        RequestData requestData = new RequestData(context);
        requestData.setBitmapInImageViewFromURL(storeImage, storeLogo, 0, 0);
    }
    public void replace_fragment(Fragment mFragment) {
        // Skips the swap when the manager already holds a fragment tagged with this class name, so
        // repeated taps add no second description screen. The tag passed to replace below is what
        // this lookup matches.
        if (fragmentManager.findFragmentByTag(mFragment.getClass().getName())==null&&mFragment.isVisible()==false) {
            FragmentTransaction mTransaction = fragmentManager.beginTransaction();
            mTransaction.setCustomAnimations(
                    R.anim.enter,
                    R.anim.exit,
                    R.anim.pop_enter,
                    R.anim.pop_exit);
            mTransaction.replace(R.id.frame_layout, mFragment, mFragment.getClass().getName());
            // The back-stack entry lets back navigation reverse this replace.
            mTransaction.addToBackStack(null);
            mTransaction.commit();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view that instantiateItem added and returned, so it can be removed
        // directly.
        container.removeView((View) object);
    }
}
