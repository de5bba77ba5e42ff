/*
 * Backs a filter dialog as an expandable list in which every group has exactly one child row, and
 * that row holds a grid of options. A tap on an option or on the select-all label renames the
 * group header to the choice, marks the group as chosen, updates per-group selection arrays and
 * tells the listener a key and a value, where the value is usually an id looked up by position in
 * Connection's lists. All click handlers mutate the shared arrays and then call
 * notifyDataSetChanged, so highlights and header colours are rebuilt from that state. For store
 * category 3, taps in groups 0 and 2 also send load events first so that the dependent group can
 * be refilled.
 */
package com.brisarix.BottleCapp.Search;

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

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Projo.StoreSettingsProjo.CountryList;
import com.brisarix.BottleCapp.Projo.StoreSettingsProjo.RegionList;
import com.brisarix.BottleCapp.Projo.StoreSettingsProjo.StoreCategory;
import com.brisarix.BottleCapp.Projo.StoreSettingsProjo.TypesList;
import com.brisarix.BottleCapp.Projo.StoreSettingsProjo.UnitSizeList;
import com.brisarix.BottleCapp.Projo.StoreSettingsProjo.VarietalsList;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Utility.Connection;
import com.brisarix.BottleCapp.Utility.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for expandable list
 */

public class AdapterDialogFragmentFilter extends BaseExpandableListAdapter {

    private Context context;

    /**
     * Each group supplies its header text, which a selection overwrites, and its option items.
     */
    public ArrayList<Group> groups;
    /**
     * Set by every getChild call to the options of the group asked for or to a one-item
     * placeholder; click handlers read it when tapped, so they see the list from the most recent
     * getChild call.
     */
    ArrayList<Child> chList;
    int mSelectedIndex = -1,
            mSelectAllIndex = -1;
    /**
     * One slot per group, -1 meaning no pick; with room for five groups, a sixth group would throw
     * ArrayIndexOutOfBoundsException in getChildView.
     */
    private int[] selectedIndexes = {-1, -1, -1, -1, -1};
    private int[] selectAllIndexes = {-1, -1, -1, -1, -1};

    /**
     * Strings "true"/"false" per group; getGroupView colours a header vivid for any value other
     * than "false".
     */
    String[] group_names = {"false",
            "false",
            "false",
            "false",
            "false",};
    /**
     * Keyed by Connection's group keys; each entry starts at -1 and, on a pick, receives that
     * group's select-all value from just before the click.
     */
    HashMap<String, Integer> group_position_selected = new HashMap<>();
    List<TypesList> typesLists = new ArrayList<>();
    List<VarietalsList> varietalsLists = new ArrayList<>();
    List<UnitSizeList> unitSizeLists = new ArrayList<>();
    List<CountryList> countryLists = new ArrayList<>();
    List<RegionList> regionLists = new ArrayList<>();
    StoreCategory storeCategory;
    OnFilterSelectionListener onFilterSelectionListener;
    int page_name;

    public AdapterDialogFragmentFilter(Context context, ArrayList<Group> groups, OnFilterSelectionListener mListener, int page_name) {
        this.context = context;
        this.groups = groups;
        this.mSelectedIndex = -1;
        this.onFilterSelectionListener = mListener;
        this.page_name = page_name;
        // With a negative category, storeCategory stays null and the lists stay empty, and both
        // click handlers then take the path for categories other than 3.
        if (AppConstant.SelectedCategory >= 0) {
            // Needs AppConstant.SelectedStore to be set and the selected category index to be
            // within its category list.
            this.storeCategory = AppConstant.SelectedStore.getStoreCategories().get(AppConstant.SelectedCategory);
            typesLists = storeCategory.getTypesList();
            unitSizeLists = storeCategory.getUnitSizeList();
            countryLists = storeCategory.getCountryList();
        }
        // Seeds every known group key with -1, so each group starts with no recorded selection.
        for (int i = 0; i < Connection.group_names.length; i++) {
            this.group_position_selected.put(Connection.group_names[i], -1);
        }

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // An empty group yields a one-item placeholder list named "Not Found"; in both cases
        // chList becomes the list whose item is returned.
        if (groups.get(groupPosition).getItems().size() > 0) {
            this.chList = groups.get(groupPosition).getItems();
        } else {
            chList = new ArrayList<Child>();
            Child ch = new Child();
            ch.setName("Not Found");
            chList.add(ch);
        }
        return chList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which hasStableIds reports as stable.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // The call to getChild also sets chList, which the rest of this method and both click
        // handlers rely on.
        final Child child = (Child) getChild(groupPosition, childPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.inflater_filter_child, null);
        }

        final TextView selectAll = (TextView) convertView.findViewById(R.id.select_all);
        final GridView list = (GridView) convertView.findViewById(R.id.order_product_list);
        // Working on a copy lets the grid drop the placeholder or the select-all entry while
        // chList keeps them for lookups by position.
        ArrayList<Child> modifiedlist = new ArrayList<>(chList);
        Log.d("Child", child.getName());
        // Group 1 with no items (no type chosen yet) and group 3 with no items (no country chosen
        // yet) show a toast, hide select-all and remove the placeholder, so the grid is empty.
        if (groupPosition == 1 && childPosition == 0 && child.getName().equalsIgnoreCase("Not Found")) {
            Utility.ShowToast("Select Type First!", context);
            selectAll.setVisibility(View.GONE);
            modifiedlist.remove(modifiedlist.size() - 1);
        } else if (groupPosition == 3 && childPosition == 0 && child.getName().equalsIgnoreCase("Not Found")) {
            Utility.ShowToast("Select Country First!", context);
            selectAll.setVisibility(View.GONE);
            modifiedlist.remove(modifiedlist.size() - 1);
        } else {
            // An odd-sized list carries the "select all" entry as its last item
            if (chList.size() % 2 == 0) {
                // For example, five items show four grid cells plus the select-all label, whose
                // header text becomes the fifth item's name; four items show all four with no
                // label.
                selectAll.setVisibility(View.GONE);
            } else {
                modifiedlist.remove(modifiedlist.size() - 1);
                selectAll.setVisibility(View.VISIBLE);
            }
        }

        // The tag is reset on every bind because a recycled child view may arrive carrying another
        // group's tag.
        selectAll.setTag(Connection.group_names[groupPosition] + "");
        // selectAllIndexes holds, per group, 0 while select-all is active and -1 otherwise.
        if (selectAllIndexes[groupPosition] == 0) {
            selectAll.setBackgroundColor(context.getResources().getColor(R.color.vivid_color));
            selectAll.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            selectAll.setBackgroundResource(R.drawable.login_textnbox);
            selectAll.setTextColor(context.getResources().getColor(R.color.black_color));
        }
        selectAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.getTag().equals(Connection.group_names[groupPosition])) {
                    mSelectedIndex = -1;
                    selectedIndexes[groupPosition] = -1;
                    // Only acts when select-all is not already active; a second tap clears the
                    // single pick and redraws but sends nothing.
                    if (selectAllIndexes[groupPosition] == -1) {
                        group_position_selected.put(Connection.group_names[groupPosition] + "", selectAllIndexes[groupPosition]);
                        selectAllIndexes[groupPosition] = 0;
                        mSelectAllIndex = 0;
                        // The last entry of chList is the one hidden from the grid and stands for
                        // "all".
                        String value = chList.get(chList.size() - 1).getName();
                        groups.get(groupPosition).setName(value + "");
                        group_names[groupPosition] = "true";

                        // For category 3, select-all in group 0 sends the varietal-load key with
                        // an empty value instead of the group's own key.
                        if (storeCategory != null && storeCategory.getCategoryId() == 3 && groupPosition == 0) {
                            onFilterSelectionListener.onItemClick(AppConstant.STATIC_KEY.TYPE_VARIETAL_LOAD.getKey(),
                                    "", childPosition);
                        } else {
                            onFilterSelectionListener.onItemClick(Connection.group_names[groupPosition],
                                    value, childPosition);
                        }
                    }
                    notifyDataSetChanged();
                }
            }
        });
        // The selected index is kept per group, so each grid highlights only its own pick.
        AdapterFilterChild obj = new AdapterFilterChild(context, modifiedlist,
                list, selectedIndexes[groupPosition]);
        list.setAdapter(obj);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The value starts as the shown name and is replaced by an id taken from a
                // Connection list at the same position, so those lists must follow the grid's
                // order.
                String value = chList.get(position).getName();

                // Category 3 groups are types, subtypes, country, region and sizes in that order;
                // groups 0 and 2 first send a load event with the position as text, then the group
                // event below.
                if (storeCategory != null && storeCategory.getCategoryId() == 3) {
                    if (groupPosition == 0) {
                        onFilterSelectionListener.onItemClick(AppConstant.STATIC_KEY.TYPE_VARIETAL_LOAD.getKey(),
                                position + "", position);
                        value = Connection.typesId.get(position).toString();
                    } else if (groupPosition == 1) {
                        value = Connection.subtypeId.get(position).toString();
                    } else if (groupPosition == 2) {
                        onFilterSelectionListener.onItemClick(AppConstant.STATIC_KEY.COUNTRY_REGION_LOAD.getKey(),
                                position + "", position);
                        value = Connection.countryId.get(position).toString();
                    } else if (groupPosition == 3) {
                        value = Connection.regionId.get(position).toString();
                    } else if (groupPosition == 4) {
                        value = Connection.sizesId.get(position).toString();
                    }
                } else {
                    // In other categories only group 0 (types) and group 1 (sizes) map to ids; any
                    // other group sends the shown name.
                    if (groupPosition == 0) {
                        value = Connection.typesId.get(position).toString();
                        Log.d("Value--Position", Connection.typesId.get(position) + "--" +
                                Connection.types.get(position));
                    } else if (groupPosition == 1) {
                        value = Connection.sizesId.get(position).toString();
                        Log.d("Value--Position", Connection.sizesId.get(position) + "--" +
                                Connection.sizes.get(position));
                    }
                }

                mSelectedIndex = position;
                selectedIndexes[groupPosition] = position;
                Log.d("GROUP & POSITION", groupPosition + "--" + position);
                // The header now shows the picked option's name.
                groups.get(groupPosition).setName(chList.get(position).getName() + "");
                group_names[groupPosition] = "true";
                // Records the select-all value from before this click, which is then cleared
                // below.
                group_position_selected.put(Connection.group_names[groupPosition] + "", selectAllIndexes[groupPosition]);
                onFilterSelectionListener.onItemClick(Connection.group_names[groupPosition],
                        value, position);
                // A single pick ends select-all; the label is restyled at once and
                // notifyDataSetChanged redraws the rest.
                mSelectAllIndex = -1;
                selectAllIndexes[groupPosition] = -1;
                selectAll.setBackgroundResource(R.drawable.login_textnbox);
                selectAll.setTextColor(context.getResources().getColor(R.color.black_color));
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public int dpToPx(int dp, Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // DENSITY_DEFAULT is 160, so on a screen with an xdpi of 320, 10 dp becomes 20 px.
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        groups.get(groupPosition).getItems();
        // Always one child, the row that holds the whole option grid, whatever the item count.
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

        final Group group = (Group) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inf.inflate(R.layout.inflater_filter_group, null);
        }

        TextView tv = (TextView) convertView.findViewById(R.id.product_category);
        tv.setText(group.getName());
        // A header turns vivid once its group has had a pick or a select-all.
        if (group_names[groupPosition].equalsIgnoreCase("false"))
            tv.setTextColor(context.getResources().getColor(R.color.black_color));
        else
            tv.setTextColor(context.getResources().getColor(R.color.vivid_color));
        final ImageView expend = (ImageView) convertView.findViewById(R.id.group_indicator);
        // Expanded groups show the plain up arrow; collapsed groups show the down arrow tinted
        // with the app's icon colour.
        if (isExpanded)
            expend.setImageResource(R.drawable.up_arrow);
        else
            expend.setImageDrawable(Utility.setDrawable(context, R.drawable.down_arrow, AppConstant.iconColor));

        expend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggles using the expansion state captured at bind time; the parent must be an
                // ExpandableListView for these casts to succeed.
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

}
