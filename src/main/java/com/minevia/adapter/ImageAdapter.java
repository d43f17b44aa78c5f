package com.minevia.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.minevia.R;

import java.util.ArrayList;

/**
 * Pager over bitmaps held in memory, one page per bitmap, in list order.
 */
public class ImageAdapter extends PagerAdapter {
    Context context;
    LayoutInflater mLayoutInflater;
    ArrayList<Bitmap> imagelist = new ArrayList<>();

    public ImageAdapter(Context context, ArrayList<Bitmap> imagelist) {
        this.context = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imagelist = imagelist;
    }

    //CHECK THE SIZE
    @Override
    public int getCount() {
        return imagelist.size();
    }

    //CHECK THE VIEW BELONGS TO THE OBJECT
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the root of image_views as the page key.
        return view == object;
    }

    //INFLATE THE ITEM LAYOUT
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching, then added explicitly, so the same root view can be returned
        // as the key.
        View itemView = mLayoutInflater.inflate(R.layout.image_views, container, false);
        ImageView image = (ImageView) itemView.findViewById(R.id.imv);
        //SET THE IMAGE
        image.setImageBitmap(imagelist.get(position));
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the root view that instantiateItem added. The cast requires the root of
        // image_views to be a LinearLayout.
        container.removeView((LinearLayout) object);
    }
}
