// Adapter: bf.b_2 is Hilt's GeneratedComponentManager under the name the first commit implements;
// a() is its generatedComponent(), which the real interface's method hands on to.
package bf;

import dagger.hilt.internal.GeneratedComponentManager;

public interface b_2 extends GeneratedComponentManager<Object> {
    Object a();

    @Override
    default Object generatedComponent() { return a(); }
}
