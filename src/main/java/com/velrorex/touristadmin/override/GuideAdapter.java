/*
 * Adapts a list of Guide objects to list rows showing each guide's name and IC number. getView
 * inflates activity_guide_list_item only when no recycled row is offered, and caches its two text
 * views in a GuideItem stored as the row's tag. On reuse it reads them back from the tag instead
 * of searching the layout again. Binding errors are rethrown, wrapped with the failing position.
 */
package com.velrorex.touristadmin.override;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrorex.R;
import com.velrorex.touristadmin.vo.Guide;
import com.velrorex.touristadmin.vo.GuideItem;

import java.util.List;

public class GuideAdapter extends BaseAdapter
{
    private List<Guide> list = null;  
    Context context=null;
    LayoutInflater inflater;
    //自定义的类，包含自定义View中的全部控件:
    //这个自定义类为完全分离出来的一个类就是为了防止在处理Cell时重复取控件造成速度滞后，界面卡
    //死的情况
    public GuideAdapter(Context context,List<Guide> list) 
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
        // Ids are positions, so they shift when entries are inserted or removed ahead of a given
        // guide.
        return position;
    }
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        try{
            GuideItem item;
            if(convertView==null)
            {
                item=new GuideItem();
                try {
                	convertView=inflater.inflate(R.layout.activity_guide_list_item, parent, false);
                	TextView name   = (TextView)convertView.findViewById(R.id.name);
                	TextView icNo   = (TextView)convertView.findViewById(R.id.icNo);
                	item.nameTextView   = name;
                	item.icNoTextView   = icNo;
                	convertView.setTag(item);
                	} catch (Exception ex) {
                		return null;
                	}
            	}
            else
            {
                // The tag was set when this row was first inflated above, so the cast and the
                // cached views hold for rows this adapter created.
                item=(GuideItem) convertView.getTag();
            }
            item.nameTextView.setText(list.get(position).getName());
            item.icNoTextView.setText(list.get(position).getIcNo());
           return convertView;
        }catch(Exception ex){
            throw new RuntimeException("Failed to bind guide row at position " + position, ex);
        }
    }
}
