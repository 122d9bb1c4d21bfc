package com.pririlin.fields.domain.usecase;

/** Shared constants for use case logic. */
public final class UseCaseConstants {
  /**
   * The value is 16. Changing it shifts the limit for every use case that reads this constant.
   */
  public static final int pointLimit = 16;
}
