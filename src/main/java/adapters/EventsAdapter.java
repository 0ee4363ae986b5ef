/*
 * Displays a list of economic events in a RecyclerView, one inflated row per event. setEvents
 * swaps in the caller's list and the time-left flag, then redraws every row. onCreateViewHolder
 * inflates a row and caches its views in an EventViewHolder, and onBindViewHolder copies one
 * event's fields into them. The priority string selects one of four icons. The time-left view is
 * hidden unless the flag is on and the event has text for it.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldalia.forexcalendar.R;

import java.util.ArrayList;

import models.EconomicEvent;

/**
 * One row per event: time, country, priority icon, event name, the three values and, for today
 * and tomorrow, the time left.
 */
public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.EventViewHolder> {
    /**
     * Indexed by priorityLevel: 0 is the neutral icon and 1 to 3 are the priorities.
     */
    private static final int[] PRIORITY_ICONS = {R.drawable.calendar_prior_0, R.drawable.calendar_prior_1,
            R.drawable.calendar_prior_2, R.drawable.calendar_prior_3};

    private ArrayList<EconomicEvent> events = new ArrayList<>();
    private boolean showTimeLeft;

    public void setEvents(ArrayList<EconomicEvent> events, Context context, boolean showTimeLeft) {
        // The list is kept by reference, not copied, so the caller's later changes appear only
        // after another notify.
        this.events = events;
        this.showTimeLeft = showTimeLeft;
        // Without this the RecyclerView keeps showing the old rows.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_event, parent, false);
        return new EventViewHolder(v);
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, int position) {
        EconomicEvent e = events.get(position);
        holder.time.setText(e.time);
        // A missing country code shows as blank; toUpperCase with no argument uses the default
        // locale.
        holder.country.setText(e.countryCode == null ? "" : e.countryCode.toUpperCase());
        holder.priority.setImageResource(PRIORITY_ICONS[priorityLevel(e.priority)]);
        holder.event.setText(e.event);
        holder.actual.setText(e.actual);
        holder.forecast.setText(e.forecast);
        holder.previous.setText(e.previous);
        // Rows are recycled, so both visibility and text are set either way; otherwise a row could
        // keep another event's time left.
        boolean timeLeft = showTimeLeft && e.timeLeft != null && !e.timeLeft.isEmpty();
        holder.timeLeft.setVisibility(timeLeft ? View.VISIBLE : View.GONE);
        holder.timeLeft.setText(timeLeft ? e.timeLeft : "");
    }

    /** 1..3 for the API's priorities; anything else shows the neutral icon. */
    private static int priorityLevel(String priority) {
        try {
            // For example, " 2 " gives 2 and "5" gives 0. "high" throws NumberFormatException and
            // null throws NullPointerException on trim, and the catch turns both into 0.
            int level = Integer.parseInt(priority.trim());
            return level >= 1 && level <= 3 ? level : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    static class EventViewHolder extends RecyclerView.ViewHolder {
        TextView time, country, event, actual, forecast, previous, timeLeft;
        ImageView priority;

        EventViewHolder(View v) {
            super(v);
            // Looked up once per inflated row, so binding does not search the view tree again.
            time = v.findViewById(R.id.tv_time);
            country = v.findViewById(R.id.tv_country);
            priority = v.findViewById(R.id.iv_priority);
            event = v.findViewById(R.id.tv_event);
            actual = v.findViewById(R.id.tv_actual);
            forecast = v.findViewById(R.id.tv_forecast);
            previous = v.findViewById(R.id.tv_previous);
            timeLeft = v.findViewById(R.id.tv_time_left);
        }
    }
}
