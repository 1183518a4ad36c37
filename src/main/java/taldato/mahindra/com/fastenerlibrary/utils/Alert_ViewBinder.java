/*
 * Connects an Alert to its view bindings by returning a new Alert_ViewBinding for the target and
 * source.
 */
package taldato.mahindra.com.fastenerlibrary.utils;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Alert_ViewBinder implements ViewBinder<Alert> {
  @Override public Unbinder bind(Finder finder, Alert target, Object source) {
    return new Alert_ViewBinding<>(target, finder, source);
  }
}
