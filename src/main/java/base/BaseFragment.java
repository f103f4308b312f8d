package base;

import androidx.fragment.app.Fragment;

/**
 * The app's base of its tab fragments.
 */
public abstract class BaseFragment extends Fragment {
}
