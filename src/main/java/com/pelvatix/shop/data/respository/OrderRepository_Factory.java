/*
 * Dagger factory for `OrderRepository`: one shared factory instance is returned by `create`, and
 * each `get` call builds a new, uncached repository.
 */
package com.pelvatix.shop.data.respository;

import dagger.internal.Factory;

public final class OrderRepository_Factory implements Factory<OrderRepository> {
  private static final OrderRepository_Factory INSTANCE = new OrderRepository_Factory();

  public static Factory<OrderRepository> create() {
    return INSTANCE;
  }

  @Override
  public OrderRepository get() {
    return new OrderRepository();
  }
}
