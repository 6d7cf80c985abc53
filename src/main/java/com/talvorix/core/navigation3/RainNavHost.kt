package com.talvorix.core.navigation3

import androidx.compose.runtime.*
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.*
import androidx.navigation3.ui.NavDisplay
import kotlin.reflect.KClass

interface RainRoute

/** Moves through a [RainNavHost]'s back stack; holds each route type's content. */
class RainNavigator(private val backStack: SnapshotStateList<RainRoute>) {
    val entries = mutableMapOf<KClass<*>, @Composable (RainRoute) -> Unit>()

    fun navigate(route: RainRoute) = backStack.add(route)

    fun pop() {
        if (backStack.size > 1) backStack.removeAt(backStack.lastIndex)
    }

    fun replaceAll(route: RainRoute) {
        backStack.clear()
        backStack.add(route)
    }
}

@Suppress("UNCHECKED_CAST")
inline fun <reified T : RainRoute> RainNavigator.rainEntry(noinline content: @Composable (T, RainNavigator) -> Unit) {
    entries[T::class] = { route -> content(route as T, this) }
}

/** Each entry keeps its own saveable state and ViewModels. */
@Composable
fun RainNavHost(start: RainRoute, builder: RainNavigator.() -> Unit) {
    val backStack = remember { mutableStateListOf(start) }
    val navigator = remember { RainNavigator(backStack).apply(builder) }
    NavDisplay(
        backStack = backStack,
        onBack = { navigator.pop() },
        entryDecorators = listOf(rememberSaveableStateHolderNavEntryDecorator(), rememberViewModelStoreNavEntryDecorator()),
        entryProvider = { route -> NavEntry(route) { navigator.entries.getValue(route::class)(route) } },
    )
}
