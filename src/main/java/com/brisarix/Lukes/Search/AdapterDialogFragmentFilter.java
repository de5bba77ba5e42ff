/*
 * Drives an expandable filter list in which each Group is a header with exactly one child row, and
 * that row holds a GridView of the group's Child options built by AdapterFilterChild. Tapping a
 * grid cell or the optional select-all cell stores the choice in five-slot per-group arrays,
 * renames and recolors the header, and sends a key, value and position to
 * OnFilterSelectionListener. notifyDataSetChanged then redraws every row from that state. When the
 * selected store category has id 3, choices in groups 0 and 2 also fire a dependent-load key, and
 * grid positions are turned into ids from the Connection lists. The shared chList field is set by
 * each getChild call and read later by the click handlers.
 */
package com.brisarix.Lukes.Search;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.CountryList;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.RegionList;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.StoreCategory;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.TypesList;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.UnitSizeList;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.VarietalsList;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Utility.Connection;
import com.brisarix.Lukes.Utility.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdapterDialogFragmentFilter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Headers in display order; getChild, getGroupView and the click handlers index it by group
     * position, and the handlers rename entries to the chosen value.
     */
    public ArrayList<Group> groups;
    int mSelectedIndex = -1;
    int mSelectAllIndex = -1;
    /**
     * Holds -1 for no choice. With five slots, a group position above 4 would throw
     * ArrayIndexOutOfBoundsException here and in the other five-slot arrays.
     */
    private int[] selectedIndexes = {-1, -1, -1, -1, -1};
    private int[] selectAllIndexes = {-1, -1, -1, -1, -1};
    /**
     * Options of the group most recently passed to getChild, or a one-element "Not Found" list for
     * an empty group; the click handlers read this field when tapped, not a copy taken at bind
     * time.
     */
    ArrayList<Child> chList;
    /**
     * Per group, the string "true" once a value has been chosen there, which makes getGroupView
     * color the header vivid instead of black; nothing in this class sets a slot back to "false".
     */
    String[] group_names = {"false", "false", "false", "false", "false"};
    /**
     * Keyed by the Connection.group_names entries, all -1 from the constructor; each selection
     * stores the group's select-all state as it was just before that selection.
     */
    HashMap<String, Integer> group_position_selected = new HashMap<String, Integer>();
    int page_name;

    /**
     * Set only when AppConstant.SelectedCategory is 0 or more; while it is null, the handlers skip
     * the category-3 branches.
     */
    StoreCategory storeCategory;
    List<TypesList> typesLists = new ArrayList<>();
    List<VarietalsList> varietalsLists = new ArrayList<>();
    List<UnitSizeList> unitSizeLists = new ArrayList<>();
    List<CountryList> countryLists = new ArrayList<>();
    List<RegionList> regionLists = new ArrayList<>();


    public AdapterDialogFragmentFilter(Context context, ArrayList<Group> groups, OnFilterSelectionListener onFilterSelectionListener, int page_name) {
        this.context = context;
        this.groups = groups;
        mSelectedIndex = -1;
        this.onFilterSelectionListener = onFilterSelectionListener;
        this.page_name = page_name;
        if (AppConstant.SelectedCategory >= 0) {
            // Requires AppConstant.SelectedStore to be set whenever SelectedCategory is
            // non-negative, with SelectedCategory a valid index into its categories.
            storeCategory = AppConstant.SelectedStore.getStoreCategories().get(AppConstant.SelectedCategory);
            typesLists = storeCategory.getTypesList();
            unitSizeLists = storeCategory.getUnitSizeList();
            countryLists = storeCategory.getCountryList();
        }
        for (int i = 0; i < Connection.group_names.length; i++) {
            group_position_selected.put(Connection.group_names[i], -1);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // An empty group yields a single "Not Found" child, so getChildView always has at least
        // one entry to inspect; either way chList is overwritten.
        if (groups.get(groupPosition).getItems().size() > 0)
            chList = groups.get(groupPosition).getItems();
        else {
            chList = new ArrayList<Child>();
            Child ch = new Child();
            ch.setName("Not Found");
            chList.add(ch);
        }
        return chList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final Child child = (Child) getChild(groupPosition, childPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.inflater_filter_child, null);
        }
        final TextView select_all = (TextView) convertView.findViewById(R.id.select_all);
        final GridView list = (GridView) convertView.findViewById(R.id.order_product_list);
        // Copied so the removals below trim only the grid's list and leave chList whole for the
        // click handlers.
        ArrayList<Child> modifiedlist = new ArrayList<>(chList);
        Log.d("Child", child.getName());
        // Groups 1 and 3 depend on an earlier choice; when they are empty, the placeholder is
        // removed, so the grid is empty and the toast tells the user what to pick first.
        if (groupPosition == 1 && childPosition == 0 && child.getName().equalsIgnoreCase("Not Found")) {
            Utility.ShowToast("Select Type First!", context);
            select_all.setVisibility(View.GONE);
            modifiedlist.remove(modifiedlist.size() - 1);
        } else if (groupPosition == 3 && childPosition == 0 && child.getName().equalsIgnoreCase("Not Found")) {
            Utility.ShowToast("Select Country First!", context);
            select_all.setVisibility(View.GONE);
            modifiedlist.remove(modifiedlist.size() - 1);
        } else if (chList.size() % 2 == 0) {
            select_all.setVisibility(View.GONE);
        } else {
            modifiedlist.remove(modifiedlist.size() - 1);
            select_all.setVisibility(View.VISIBLE);
        }
        // The tag is reset on each bind so a reused view carries this group's key, which the
        // handler checks before acting.
        select_all.setTag("" + Connection.group_names[groupPosition]);
        // selectAllIndexes holds, per group, 0 while select-all is active and -1 otherwise.
        if (selectAllIndexes[groupPosition] == 0) {
            select_all.setBackgroundColor(context.getResources().getColor(R.color.vivid_color));
            select_all.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            select_all.setBackgroundResource(R.drawable.login_textnbox);
            select_all.setTextColor(context.getResources().getColor(R.color.black_color));
        }
        select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag().equals(Connection.group_names[groupPosition])) {
                    mSelectedIndex = -1;
                    selectedIndexes[groupPosition] = -1;
                    // Acts only when select-all is not already active; a repeat tap just clears
                    // the grid selection and redraws.
                    if (selectAllIndexes[groupPosition] == -1) {
                        group_position_selected.put("" + Connection.group_names[groupPosition], selectAllIndexes[groupPosition]);
                        selectAllIndexes[groupPosition] = 0;
                        mSelectAllIndex = 0;
                        String value = chList.get(chList.size() - 1).getName();
                        groups.get(groupPosition).setName("" + value);
                        group_names[groupPosition] = "true";
                        // For category 3, select-all on group 0 sends TYPE_VARIETAL_LOAD with an
                        // empty value instead of the group key.
                        if (storeCategory != null && storeCategory.getCategoryId() == 3 && groupPosition == 0)
                            onFilterSelectionListener.onItemClick(AppConstant.STATIC_KEY.TYPE_VARIETAL_LOAD.getKey(), "", childPosition);
                        else
                            onFilterSelectionListener.onItemClick(Connection.group_names[groupPosition], value, childPosition);
                    }
                    notifyDataSetChanged();
                }
            }
        });

        // A fresh child adapter per bind carries the current selected index, since
        // AdapterFilterChild takes it only at construction.
        AdapterFilterChild obj = new AdapterFilterChild(context, modifiedlist, list, selectedIndexes[groupPosition]);
        list.setAdapter(obj);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The value starts as the option's name and is replaced by an id from this group's
                // Connection list at the same position. Category 3 maps groups 0 to 4 to type,
                // subtype, country, region and size ids; other categories map only group 0 to type
                // ids and group 1 to size ids, and any other group keeps the name. The grid drops
                // only the last entry, so grid positions line up with chList and these id lists.
                String value = chList.get(position).getName();
                if (storeCategory != null && storeCategory.getCategoryId() == 3) {
                    if (groupPosition == 0) {
                        // Groups 0 and 2 in category 3 trigger two callbacks: this dependent-load
                        // event first, then the group's own selection event below.
                        onFilterSelectionListener.onItemClick(AppConstant.STATIC_KEY.TYPE_VARIETAL_LOAD.getKey(), "" + position, position);
                        value = Connection.typesId.get(position).toString();
                    } else if (groupPosition == 1)
                    {
                        value = Connection.subtypeId.get(position).toString();
                    }else if (groupPosition == 2) {
                        onFilterSelectionListener.onItemClick(AppConstant.STATIC_KEY.COUNTRY_REGION_LOAD.getKey(), "" + position, position);
                        value = Connection.countryId.get(position).toString();
                    }  else if (groupPosition == 3)
                        value = Connection.regionId.get(position).toString();
                    else if (groupPosition == 4)
                        value = Connection.sizesId.get(position).toString();
                } else {
                    if (groupPosition == 0) {
                        value = Connection.typesId.get(position).toString();
                        Log.d("Value--Position", Connection.typesId.get(position) + "--" + Connection.types.get(position));
                    } else if (groupPosition == 1) {
                        value = Connection.sizesId.get(position).toString();
                        Log.d("Value--Position", Connection.sizesId.get(position) + "--" + Connection.sizes.get(position));
                    }
                }
                // The selected index is kept per group and passed to that group's
                // AdapterFilterChild to highlight that position.
                mSelectedIndex = position;
                selectedIndexes[groupPosition] = position;
                Log.d("GROUP & POSITION", groupPosition + "--" + position);
                groups.get(groupPosition).setName("" + chList.get(position).getName());
                group_names[groupPosition] = "true";
                // Stores the select-all state before it is cleared below, then reports the
                // selection; clearing it afterwards makes a grid choice replace any active
                // select-all.
                group_position_selected.put("" + Connection.group_names[groupPosition], selectAllIndexes[groupPosition]);
                onFilterSelectionListener.onItemClick(Connection.group_names[groupPosition], value, position);
                mSelectAllIndex = -1;
                selectAllIndexes[groupPosition] = -1;
                // Restyles the select-all cell at once to match the cleared state;
                // notifyDataSetChanged then redraws all rows.
                select_all.setBackgroundResource(R.drawable.login_textnbox);
                select_all.setTextColor(context.getResources().getColor(R.color.black_color));
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    public int dpToPx(int dp, Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Scales by xdpi over the 160 baseline rather than by density; with xdpi 320, 10 dp
        // becomes Math.round(10 * 2.0) = 20 px.
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        groups.get(groupPosition).getItems();
        // each group shows its items in a single grid child
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, final ViewGroup parent) {
        Group g = (Group) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.inflater_filter_group, null);
        }

        TextView tv = (TextView) convertView.findViewById(R.id.product_category);
        tv.setText(g.getName());
        // The header turns vivid once the group has a choice and stays black otherwise.
        if (group_names[groupPosition].equalsIgnoreCase("false"))
            tv.setTextColor(context.getResources().getColor(R.color.black_color));
        else
            tv.setTextColor(context.getResources().getColor(R.color.vivid_color));
        final ImageView expend = (ImageView) convertView.findViewById(R.id.group_indicator);
        // Expanded groups show the up arrow; collapsed ones show the down arrow tinted with
        // AppConstant.iconColor.
        if (isExpanded)
            expend.setImageResource(R.drawable.up_arrow);
        else
            expend.setImageDrawable(Utility.setDrawable(context, R.drawable.down_arrow, AppConstant.iconColor));

        expend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggles using the isExpanded value from this bind; the parent must be an
                // ExpandableListView for these casts to succeed, and expandGroup animates.
                if (isExpanded) {
                    ((ExpandableListView) parent).collapseGroup(groupPosition);
                    expend.setImageResource(R.drawable.up_arrow);
                } else {
                    ((ExpandableListView) parent).expandGroup(groupPosition, true);
                    expend.setImageDrawable(Utility.setDrawable(context, R.drawable.down_arrow, AppConstant.iconColor));
                }
            }
        });

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Set in the constructor; every grid or select-all choice is reported to it.
     */
    OnFilterSelectionListener onFilterSelectionListener;

}
