/*
 * A dialog fragment showing one message with an OK button. The newInstance overloads store the
 * message in static fields instead of fragment arguments, so the most recent call decides what any
 * Alert displays when its view is created. onCreateView shows the text message if one is set,
 * otherwise the string resource id. onResume sizes the window from dimension resources, and OK
 * dismisses the dialog.
 */
package taldato.mahindra.com.fastenerlibrary.utils;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import taldato.mahindra.com.fastenerlibrary.R;

public class Alert extends DialogFragment {
    /**
     * These three fields are static, so they are shared by every Alert instance.
     */
    private static int alertMessageId;
    private static String userMessage;
    private static boolean userStatus;
    private Unbinder unbinder;

    @BindView(R.id.messageDetailsTextView)
    TextView messageDetailsTextView;
    @BindView(R.id.messageTextView)
    TextView messageTextView;


    /**
     * Leaves alertMessageId as it was; since userMessage is set, onCreateView uses the text.
     */
    public static Alert newInstance(String userMessage, boolean userStatus) {
        Alert myfragment = new Alert();
        Alert.userMessage = userMessage;
        System.out.println(" NEW CONSTRUCTOR " + userStatus);
        Alert.userStatus = userStatus;
        return myfragment;
    }


    /**
     * Resets userStatus to false and, like the other text overload, leaves alertMessageId
     * untouched.
     */
    public static Alert newInstance(String userMessage) {
        Alert myfragment = new Alert();
        Alert.userMessage = userMessage;
        userStatus = false;
        System.out.println(" CONSTRUCTOR 1 " + userStatus);
        return myfragment;
    }
    /**
     * Setting userMessage to null makes onCreateView fall through to the resource id branch.
     */
    public static Alert newInstance(int alertMessageId) {
        Alert myfragment = new Alert();
        Alert.alertMessageId = alertMessageId;
        userMessage = null;
        userStatus = false;
        System.out.println(" CONSTRUCTOR 2 " + userStatus);
        return myfragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before the dialog's content is set, which is why this
        // happens while the dialog is being built.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().requestFeature(Window.FEATURE_SWIPE_TO_DISMISS);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View promptView = inflater.inflate(R.layout.alert_layout, container, false);
        unbinder = ButterKnife.bind(this, promptView);
        // A non-null text message wins over a stored resource id.
        if (userMessage != null){
            messageTextView.setText(userMessage);
        } else {
            // The int overload of setText looks up a string resource by id.
            messageTextView.setText(alertMessageId);
        }


        return promptView;
    }

    @Override
    public void onResume() {
        // Get the Window object
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // Sized here rather than at creation, because the dialog window exists and is about to
        // show; the values are pixel sizes from dimension resources.
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.margin320);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.margin220);

        window.setAttributes(layoutParams);

        super.onResume();
    }
    /**
     * Called through the click listener set up in Alert_ViewBinding.
     */
    @OnClick(R.id.okButton)
    public void OkButton() {
        getDialog().dismiss();
        System.out.println(" ok button " + userStatus);
    }
}
