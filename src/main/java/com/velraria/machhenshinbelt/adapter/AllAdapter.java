/*
 * Feeds an Android grid or list with one item per entry of an image-resource array, labelled by
 * the string at the same index. getView inflates a layout chosen by the ringtone code only when no
 * recycled view is passed in, then refills its text and image for the requested position.
 */
package com.velraria.machhenshinbelt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velraria.machhenshinbelt.R;

public class AllAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    String[] name;
    /**
     * Selects the item layout in getView: 0 inflates item_car and 2 inflates item_ringtone_grid.
     */
    int ringtone = 0;

    public AllAdapter(int[] imgUrl, Context context, String[] name, int ringtone) {
        this.imgUrl = imgUrl;
        this.context = context;
        this.name = name;
        this.ringtone = ringtone;
        this.layoutInflater = LayoutInflater.from(context);
    }

    int[] imgUrl;
    Context context;

    @Override
    public int getCount() {
        // The count comes from imgUrl alone, so name must hold at least as many entries or
        // name[position] in getView throws ArrayIndexOutOfBoundsException.
        return imgUrl.length;
    }

    @Override
    public Object getItem(int position) {
        return imgUrl[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View grid;
        if (convertView == null) {
            grid = new View(context);
            switch (ringtone) {
                case 0:
                    grid = layoutInflater.inflate(R.layout.item_car, null);
                    break;
                case 2:
                    grid = layoutInflater.inflate(R.layout.item_ringtone_grid, null);
                    break;
            }
        } else {
            // A recycled view keeps the layout it was first inflated with; the lines below
            // overwrite only its text and image.
            grid = convertView;
        }
        TextView tvName = grid.findViewById(R.id.tv_grid);
        tvName.setText(name[position]);
        ImageView imgV = grid.findViewById(R.id.img_grid);
        imgV.setImageResource(imgUrl[position]);

        return grid;
    }
}
