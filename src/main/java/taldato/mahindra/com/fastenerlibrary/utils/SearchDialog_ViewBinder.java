/*
 * Supplies a ButterKnife binder for SearchDialog, whose bind returns a SearchDialog_ViewBinding
 * that fills the dialog's view fields and click handlers.
 */
package taldato.mahindra.com.fastenerlibrary.utils;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchDialog_ViewBinder implements ViewBinder<SearchDialog> {
  @Override public Unbinder bind(Finder finder, SearchDialog target, Object source) {
    return new SearchDialog_ViewBinding<>(target, finder, source);
  }
}
