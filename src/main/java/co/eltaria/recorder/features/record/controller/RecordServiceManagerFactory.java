/*
 * Builds a RecordServiceManager from a Context provider on each create; get returns the same thing
 * untyped for the raw Factory interface, and newInstance wraps the constructor.
 */
package co.eltaria.recorder.features.record.controller;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordServiceManagerFactory implements Factory {
  private final Provider<Context> contextProvider;

  public RecordServiceManagerFactory(Provider<Context> contextProvider) {

    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {

    return create();
  }

  public RecordServiceManager create() {

    return new RecordServiceManager(contextProvider.get());
  }

  public static RecordServiceManagerFactory newInstance(Provider<Context> contextProvider) {

    return new RecordServiceManagerFactory(contextProvider);
  }
}
