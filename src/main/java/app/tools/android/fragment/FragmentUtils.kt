package app.tools.android.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * Navigation helpers shared by the screens.
 */
object FragmentUtils {

    @JvmStatic
    fun findNavController(fragment: Fragment): NavController =
        NavHostFragment.findNavController(fragment)

    /** Leaves the screen: pops it off the navigation back stack. */
    @JvmStatic
    fun closeFragment(fragment: Fragment) {
        findNavController(fragment).popBackStack()
    }
}
