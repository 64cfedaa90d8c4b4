/*
 * Receives offset changes; the default body ignores them, so overriding is optional.
 */
package app.recycler;

public interface OffsetListener {
    default void onOffsetChanged(int currentOffset) {
    }
}
