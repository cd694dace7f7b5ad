package co.eltaria.recorder.main.presentation.ui;

import a.b.d.e_2;

import co.eltaria.recorder.main.presentation.presenter.MainPresenter;

final class SearchQueryConsumer implements e_2 {
  private final MainPresenter presenter;

  private SearchQueryConsumer(MainPresenter presenter) {
    this.presenter = presenter;
  }

  static e_2 create(MainPresenter presenter) {
    return new SearchQueryConsumer(presenter);
  }

  /**
   * Each value must be a String; anything else throws ClassCastException before it reaches the
   * presenter.
   */
  @Override
  public void a(Object query) {
    presenter.onSearchQueryChanged((String) query);
  }
}
