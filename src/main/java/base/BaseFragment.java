package base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The app's base of its tab fragments. The tabs override short hooks: n = onCreate, o (also
 * createView, onCreateView(inflater, container)) = onCreateView, w (also onViewCreated(view)) =
 * onViewCreated, s = onResume, u = onStart. P is the root view, N the called flag.
 */
public abstract class BaseFragment extends Fragment {
    public View P;
    public boolean N;

    public void n(Bundle savedInstanceState) {
    }

    public View o(LayoutInflater inflater, ViewGroup container) {
        return createView(inflater, container);
    }

    public View createView(LayoutInflater inflater, ViewGroup container) {
        return onCreateView(inflater, container);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void w(View view) {
    }

    public void onViewCreated(View view) {
    }

    public void s() {
    }

    public void u() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        n(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return o(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        P = view;
        w(view);
        onViewCreated(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        u();
    }

    @Override
    public void onResume() {
        super.onResume();
        s();
    }

    public final FragmentActivity F() {
        return requireActivity();
    }

    public final FragmentActivity f() {
        return getActivity();
    }

    public final String k(int resId) {
        return getString(resId);
    }

    public final void E(Intent intent) {
        startActivity(intent);
    }
}
