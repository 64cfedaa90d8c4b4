/*
 * Finds the fragment's NavController and checks it against the current destination. For fragment
 * and dialog destinations, the destination's class name must match this fragment's class or an
 * ancestor's, found by walking up getParentFragment() until a match or the top of the chain.
 */
package app.navigation;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.DialogFragmentNavigator;
import androidx.navigation.fragment.FragmentNavigator;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NavControllerKt {

  /**
   * Returns the controller only when fragName matches this fragment or one of its ancestors. It
   * returns null when getCurrentDestination() gives no destination or when nothing in the chain matches.
   */
  public static final NavController findFixNavController(Fragment fragment) {
    Intrinsics.checkNotNullParameter(fragment, "$this$findFixNavController");
    // findNavController throws IllegalStateException when no NavController can be found for the
    // fragment.
    NavController navController = NavHostFragment.findNavController(fragment);

    Fragment parentFragment;
    String fragName;
    NavDestination name = navController.getCurrentDestination();

    if(name == null){
      return null;
    }else{
      if(name instanceof FragmentNavigator.Destination){
        fragName = ((FragmentNavigator.Destination) name).getClassName();
      }else if(name instanceof DialogFragmentNavigator.Destination){
        fragName = ((DialogFragmentNavigator.Destination) name).getClassName();
      }else{
        // Other destination types leave fragName null, skip the check and fall through to return
        // the controller.
        fragName = null;
      }
      if(fragName != null){
        Intrinsics.checkNotNullExpressionValue(fragName, "(if (it is FragmentNavig…) ?: return navController");
        parentFragment = fragment;
        do{
          // Fully qualified class names are compared, so a subclass of the destination's class
          // does not match.
          if (Intrinsics.areEqual(fragName, parentFragment.getClass().getName())) {
            return navController;
          }
          parentFragment = parentFragment.getParentFragment();
        }while(parentFragment != null);
        return null;
      }
    }
    return navController;
  }
}
