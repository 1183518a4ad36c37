/*
 * Fills the four view fields that LoginActivity marks with @BindView, and clears them again on
 * unbind. The constructor looks each one up by id and type. unbind nulls them and then drops the
 * target.
 */
package taldato.mahindra.com.fastenerlibrary;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails when a view is missing or has the wrong type, so a layout without
   * any of these ids breaks at bind time.
   */
  public LoginActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.username_edText = finder.findRequiredViewAsType(source, R.id.etxt_username, "field 'username_edText'", EditText.class);
    target.password_edText = finder.findRequiredViewAsType(source, R.id.etxt_password, "field 'password_edText'", EditText.class);
    target.showpassword_checkbox = finder.findRequiredViewAsType(source, R.id.check_box, "field 'showpassword_checkbox'", CheckBox.class);
    target.signin_button = finder.findRequiredViewAsType(source, R.id.btn_sign_up, "field 'signin_button'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.username_edText = null;
    target.password_edText = null;
    target.showpassword_checkbox = null;
    target.signin_button = null;

    this.target = null;
  }
}
