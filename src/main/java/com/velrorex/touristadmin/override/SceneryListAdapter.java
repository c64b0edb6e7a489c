/*
 * Adapts a list of Scenery objects to rows of the tourist_admin_tourist_item layout, the same
 * layout HotelListAdapter and TalistAdapter use. Each row's TouristAdminItemAdapter tag caches the
 * name, type and level text views at inflation and is reused on recycling. Each bind sets the
 * three visible texts, then copies the scenery's opening time, best travel time, suggested visit
 * time, region, contact details, address and scenery id onto the tag. This overwrites whatever an
 * earlier bind left there. Binding failures are rethrown wrapped.
 */
package com.velrorex.touristadmin.override;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrorex.R;
import com.velrorex.touristadmin.vo.Scenery;
import com.velrorex.touristadmin.vo.TouristAdminItemAdapter;

import java.util.List;

public class SceneryListAdapter extends BaseAdapter
{
    private List<Scenery> list = null;  
    Context context=null;
    LayoutInflater inflater;
    //自定义的类，包含自定义View中的全部控件:
    //这个自定义类为完全分离出来的一个类就是为了防止在处理Cell时重复取控件造成速度滞后，界面卡
    //死的情况
    
    public SceneryListAdapter(Context context,List<Scenery> list) 
    {
        inflater=LayoutInflater.from(context);
        this.list = list;  
        this.context=context;
    }
    
    public int getCount() 
    {
        return list.size();
    }
    
    public Object getItem(int position) 
    {
        return list.get(position);
    }
    
    public long getItemId(int position) 
    {
        // Ids are positions; the scenery id is carried on the row's tag.
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        try{
            TouristAdminItemAdapter item;
            if(convertView==null)
            {
                item=new TouristAdminItemAdapter();
                try {
                	convertView=inflater.inflate(R.layout.tourist_admin_tourist_item, parent, false);
                	TextView name   = (TextView)convertView.findViewById(R.id.tourist_admin_name);
                	TextView type   = (TextView)convertView.findViewById(R.id.tourist_admin_type);
                	TextView level  = (TextView)convertView.findViewById(R.id.tourist_admin_level);
	                	
                	item.touristAdmin_name =name;
	                item.touristAdmin_type =type;
	                item.touristAdmin_level=level;
	                	
                	convertView.setTag(item);
                	} catch (Exception ex) {
                		return null;
                	}
            	}
            else
            {
                item=(TouristAdminItemAdapter)convertView.getTag();
            }
           item.touristAdmin_name.setText(list.get(position).getName());
           item.touristAdmin_type.setText(list.get(position).getTypeName());
           item.touristAdmin_level.setText(list.get(position).getLevelName());
           
           // Only the three texts above are displayed by this adapter; the values from here on are
           // stored on the tag for code that reads the row later.
           item.setOpenTime(list.get(position).getOpenTime());
           item.setBestTravelTime(list.get(position).getBestTravelTime());
           item.setSuggestVisitTime(list.get(position).getSuggestVisitTime());
           item.setRegionName(list.get(position).getRegionName());
           
           item.setTel(list.get(position).getTel());
           item.setFax(list.get(position).getFax());
           item.setWebsite(list.get(position).getWebsite());
           item.setAddress(list.get(position).getAddress());
           // The scenery id is set last, so if any earlier getter or setter throws, the exception
           // leaves through the catch below and a recycled tag keeps the previous bind's id.
           item.setSceneryId(list.get(position).getSceneryId());
           return convertView;
        }catch(Exception ex){
            throw new RuntimeException(ex);
        }
    }
}
