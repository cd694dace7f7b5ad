/*
 * Adapts MainPresenter to an RxJava Consumer, forwarding each emitted query string unchanged to
 * onSearchQueryChanged. Instances come only from the static create method, since the constructor
 * is private.
 */
package co.eltaria.recorder.main.presentation.ui;

import io.reactivex.functions.Consumer;

import co.eltaria.recorder.main.presentation.presenter.MainPresenter;

final class SearchQueryConsumer implements Consumer<String> {
  private final MainPresenter presenter;

  private SearchQueryConsumer(MainPresenter presenter) {
    this.presenter = presenter;
  }

  static Consumer<String> create(MainPresenter presenter) {
    return new SearchQueryConsumer(presenter);
  }

  /**
   * Passes each typed query to the presenter.
   */
  @Override
  public void accept(String query) {
    presenter.onSearchQueryChanged(query);
  }
}
