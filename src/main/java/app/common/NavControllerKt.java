/*
 * Navigates only when the requested action exists and leads somewhere other than the current
 * destination, so a repeated trigger does not push the same page twice.
 */
package app.common;

import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class NavControllerKt {

    /**
     * 安全导航方法，避免重复跳转到相同目标页面。
     *
     * 参数：
     * @param navController NavController，用于执行导航的控制器
     * @param direction NavDirections，包含目标导航方向和动作
     */
    public static final void navigateSafe(NavController navController, NavDirections direction) {
        Intrinsics.checkNotNullParameter(navController, "$this$navigateSafe");
        Intrinsics.checkNotNullParameter(direction, "direction");

        // 获取当前的目标导航动作和目标页面ID
        NavDestination currentNode = navController.getCurrentDestination();
        NavAction navAction;

        // 尝试获取当前目的地的导航动作
        if (currentNode != null) {
            navAction = currentNode.getAction(direction.getActionId());
        } else {
            navAction = null;
        }

        // 如果当前页面没有目标动作，尝试从导航图获取动作
        if (navAction == null) {
            // Falls back to actions defined on the graph; if neither holds the action id, nothing
            // happens instead of navigate throwing.
            navAction = navController.getGraph().getAction(direction.getActionId());
        }

        // 如果找到了有效的导航动作
        if (navAction != null) {
            currentNode = navController.getCurrentDestination();
            // 仅当当前页面与目标页面不同时才执行导航
            if (currentNode == null || currentNode.getId() != navAction.getDestinationId()) {
                navController.navigate(direction);
            }
        }
    }
}
