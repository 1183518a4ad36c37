/*
 * Fills a SearchDialog's view fields from a source through a Finder, and wires the cancel and
 * clear buttons to the dialog's onCancel and onClear methods through debouncing click listeners.
 * The constructor does all the binding. Unbind reverses it and can run only once, because it nulls
 * the target reference that it checks first.
 */
package taldato.mahindra.com.fastenerlibrary.utils;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import taldato.mahindra.com.fastenerlibrary.R;

public class SearchDialog_ViewBinding<T extends SearchDialog> implements Unbinder {
  protected T target;

  private View cancelButtonView;

  private View clearButtonView;

  public SearchDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails if the id is absent or the view has another type, and the quoted
    // text names the field in that error.
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.dialogTitle, "field 'titleTextView'", TextView.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
    target.editText = finder.findRequiredViewAsType(source, R.id.search_text, "field 'editText'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.cancelButton, "field 'cancelButton' and method 'onCancel'");
    target.cancelButton = finder.castView(view, R.id.cancelButton, "field 'cancelButton'", Button.class);
    // The raw view is kept so unbind can still remove its listener after the target's field has
    // been nulled.
    cancelButtonView = view;
    // A debouncing listener filters rapid repeated clicks, so a double tap does not call onCancel
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.clearButton, "field 'clearButton' and method 'onClear'");
    target.clearButton = finder.castView(view, R.id.clearButton, "field 'clearButton'", Button.class);
    clearButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClear();
      }
    });
    // The OK button gets no listener here, so unbind only nulls its field.
    target.okButton = finder.findRequiredViewAsType(source, R.id.okButton, "field 'okButton'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat call throws here instead of failing later on the already nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.listView = null;
    target.editText = null;
    target.cancelButton = null;
    target.clearButton = null;
    target.okButton = null;

    // Removing the listeners drops the anonymous classes that capture the final target, so these
    // views no longer keep the dialog reachable.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;

    // Clearing target last is what makes the check above reject a second call.
    this.target = null;
  }
}
