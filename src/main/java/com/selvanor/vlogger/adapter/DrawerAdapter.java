/*
 * Feeds a list view with drawer rows. Each position maps to one DrawerItem from the given list.
 * Its icon, title and optional counter are bound into a row, which is either inflated from the
 * drawer layout or reused from a recycled one. The list is kept by reference, so a caller that
 * changes it must notify the adapter.
 */
package com.selvanor.vlogger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvanor.vlogger.R;

import java.util.ArrayList;

public class DrawerAdapter extends BaseAdapter
{

    private ArrayList<DrawerItem> items;

    private Context context;

    public DrawerAdapter(Context context, ArrayList<DrawerItem> items)
    {

        this.context = context;
        this.items = items;

    }

    @Override
    public int getCount()
    {

        return items.size();
    }

    @Override
    public Object getItem(int i)
    {

        return items.get(i);
    }

    @Override
    public long getItemId(int i)
    {

        // The position doubles as the id, so ids stay stable only while the list order stays
        // fixed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {

        if (view == null)
        {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.drawer, null);
        }

        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView counter = (TextView) view.findViewById(R.id.counter);

        icon.setImageResource(items.get(i).getIcon());
        title.setText(items.get(i).getTitle());

        // Both branches set visibility because a recycled row may still carry the counter state of
        // the item it showed before.
        if (items.get(i).isVisible())
        {
            counter.setText(items.get(i).getCounter());
            counter.setVisibility(View.VISIBLE);
        } else
        {
            counter.setVisibility(View.GONE);
        }

        return view;
    }

}
