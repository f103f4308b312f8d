// Stand-in: field-only shape of a library prefetch-task type named by AlarmComparator kind 5; nothing creates it.
package rows;

import androidx.recyclerview.widget.RecyclerView;

public class ListRow {
    public RecyclerView recyclerView;
    public boolean pinned;
    public int priority;
    public int position;
}
