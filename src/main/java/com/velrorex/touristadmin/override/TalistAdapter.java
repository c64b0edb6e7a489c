/*
 * Adapts a list of Ta objects to rows of the shared tourist_admin_tourist_item layout, showing
 * name, type name and level name. The row's TouristAdminItemAdapter tag holds the three text
 * views; it is created once per inflated row and read back when a row is recycled. Each bind also
 * stores region, telephone, fax, email, website, zip, address and the Ta id on the tag, replacing
 * values from any earlier bind. Exceptions while binding are wrapped and rethrown.
 */
package com.velrorex.touristadmin.override;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrorex.R;
import com.velrorex.touristadmin.vo.Ta;
import com.velrorex.touristadmin.vo.TouristAdminItemAdapter;

import java.util.List;

public class TalistAdapter extends BaseAdapter
{
    private List<Ta> list = null;  
    Context context=null;
    LayoutInflater inflater;
    //自定义的类，包含自定义View中的全部控件:
    //这个自定义类为完全分离出来的一个类就是为了防止在处理Cell时重复取控件造成速度滞后，界面卡
    //死的情况
    
    public TalistAdapter(Context context,List<Ta> list) 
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
        // Positions serve as ids; the Ta id is kept on the tag.
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        try{
            TouristAdminItemAdapter item;
            if(convertView==null)
            {
                // A fresh tag is created only with a fresh row; recycled rows keep their original
                // tag object, whose fields are then overwritten below.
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
                item=(TouristAdminItemAdapter) convertView.getTag();
            }
           item.touristAdmin_name.setText(list.get(position).getName());
           item.touristAdmin_type.setText(list.get(position).getTypeName());
           item.touristAdmin_level.setText(list.get(position).getLevelName());
           
           item.setRegionName(list.get(position).getRegionName());
           item.setTel(list.get(position).getTel());
           item.setFax(list.get(position).getFax());
           // Email and zip are copied for this list only; the hotel and scenery adapters do not
           // set them on the shared tag type.
           item.setEmail(list.get(position).getEmail());
           item.setWebsite(list.get(position).getWebsite());
           item.setZip(list.get(position).getZip());
           item.setAddress(list.get(position).getAddress());
           item.setTaId(list.get(position).getTaId());
           return convertView;
        }catch(Exception ex){
            throw new RuntimeException(ex);
        }
    }
}
