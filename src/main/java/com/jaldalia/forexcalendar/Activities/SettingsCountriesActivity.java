/*
 * Shows a settings list of nine group rows followed by one row per country, and stores the user's
 * filter through FilterPrefs as a group name plus a comma-separated list of country codes.
 * onCreate sets up the toolbar and list, loads the country table, builds the rows from the saved
 * prefs, then attaches an adapter that holds the same list object as the activity. A tap goes from
 * the view holder to onItemClicked, which rewrites the rows' selected flags, writes both prefs,
 * re-reads them through restoreSelection and redraws. Indices 0-8 are fixed group slots used by
 * onBindViewHolder, onItemClicked and restoreSelection, so the row order built in buildItems must
 * stay in step with them.
 */
package com.jaldalia.forexcalendar.Activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldalia.forexcalendar.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import settings.FilterPrefs;
import models.CountryEntry;
import models.CountryOption;

public class SettingsCountriesActivity extends AppCompatActivity {
    /**
     * Created in setupRecyclerView; onItemClicked calls notifyDataSetChanged on it, so it must
     * exist before any row can be tapped.
     */
    CountryAdapter adapter;
    /**
     * Shared row list: indices 0-8 are the group rows and index 9 onward are the country rows, in
     * the order of countryEntries. The adapter keeps this exact list, so flag changes made here
     * show after a notify.
     */
    public ArrayList<CountryOption> items = new ArrayList<>();
    /**
     * Title colour for country rows that are not selected.
     */
    private static String mutedColor = "#8E9AAC";
    private Toolbar toolbar;
    private RecyclerView countriesRecycler;
    /**
     * Filled by loadCountryEntries and read by buildItems, which would fail on a null array if it
     * ran first.
     */
    private CountryEntry[] countryEntries;

    /**
     * Needs countriesRecycler from initViews and the rows from buildItems.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        countriesRecycler.setLayoutManager(layoutManager);
        adapter = new CountryAdapter();
        countriesRecycler.setAdapter(adapter);
        // Hands over the activity's list itself rather than a copy, so later edits to items reach
        // the adapter.
        adapter.setItems(items);
    }

    /**
     * Inflates the layout first, because the findViewById calls below only work once the content
     * view is set.
     */
    private void initViews() {
        setContentView(R.layout.activity_country_settings);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The up arrow enabled here is handled in onOptionsItemSelected.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setTitle(getApplicationContext().getResources().getString(R.string.filter));
        }
        countriesRecycler = findViewById(R.id.countriesRecyclerView);
    }


    /**
     * Inner class so that it can read mutedColor and getResources and pass clicks to onItemClicked
     * on the enclosing activity.
     */
    public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {
        /**
         * This initial empty list is replaced by the activity's list in setItems.
         */
        ArrayList<CountryOption> items = new ArrayList<>();

        private CountryOption getItem(int pos) {
            return items.get(pos);
        }

        @Override
        public int getItemCount() {
            // Returns 0 only when setItems was given null.
            if (items != null)
                return items.size();
            else
                return 0;
        }

        @Override
        public long getItemId(int position) {
            // The id is the row object's hashCode widened to long.
            return getItem(position).hashCode();
        }

        /**
         * Clears the adapter's previous list, then points the adapter at the given list, so both
         * the adapter and the caller hold the same object from then on.
         */
        void setItems(ArrayList<CountryOption> items) {
            if (this.items != null)
                this.items.clear();
            else
                this.items = new ArrayList<CountryOption>();
            this.items = items;
            // Redraws every row, because the whole list has been replaced.
            notifyDataSetChanged();
        }


        @Override
        public void onBindViewHolder(CountryViewHolder holder, int position) {
            CountryOption item = getItem(position);
            holder.titleView.setText(item.title);
            // Rows 0-8 are group rows and are always white. A country row is white only when
            // selected and muted otherwise.
            holder.titleView.setTextColor(item.selected || holder.getAdapterPosition() <= 8 ? Color.WHITE : Color.parseColor(mutedColor));
            // Group rows carry a subtitle; a country row with a null or empty subtitle hides the
            // view so it takes no space.
            if (item.subtitle != null && !item.subtitle.isEmpty()) {
                holder.subtitleView.setVisibility(View.VISIBLE);
                holder.subtitleView.setText(item.subtitle);
            } else {
                holder.subtitleView.setVisibility(View.GONE);
            }
            // Only country rows have a code, so group rows never show a flag.
            if (item.code != null && !item.code.isEmpty()) {
                holder.flagView.setVisibility(View.VISIBLE);
                // Resolves a drawable by name at run time, for example code "jp" gives "flag_jp".
                // getIdentifier returns 0 when no drawable has that name.
                int resId = getResources().getIdentifier("com.jaldalia.forexcalendar:drawable/flag_" + item.code, null, null);
                holder.flagView.setImageResource(resId);
            } else {
                holder.flagView.setVisibility(View.GONE);
            }
            // The check mark follows the selected flag for group and country rows alike.
            if (item.selected)
                holder.checkView.setVisibility(View.VISIBLE);
            else
                holder.checkView.setVisibility(View.GONE);
        }

        @Override
        public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_country_settings, parent, false);
            return new CountryViewHolder(v);
        }

        class CountryViewHolder extends RecyclerView.ViewHolder {
            ImageView flagView, checkView;
            TextView titleView, subtitleView;

            CountryViewHolder(View v) {
                super(v);
                flagView = v.findViewById(R.id.ivFlag);
                checkView = v.findViewById(R.id.iv_checkbox);
                titleView = v.findViewById(R.id.tv_title);
                subtitleView = v.findViewById(R.id.tv_subtitle);
                // The listener is set once per holder, and the position is read when the click
                // happens, so recycled holders report their current row.
                v.setOnClickListener(view -> onRowClicked(view));
            }

            private void onRowClicked(View view) {
                // getAdapterPosition can return NO_POSITION while the list is changing;
                // onItemClicked drops that case.
                onItemClicked(getAdapterPosition());
            }
        }
    }

    /**
     * Updates the rows' flags for the tapped row, saves GROUP_KEY and COUNTRIES_KEY, then rebuilds
     * all flags from those prefs so that the list shows what was saved.
     */
    public void onItemClicked(int position) {
        // NO_POSITION (-1) is ignored. It is not a valid index into items.
        if (position == RecyclerView.NO_POSITION)
            return;
        // Each tap opens a new FilterPrefs; restoreSelection opens another and reads back what is
        // written here.
        FilterPrefs filterPrefs = new FilterPrefs(this);
        // Rows 0-8 are group options; tapping an already selected group resets the filter
        if (!items.get(position).selected || position > 8) {
            // group is what gets saved; it stays all_countries unless at least one code is
            // collected below.
            String group = "all_countries";
            // Stays choose_countries for row 8 and for any single-country tap, so toggling one
            // country switches the filter to a manual choice.
            String selectedGroup = "choose_countries";
            if (position == 0) { //all countries!
                selectedGroup = "all_countries";
                // Holds the same codes, in the same order, as loadCountryEntries, so every country
                // row ends up selected.
                List<String> list = Arrays.asList("ae", "ar", "at", "au", "be", "bg", "bh", "br", "bw", "ca", "ch", "cl", "cn", "co", "cr", "cy", "cz", "de", "dk", "ec", "ee", "eg", "es", "eu", "fi", "fr", "gb", "gr", "hk", "hr", "hu", "id", "ie", "il", "in", "is", "it", "jo", "jp", "ke", "kr", "kw", "lb", "lk", "lt", "lu", "lv", "ma", "mt", "mu", "mw", "mx", "my", "na", "nl", "no", "nz", "om", "pe", "ph", "pk", "pl", "ps", "pt", "qa", "ro", "ru", "rw", "sa", "se", "sg", "si", "sk", "th", "tn", "tr", "tw", "tz", "ua", "us", "ve", "vn", "za", "zw");
                // Starts at 9 to skip the group rows. Each country row is cleared first, so
                // countries from the previous group do not remain.
                for (int i = 9; i < items.size(); i++) {
                    items.get(i).selected = false;
                    // indexOf above -1 means the code is in the region list. Region codes with no
                    // row, such as "af" in the Asia list, never match and have no effect.
                    if (list.indexOf(items.get(i).code) > -1) {
                        items.get(i).selected = true;
                    }
                }
            } else if (position == 1) { //all asia!
                selectedGroup = "all_asia";
                // Same reset-then-match pattern as above. Only the rows whose codes appear here
                // stay selected.
                List<String> list = Arrays.asList("af", "am", "az", "bd", "bt", "io", "bn", "kh", "cn", "cx", "cc", "cy", "ge", "hk", "in", "id", "ir", "jp", "kz", "kp", "kr", "kg", "la", "mo", "my", "mv", "mn", "mm", "np", "pk", "ps", "ph", "sg", "lk", "tw", "tj", "th", "tl", "tr", "tm", "uz", "vn");
                for (int i = 9; i < items.size(); i++) {
                    items.get(i).selected = false;
                    if (list.indexOf(items.get(i).code) > -1) {
                        items.get(i).selected = true;
                    }
                }
            } else if (position == 2) { //all europe!
                selectedGroup = "all_europe";
                // Includes "eu" as well as single countries, so the "eu" row is selected with the
                // Europe group.
                List<String> list = Arrays.asList("ax", "al", "ad", "at", "by", "be", "ba", "bg", "hr", "cz", "dk", "ee", "eu", "fo", "fi", "fr", "de", "gi", "gr", "gg", "va", "hu", "is", "ie", "im", "it", "je", "lv", "li", "lt", "lu", "mk", "mt", "md", "mc", "me", "nl", "no", "pl", "pt", "ro", "ru", "sm", "rs", "sk", "si", "es", "sj", "se", "ch", "ua", "gb");
                for (int i = 9; i < items.size(); i++) {
                    items.get(i).selected = false;
                    if (list.indexOf(items.get(i).code) > -1) {
                        items.get(i).selected = true;
                    }
                }
            } else if (position == 3) { //all africa!
                selectedGroup = "all_africa";
                List<String> list = Arrays.asList("dz", "ao", "bj", "bw", "bf", "bi", "cm", "cv", "cf", "td", "km", "cd", "cg", "ci", "dj", "eg", "gq", "er", "et", "ga", "gm", "gh", "gn", "gw", "ke", "ls", "lr", "ly", "mg", "mw", "ml", "mr", "mu", "yt", "ma", "mz", "na", "ne", "ng", "re", "rw", "sh", "st", "sn", "sc", "sl", "so", "za", "sd", "sz", "tz", "tg", "tn", "ug", "eh", "zm", "zw");
                for (int i = 9; i < items.size(); i++) {
                    items.get(i).selected = false;
                    if (list.indexOf(items.get(i).code) > -1) {
                        items.get(i).selected = true;
                    }
                }
            } else if (position == 4) { //all oceania!
                selectedGroup = "all_oceania";
                // Of the country rows, only au and nz match this list, so the Oceania group
                // selects just those two.
                List<String> list = Arrays.asList("as", "au", "ck", "fj", "pf", "gu", "ki", "mh", "fm", "nr", "nc", "nz", "nu", "nf", "mp", "pw", "pg", "pn", "ws", "sb", "tk", "to", "tv", "um", "vu", "wf");
                for (int i = 9; i < items.size(); i++) {
                    items.get(i).selected = false;
                    if (list.indexOf(items.get(i).code) > -1) {
                        items.get(i).selected = true;
                    }
                }
            } else if (position == 5) { //all north america
                selectedGroup = "all_na";
                List<String> list = Arrays.asList("ai", "ag", "aw", "bs", "bb", "bz", "bm", "vg", "ca", "ky", "cr", "cu", "dm", "do", "sv", "gl", "gd", "gp", "gt", "ht", "hn", "jm", "mq", "mx", "ms", "an", "ni", "pa", "pr", "bl", "kn", "lc", "mf", "pm", "vc", "tt", "tc", "us", "vi");
                for (int i = 9; i < items.size(); i++) {
                    items.get(i).selected = false;
                    if (list.indexOf(items.get(i).code) > -1) {
                        items.get(i).selected = true;
                    }
                }
            } else if (position == 6) { //all south america
                selectedGroup = "all_sa";
                // Matches the ar, br, cl, co, ec, pe and ve rows.
                List<String> list = Arrays.asList("ar", "bo", "br", "cl", "co", "ec", "fk", "gf", "gy", "py", "pe", "sr", "uy", "ve");
                for (int i = 9; i < items.size(); i++) {
                    items.get(i).selected = false;
                    if (list.indexOf(items.get(i).code) > -1) {
                        items.get(i).selected = true;
                    }
                }
            } else if (position == 7) { //all middle east
                selectedGroup = "all_me";
                // Matches the ae, bh, il, jo, kw, lb, om, qa and sa rows.
                List<String> list = Arrays.asList("bh", "iq", "il", "jo", "kw", "lb", "om", "qa", "sa", "sy", "ae", "ye");
                for (int i = 9; i < items.size(); i++) {
                    items.get(i).selected = false;
                    if (list.indexOf(items.get(i).code) > -1) {
                        items.get(i).selected = true;
                    }
                }
            } else if (position != 8) {
                // A country row flips its own flag. For example, with all_asia active, tapping
                // "us" saves the Asia rows plus us under choose_countries.
                items.get(position).selected = !items.get(position).selected;
            }
            // Builds a comma-separated list from the selected rows that have a code; the code
            // check leaves out the group rows.
            String countries = "";
            for (CountryOption countryOption : items) {
                if (countryOption.code != null && !countryOption.code.isEmpty()) {
                    if (countryOption.selected) {
                        countries = countries + countryOption.code + ",";
                    }
                }
            }
            // An empty selection falls back to the all-countries group
            if (countries.equals("")) {
                filterPrefs.putString(FilterPrefs.COUNTRIES_KEY, FilterPrefs.NO_COUNTRIES);
            } else {
                // Removes the trailing comma, so "au,nz," becomes "au,nz".
                countries = countries.substring(0, countries.length() - 1);
                filterPrefs.putString(FilterPrefs.COUNTRIES_KEY, countries);
                // The tapped group is saved only when at least one code was collected.
                group = selectedGroup;
            }
            // Written in both branches above, so GROUP_KEY and COUNTRIES_KEY are always saved
            // together.
            filterPrefs.putString(FilterPrefs.GROUP_KEY, group);
        } else {
            // Tapping the group row that is already active lands here and resets both keys.
            filterPrefs.putString(FilterPrefs.GROUP_KEY, FilterPrefs.DEFAULT_GROUP);
            filterPrefs.putString(FilterPrefs.COUNTRIES_KEY, FilterPrefs.NO_COUNTRIES);
        }
        // Sets the flags of rows 0-8 from the saved group and the country flags from the saved
        // codes, so the screen matches the prefs instead of the tap.
        restoreSelection();
        // Redraws every row, because any number of flags may have changed.
        adapter.notifyDataSetChanged();
    }

    /**
     * The array order sets the order of the country rows from index 9 onward. Each name is a
     * localised string resource keyed by its code.
     */
    public void loadCountryEntries() {
        countryEntries = new CountryEntry[]{new CountryEntry("ae", getResources().getString(R.string.country_ae)),
                new CountryEntry("ar", getResources().getString(R.string.country_ar)),
                new CountryEntry("at", getResources().getString(R.string.country_at)),
                new CountryEntry("au", getResources().getString(R.string.country_au)),
                new CountryEntry("be", getResources().getString(R.string.country_be)),
                new CountryEntry("bg", getResources().getString(R.string.country_bg)),
                new CountryEntry("bh", getResources().getString(R.string.country_bh)),
                new CountryEntry("br", getResources().getString(R.string.country_br)),
                new CountryEntry("bw", getResources().getString(R.string.country_bw)),
                new CountryEntry("ca", getResources().getString(R.string.country_ca)),
                new CountryEntry("ch", getResources().getString(R.string.country_ch)),
                new CountryEntry("cl", getResources().getString(R.string.country_cl)),
                new CountryEntry("cn", getResources().getString(R.string.country_cn)),
                new CountryEntry("co", getResources().getString(R.string.country_co)),
                new CountryEntry("cr", getResources().getString(R.string.country_cr)),
                new CountryEntry("cy", getResources().getString(R.string.country_cy)),
                new CountryEntry("cz", getResources().getString(R.string.country_cz)),
                new CountryEntry("de", getResources().getString(R.string.country_de)),
                new CountryEntry("dk", getResources().getString(R.string.country_dk)),
                new CountryEntry("ec", getResources().getString(R.string.country_ec)),
                new CountryEntry("ee", getResources().getString(R.string.country_ee)),
                new CountryEntry("eg", getResources().getString(R.string.country_eg)),
                new CountryEntry("es", getResources().getString(R.string.country_es)),
                new CountryEntry("eu", getResources().getString(R.string.country_eu)),
                new CountryEntry("fi", getResources().getString(R.string.country_fi)),
                new CountryEntry("fr", getResources().getString(R.string.country_fr)),
                new CountryEntry("gb", getResources().getString(R.string.country_gb)),
                new CountryEntry("gr", getResources().getString(R.string.country_gr)),
                new CountryEntry("hk", getResources().getString(R.string.country_hk)),
                new CountryEntry("hr", getResources().getString(R.string.country_hr)),
                new CountryEntry("hu", getResources().getString(R.string.country_hu)),
                new CountryEntry("id", getResources().getString(R.string.country_id)),
                new CountryEntry("ie", getResources().getString(R.string.country_ie)),
                new CountryEntry("il", getResources().getString(R.string.country_il)),
                new CountryEntry("in", getResources().getString(R.string.country_in)),
                new CountryEntry("is", getResources().getString(R.string.country_is)),
                new CountryEntry("it", getResources().getString(R.string.country_it)),
                new CountryEntry("jo", getResources().getString(R.string.country_jo)),
                new CountryEntry("jp", getResources().getString(R.string.country_jp)),
                new CountryEntry("ke", getResources().getString(R.string.country_ke)),
                new CountryEntry("kr", getResources().getString(R.string.country_kr)),
                new CountryEntry("kw", getResources().getString(R.string.country_kw)),
                new CountryEntry("lb", getResources().getString(R.string.country_lb)),
                new CountryEntry("lk", getResources().getString(R.string.country_lk)),
                new CountryEntry("lt", getResources().getString(R.string.country_lt)),
                new CountryEntry("lu", getResources().getString(R.string.country_lu)),
                new CountryEntry("lv", getResources().getString(R.string.country_lv)),
                new CountryEntry("ma", getResources().getString(R.string.country_ma)),
                new CountryEntry("mt", getResources().getString(R.string.country_mt)),
                new CountryEntry("mu", getResources().getString(R.string.country_mu)),
                new CountryEntry("mw", getResources().getString(R.string.country_mw)),
                new CountryEntry("mx", getResources().getString(R.string.country_mx)),
                new CountryEntry("my", getResources().getString(R.string.country_my)),
                new CountryEntry("na", getResources().getString(R.string.country_na)),
                new CountryEntry("nl", getResources().getString(R.string.country_nl)),
                new CountryEntry("no", getResources().getString(R.string.country_no)),
                new CountryEntry("nz", getResources().getString(R.string.country_nz)),
                new CountryEntry("om", getResources().getString(R.string.country_om)),
                new CountryEntry("pe", getResources().getString(R.string.country_pe)),
                new CountryEntry("ph", getResources().getString(R.string.country_ph)),
                new CountryEntry("pk", getResources().getString(R.string.country_pk)),
                new CountryEntry("pl", getResources().getString(R.string.country_pl)),
                new CountryEntry("ps", getResources().getString(R.string.country_ps)),
                new CountryEntry("pt", getResources().getString(R.string.country_pt)),
                new CountryEntry("qa", getResources().getString(R.string.country_qa)),
                new CountryEntry("ro", getResources().getString(R.string.country_ro)),
                new CountryEntry("ru", getResources().getString(R.string.country_ru)),
                new CountryEntry("rw", getResources().getString(R.string.country_rw)),
                new CountryEntry("sa", getResources().getString(R.string.country_sa)),
                new CountryEntry("se", getResources().getString(R.string.country_se)),
                new CountryEntry("sg", getResources().getString(R.string.country_sg)),
                new CountryEntry("si", getResources().getString(R.string.country_si)),
                new CountryEntry("sk", getResources().getString(R.string.country_sk)),
                new CountryEntry("th", getResources().getString(R.string.country_th)),
                new CountryEntry("tn", getResources().getString(R.string.country_tn)),
                new CountryEntry("tr", getResources().getString(R.string.country_tr)),
                new CountryEntry("tw", getResources().getString(R.string.country_tw)),
                new CountryEntry("tz", getResources().getString(R.string.country_tz)),
                new CountryEntry("ua", getResources().getString(R.string.country_ua)),
                new CountryEntry("us", getResources().getString(R.string.country_us)),
                new CountryEntry("ve", getResources().getString(R.string.country_ve)),
                new CountryEntry("vn", getResources().getString(R.string.country_vn)),
                new CountryEntry("za", getResources().getString(R.string.country_za)),
                new CountryEntry("zw", getResources().getString(R.string.country_zw))};
    }

    /**
     * Assumes buildItems has already added at least the nine group rows; with fewer, items.get
     * throws. At most one group row ends up selected, and none if the saved group matches no name
     * here.
     */
    public void restoreSelection() {
        FilterPrefs filterPrefs = new FilterPrefs(this);
        String group = filterPrefs.getString(FilterPrefs.GROUP_KEY);
        items.get(0).selected = group.equals("all_countries");
        items.get(1).selected = group.equals("all_asia");
        items.get(2).selected = group.equals("all_europe");
        items.get(3).selected = group.equals("all_africa");
        items.get(4).selected = group.equals("all_oceania");
        items.get(5).selected = group.equals("all_na");
        items.get(6).selected = group.equals("all_sa");
        items.get(7).selected = group.equals("all_me");
        items.get(8).selected = group.equals("choose_countries");
        String savedCountries = filterPrefs.getString(FilterPrefs.COUNTRIES_KEY);
        // Splits the saved list on commas, for example "au,nz" gives ["au", "nz"]. contains then
        // tests exact codes, so a code appears or not, with no partial match.
        List<String> country_array_list = new ArrayList<String>(Arrays.asList(savedCountries.split(",")));
        // Country rows start at index 9, matching the loops in onItemClicked.
        for (int i = 9; i < items.size(); i++) {
            items.get(i).selected = country_array_list.contains(items.get(i).code);
        }
    }

    /**
     * Appends rows and never clears items, so a second call would add a duplicate set of rows. It
     * needs countryEntries from loadCountryEntries. Its selection logic matches restoreSelection,
     * run once while the rows are first created.
     */
    public void buildItems() {
        FilterPrefs filterPrefs = new FilterPrefs(this);
        String group = filterPrefs.getString(FilterPrefs.GROUP_KEY);
        // The nine group rows must be added in this order, because the index checks in
        // onItemClicked and restoreSelection rely on it. Their last argument is null, so they have
        // no code.
        items.add(new CountryOption(getResources().getString(R.string.all_countries), getResources().getString(R.string.select_all_countries), group.equals("all_countries"), null));
        items.add(new CountryOption(getResources().getString(R.string.all_asia), getResources().getString(R.string.select_all_asia), group.equals("all_asia"), null));
        items.add(new CountryOption(getResources().getString(R.string.all_europe), getResources().getString(R.string.select_all_europe), group.equals("all_europe"), null));
        items.add(new CountryOption(getResources().getString(R.string.all_africa), getResources().getString(R.string.select_all_africa), group.equals("all_africa"), null));
        items.add(new CountryOption(getResources().getString(R.string.all_oceania), getResources().getString(R.string.select_all_oceania), group.equals("all_oceania"), null));
        items.add(new CountryOption(getResources().getString(R.string.all_north_america), getResources().getString(R.string.select_all_na), group.equals("all_na"), null));
        items.add(new CountryOption(getResources().getString(R.string.all_south_america), getResources().getString(R.string.select_all_sa), group.equals("all_sa"), null));
        items.add(new CountryOption(getResources().getString(R.string.all_middle_east), getResources().getString(R.string.select_all_me), group.equals("all_me"), null));
        items.add(new CountryOption(getResources().getString(R.string.choose_countries), getResources().getString(R.string.select_countries_manually), group.equals("choose_countries"), null));
        // The saved codes are split the same way as in restoreSelection.
        String savedCountries = filterPrefs.getString(FilterPrefs.COUNTRIES_KEY);
        List<String> country_array_list = new ArrayList<String>(Arrays.asList(savedCountries.split(",")));
        // Each country row gets the entry's code, which is also used for the flag drawable name
        // and the saved list.
        for (CountryEntry entry : countryEntries) {
            items.add(new CountryOption(entry.name, null, country_array_list.contains(entry.code), entry.code));
        }
    }


    /**
     * The order matters: views before the adapter, countryEntries before buildItems, and rows
     * before setupRecyclerView hands them to the adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadCountryEntries();
        buildItems();
        setupRecyclerView();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in initViews.
        if (item.getItemId() == android.R.id.home) {
            finish();
            // Called straight after finish so that the screen closes with a fade instead of the
            // default animation.
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
