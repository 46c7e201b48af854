// Adapter: cf.c_2 is Dagger's dagger.internal.Provider under the name the first commit implements
// and holds it by.
package cf;

import dagger.internal.Provider;

@SuppressWarnings("rawtypes")
public interface c_2 extends Provider {}
