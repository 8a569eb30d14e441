/*
 * Spinner adapter for station records that shows each station's name, or a hint text in place of
 * an entry without a station code.
 */
package com.briroria.ruyue.coach.inspector.impl.main.adapter.station;

import android.content.Context;
import android.widget.TextView;

import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.rows.StationDetail;
import com.briroria.ruyue.coach.inspector.impl.common.adapter.BaseSpinnerAdapter;

import java.util.ArrayList;

public class StationAdapter extends BaseSpinnerAdapter<StationDetail> {

    public StationAdapter(Context context, ArrayList<StationDetail> stations) {
        super(context, stations);
    }

    @Override
    protected void bindView(TextView textView, StationDetail station, boolean isDropdown) {
        // A null item or a null station code both show the no-station hint, even when a name is
        // present. This rule applies to the closed and dropdown rows alike.
        if(station == null || station.getStationCode() == null) {
            textView.setText(getContext().getString(R.string.ry_main_no_station_hint));

        } else {
            textView.setText(station.getStationName());
        }
    }
}
