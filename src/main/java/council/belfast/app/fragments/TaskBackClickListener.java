/*
 * Back-button handler for TaskListFragment: it pops the host activity's fragment back stack at
 * once, restoring the state saved before the last added transaction.
 */
package council.belfast.app.fragments;

import android.view.View;

class TaskBackClickListener implements View.OnClickListener {
    final TaskListFragment fragment;

    TaskBackClickListener(TaskListFragment taskListFragment) {
        fragment = taskListFragment;
    }

    public void onClick(View view) {
        fragment.hostActivity.getSupportFragmentManager().popBackStackImmediate();
    }
}
