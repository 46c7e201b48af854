// Adapter: m.d0_2 wraps Room's androidx.room.EntityUpsertionAdapter (final), built from the two
// z4.j_2 adapters; K is upsert.
package m;

import androidx.room.EntityUpsertionAdapter;

import java.util.List;

public final class d0_2 {
    private final EntityUpsertionAdapter<Object> upsertion;

    public d0_2(z4.j_2 insertion, z4.j_2 update) {
        this.upsertion = new EntityUpsertionAdapter<Object>(insertion.insertion, update.deletionOrUpdate);
    }

    public void K(List<?> entities) { upsertion.upsert(entities); }
}
