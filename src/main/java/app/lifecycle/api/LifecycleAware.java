/*
 * Interface declaring three no-argument hooks: resume, pause and destroy.
 */
package app.lifecycle.api;

public interface LifecycleAware {

    void onResume();

    void onPause();

    void onDestroy();
}
