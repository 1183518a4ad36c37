package taldato.mahindra.com.fastenerlibrary;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import taldato.mahindra.com.fastenerlibrary.utils.SingleSelectionSetMessage;

/**
 * Rows of a SearchDialog list. ArrayAdapter's filter narrows the rows to the typed text, and a tap
 * on a row posts its value under the dialog's key.
 */
public class MyCustomAdapter extends ArrayAdapter<String> {
    private final String key;

    public MyCustomAdapter(Context context, int layout, List<String> list, String key) {
        super(context, layout, list);
        this.key = key;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        final String value = getItem(position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new SingleSelectionSetMessage(key, value));
            }
        });
        return view;
    }
}
