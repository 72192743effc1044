/*
 * Contract for building a Fragment from an arbitrary data object.
 */
package app.core;

import androidx.fragment.app.Fragment;

public interface FragmentFactory {
    Fragment createFragment(Object data);
}
