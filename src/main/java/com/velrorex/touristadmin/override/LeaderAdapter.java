/*
 * Adapts a list of Leader objects to rows showing a leader's name and leader number. getView
 * inflates activity_leader_list_item only when there is no row to recycle, and caches both text
 * views in a LeaderItem kept as the row's tag. On later calls it fetches them back from the tag
 * before setting the texts for the current position.
 */
package com.velrorex.touristadmin.override;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrorex.R;
import com.velrorex.touristadmin.vo.Leader;
import com.velrorex.touristadmin.vo.LeaderItem;

import java.util.List;

public class LeaderAdapter extends BaseAdapter
{
    /**
     * Held by reference; getCount and getView read the caller's list directly.
     */
    private List<Leader> list = null;  
    Context context=null;
    LayoutInflater inflater;
    public LeaderAdapter(Context context,List<Leader> list) 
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
        // Ids are plain positions, not leader numbers.
        return position;
    }
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        try{
            LeaderItem item;
            if(convertView==null)
            {
                item=new LeaderItem();
                try {
                	convertView=inflater.inflate(R.layout.activity_leader_list_item, parent, false);
                	TextView name   = (TextView)convertView.findViewById(R.id.name);
                	TextView leaderNo   = (TextView)convertView.findViewById(R.id.leaderNo);
                	item.nameTextView   = name;
                	item.leaderNoTextView	= leaderNo;
                	convertView.setTag(item);
                	} catch (Exception ex) {
                		return null;
                	}
            	}
            else
            {
                // Only rows inflated by this adapter carry a LeaderItem tag, so the cast relies on
                // the list view passing back rows this adapter made.
                item=(LeaderItem) convertView.getTag();
            }
            item.nameTextView.setText(list.get(position).getName());
            item.leaderNoTextView.setText(list.get(position).getLeaderNo());
           // Any exception while binding is rethrown with its cause instead of returning a null row.
           return convertView;
        }catch(Exception ex){
            throw new RuntimeException(ex);
        }
    }
}
