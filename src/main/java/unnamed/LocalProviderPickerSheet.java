package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lanbelor.interior.R;
import com.lanbelor.interior.dataprovider.DataProviderActivity;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Bottom sheet listing the local models for the place in its "lat"/"lon" arguments. The data
 * provider screen fetched those models for the same place (its currentLocation), so the sheet
 * lists the screen's providers; a tap hands the model to callback and closes the sheet.
 */
public final class LocalProviderPickerSheet extends BottomSheetDialogFragment {
    public Function1 callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_local_provider_picker, container, false);
        view.findViewById(R.id.pickerProgress).setVisibility(View.GONE);
        LinearLayout list = (LinearLayout) view.findViewById(R.id.pickerListLl);
        List providers = getActivity() instanceof DataProviderActivity
                ? ((DataProviderActivity) getActivity()).providers : Collections.emptyList();
        view.findViewById(R.id.pickerEmptyTv).setVisibility(providers.isEmpty() ? View.VISIBLE : View.GONE);
        for (Object item : providers) {
            WeatherProvider provider = (WeatherProvider) item;
            TextView row = new TextView(inflater.getContext());
            row.setText(provider.description == null ? provider.name : provider.name + " · " + provider.description);
            row.setTextColor(ContextCompat.getColor(inflater.getContext(), R.color.screens_sheet_text));
            row.setTextSize(16f);
            row.setPadding(0, 24, 0, 24);
            row.setOnClickListener(v -> {
                if (callback != null) {
                    callback.invoke(provider);
                }
                dismiss();
            });
            list.addView(row);
        }
        return view;
    }
}
