/*
 * Maps each LoadingState ordinal to a case number: LOADING 1, DATA 2, ERROR 3, EMPTY 4. The case
 * order differs from the declaration order.
 */
package app.loading;

public final class StateSwitchMapping {

  public static final int[] WhenMappings = new int[LoadingState.values().length];

  static {
    WhenMappings[LoadingState.LOADING.ordinal()] = 1;
    WhenMappings[LoadingState.DATA.ordinal()] = 2;
    WhenMappings[LoadingState.ERROR.ordinal()] = 3;
    WhenMappings[LoadingState.EMPTY.ordinal()] = 4;
  }
}
