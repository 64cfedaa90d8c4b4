/*
 * The four states a loading screen can be in: loading, empty, error, or showing data.
 */
package app.loading;

public enum LoadingState {
  LOADING,
  EMPTY,
  ERROR,
  DATA
}
