/*
 * Builds an expandable navigation drawer in which every header row and every child row shows a
 * white-tinted icon next to a title. Group titles come from the list, and each title is also the
 * key for its child titles in the map. getChild and getChildrenCount therefore resolve a row in
 * two steps: position to title, then title to child list. Icons are chosen by row position alone,
 * and row views are inflated once and rewritten whenever the list hands a recycled view back.
 */
package drawer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldalia.forexcalendar.R;

import java.util.HashMap;
import java.util.List;

public class DrawerExpandableAdapter extends BaseExpandableListAdapter
{
    /**
     * Used only to reach resources and the inflater service.
     */
    private Context context;
    /**
     * Sets the display order of headers, and every title here must be a key of childrenByGroup,
     * otherwise child lookups dereference null.
     */
    private List<String> groups;
    private HashMap<String, List<String>> childrenByGroup;

    public DrawerExpandableAdapter(Context context, List<String> groups, HashMap<String, List<String>> childrenByGroup)
    {
        this.context = context;
        this.groups = groups;
        this.childrenByGroup = childrenByGroup;
    }


    /**
     * Maps header positions 0 to 4 to fixed drawables and returns null for any other position,
     * which leaves the header image blank. Icons follow position rather than title, so reordering
     * groups means changing this switch as well.
     */
    private Drawable getGroupIcon(int groupPosition){

        switch (groupPosition)
        {
            case 0:
                return  context.getResources().getDrawable(R.drawable.ic_menu_get_bonus);
            case 1:
                return  context.getResources().getDrawable(R.drawable.ic_menu_companylogo);
            case 2:
                return  context.getResources().getDrawable(R.drawable.ic_menu_timezone);
            case 3:
                return  context.getResources().getDrawable(R.drawable.ic_menu_settings);
            case 4:
                return  context.getResources().getDrawable(R.drawable.ic_menu_info);
        }
        return null;
    }

    /**
     * Keyed only by child position, so child 0 shows the same icon in every group.
     */
    private Drawable getChildIcon(int childPosition){

        switch (childPosition)
        {
            case 0:
                return  context.getResources().getDrawable(R.drawable.ic_menu_companylogo);
            case 1:
                return  context.getResources().getDrawable(R.drawable.ic_menu_signals);
            case 2:
                return  context.getResources().getDrawable(R.drawable.ic_menu_strategies);
            case 3:
                return  context.getResources().getDrawable(R.drawable.ic_menu_digest);
            case 4:
                return  context.getResources().getDrawable(R.drawable.ic_menu_converter);
        }
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        // Looks up the group's title, then that title's child list, then the entry at
        // childPosition.
        return this.childrenByGroup.get(this.groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        final String childText = (String) getChild(groupPosition, childPosition);

        // Inflates only when no recycled row is offered, and a reused row already has the child
        // layout, so only its text and icon are rewritten below.
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_item_drawer_child, null);
        }

        ImageView icon = (ImageView) convertView.findViewById(R.id.child_image);
        TextView textView = (TextView) convertView.findViewById(R.id.child_title);

        textView.setText(childText);

        icon.setImageDrawable(getChildIcon(childPosition));
        // An opaque white filter keeps each icon's transparency but paints its visible pixels
        // white, whatever colours the drawable has.
        icon.setColorFilter(Color.argb(255, 255, 255, 255));

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        // Uses the same two-step lookup as getChild, and the size tells the list how many child
        // rows to request for this group.
        return this.childrenByGroup.get(this.groups.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return this.groups.get(groupPosition);
    }

    @Override
    public int getGroupCount()
    {
        return this.groups.size();
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        String headerTitle = (String) getGroup(groupPosition);

        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_item_drawer_parent, null);
        }

        TextView lblListHeader = (TextView) convertView.findViewById(R.id.header_title);
        ImageView image = (ImageView)convertView.findViewById(R.id.header_image);
        ImageView arrowImageView = (ImageView)convertView.findViewById(R.id.iv_arrow);


        lblListHeader.setText(headerTitle);
        image.setImageDrawable(getGroupIcon(groupPosition));
        image.setColorFilter(Color.argb(255, 255, 255, 255));

        // Only group 1 shows an arrow, swapped between the expanded and collapsed drawables. Every
        // other header sets it to GONE, which matters because a recycled view may still show the
        // arrow left from group 1.
        if(groupPosition == 1)
        {
            arrowImageView.setVisibility(View.VISIBLE);
            arrowImageView.setImageDrawable(context.getResources().getDrawable(isExpanded ? R.drawable.drawer_arrow_expanded : R.drawable.drawer_arrow_collapsed));
        }
        else
        {
            arrowImageView.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds()
    {
        // Ids are positions and are not tied to content, so they cannot be stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }

}
