/*
 * Wires an Alert's two text views and its OK button from a source view, and undoes all of it in
 * unbind. Clicks on the button call the target's OkButton through a debouncing listener.
 */
package taldato.mahindra.com.fastenerlibrary.utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import taldato.mahindra.com.fastenerlibrary.R;

public class Alert_ViewBinding<T extends Alert> implements Unbinder {
  protected T target;

  private View view2131361954;

  public Alert_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view is not a
    // TextView.
    target.messageDetailsTextView = finder.findRequiredViewAsType(source, R.id.messageDetailsTextView, "field 'messageDetailsTextView'", TextView.class);
    target.messageTextView = finder.findRequiredViewAsType(source, R.id.messageTextView, "field 'messageTextView'", TextView.class);
    view = finder.findRequiredView(source, R.id.okButton, "method 'OkButton'");
    view2131361954 = view;
    // The debouncing listener ignores a second click that arrives before the first one has
    // finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OkButton();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageDetailsTextView = null;
    target.messageTextView = null;

    view2131361954.setOnClickListener(null);
    view2131361954 = null;

    this.target = null;
  }
}
