/*
 * Stateless factory shared through one static instance. Each get still returns a new
 * ElapsedTimeMapper, which needs no dependencies.
 */
package co.eltaria.recorder.mapper;

import dagger.internal.Factory;

public final class ElapsedTimeMapperFactory implements Factory<ElapsedTimeMapper> {
  private static final ElapsedTimeMapperFactory INSTANCE = new ElapsedTimeMapperFactory();

  @Override
  public ElapsedTimeMapper get() {
    return new ElapsedTimeMapper();
  }

  public static ElapsedTimeMapperFactory getInstance() {
    return INSTANCE;
  }
}
