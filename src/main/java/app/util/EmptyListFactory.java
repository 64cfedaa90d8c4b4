/*
 * Kotlin no-argument function object that returns a new empty ArrayList on every call. The shared
 * instance avoids creating a new function object for each use, and super(0) declares an arity of
 * zero.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyListFactory extends Lambda<List<String>> implements Function0<List<String>> {
  public static final EmptyListFactory instance = new EmptyListFactory();

  @Override
  public final List<String> invoke() {
    return new ArrayList<>();
  }

  public EmptyListFactory() {
    super(0);
  }
}
