/*
 * A dialog fragment that lists strings in a filterable ListView so the user can pick one value.
 * newInstance stores the list, title and key in static fields, so the last call decides what any
 * instance shows. Text typed in the search box is passed to the adapter's filter. While registered
 * on EventBus, between onStart and onStop, an incoming SingleSelectionSetMessage is re-posted as a
 * SingleSelectionMessage and the dialog is dismissed. Clear posts an empty value for fromKey.
 */
package taldato.mahindra.com.fastenerlibrary.utils;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import taldato.mahindra.com.fastenerlibrary.MyCustomAdapter;
import taldato.mahindra.com.fastenerlibrary.R;

public class SearchDialog extends DialogFragment  {
    public static final String TAG = SearchDialog.class.getCanonicalName();

    @BindView(R.id.list)
    protected ListView listView;
    @BindView(R.id.search_text)
    protected EditText editText;
    @BindView(R.id.okButton)
    protected Button okButton;
    @BindView(R.id.cancelButton)
    protected Button cancelButton;
    @BindView(R.id.clearButton)
    protected Button clearButton;
    @BindView(R.id.dialogTitle)
    protected TextView titleTextView;

    private Unbinder unbinder;
    private static String dialogTitle;
    /**
     * Passed to the adapter and echoed back by Clear so the receiver knows which field the value
     * belongs to.
     */
    private static String fromKey;

    /**
     * Static and replaced, not copied, by newInstance; the adapter receives this same list.
     */
    private static List<String> resultList = new ArrayList<>();

    MyCustomAdapter adapter = null;

    public static SearchDialog newInstance(List<String> result, String dialogTitle, String fromKey) {
        SearchDialog myfragment = new SearchDialog();
        SearchDialog.fromKey = fromKey;
        resultList = result;
        SearchDialog.dialogTitle = dialogTitle;
        return myfragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().requestFeature(Window.FEATURE_SWIPE_TO_DISMISS);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View promptView = inflater.inflate(R.layout.search_dialog,container,false);
        unbinder = ButterKnife.bind(this,promptView);
        // Every text change is forwarded to the adapter's filter.
        editText.addTextChangedListener(filterTextWatcher);

        try {


            // OK is hidden; the dialog closes through cancel, clear or an incoming selection
            // message.
            okButton.setVisibility(View.GONE);
            titleTextView.setText(dialogTitle);


                System.out.println(" Dialog list " + resultList.size());
                adapter = new MyCustomAdapter(getContext(), R.layout.dialog_layout, resultList, fromKey);


                System.out.println(" RESULT FAMILY 1 " + resultList.size());
                listView.setAdapter(adapter);
                // Lets the ListView filter its contents from typed keys as well as through the
                // search box.
                listView.setTextFilterEnabled(true);





        } catch (Exception e){
            // Any setup exception is only logged, and the view is still returned.
            Log.e(TAG, e.toString());
        }
        return promptView;
    }


    @OnClick(R.id.cancelButton)
    protected void onCancel(){
        // Dismisses after 150 ms on the Handler of the thread that created it, here the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDialog().dismiss();
            }
        }, 150);

    }

    @OnClick(R.id.clearButton)
    protected void onClear(){
        // An empty string tells the receiver to clear the value stored for fromKey.
        EventBus.getDefault().post(new SingleSelectionMessage(fromKey,""));
        getDialog().dismiss();

    }

    @Override
    public void onResume() {
        // Get the Window object
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.list_width);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.list_height);

        window.setAttributes(layoutParams);

        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adapterSelectionMessage(SingleSelectionSetMessage selectionSetMessage) {
        System.out.println("checksep20"+selectionSetMessage.getMessage());
        // The key comes from the incoming message, not from fromKey.
        EventBus.getDefault().post(new SingleSelectionMessage(selectionSetMessage.getKey(), selectionSetMessage.getMessage()));
        getDialog().dismiss();
    }

    private TextWatcher filterTextWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            adapter.getFilter().filter(s);
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means selection messages reach this
        // dialog only while it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
