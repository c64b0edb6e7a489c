/*
 * Binds a list of Region objects to list rows. getView inflates tourist_admin_list_item only when
 * no recycled view is given, keeps the name TextView in a TouristListItem set as the view's tag,
 * and takes that holder back from the tag when a view is reused, so findViewById runs once per
 * view. Each call then writes the region's name and hands its regionId to the holder.
 */
package com.velrorex.touristadmin.override;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrorex.R;
import com.velrorex.touristadmin.vo.Region;
import com.velrorex.touristadmin.vo.TouristListItem;

import java.util.List;

/**
 * Fills tourist_admin_list_item rows of the region picker. Each row's tag is a TouristListItem
 * holding the name view and the regionId.
 */
public class RegionAdapter extends BaseAdapter
{
    private List<Region> list = null;  
    Context context=null;
    LayoutInflater inflater;
    
    public RegionAdapter(Context context,List<Region> list) 
    {
        inflater=LayoutInflater.from(context);
        this.list = list;  
        this.context=context;
    }
    
    public int getCount() 
    {
        // The list is held by reference as passed in, not copied, so it must be non-null.
        return list.size();
    }
    
    public Object getItem(int position) 
    {
        return list.get(position);
    }
    
    public long getItemId(int position) 
    {
        // Ids equal positions, so an id names a place in the list, not a particular Region.
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        try{
            TouristListItem item;
            if(convertView==null)
            {
                item=new TouristListItem();
                try {
                	convertView=inflater.inflate(R.layout.tourist_admin_list_item, parent, false);
                	TextView name   = (TextView)convertView.findViewById(R.id.tourist_admin_item_name);
                	item.tourist_name =name;
                	convertView.setTag(item);
                	} catch (Exception ex) {
                		return null;
                	}
            	}
            else
            {
                item=(TouristListItem) convertView.getTag();
            }
           // Applies to fresh and recycled rows alike, replacing whatever name and id the reused
           // view held before.
           item.tourist_name.setText(list.get(position).getName());
           item.setStringId(list.get(position).getRegionId());
           return convertView;
        }catch(Exception ex){
            // Binding errors, such as a reused view whose tag is not a TouristListItem or an
            // out-of-range position, are rethrown unchecked with the position in the message.
            throw new RuntimeException("Failed to bind region row at position " + position, ex);
        }
    }
}
