// Stand-in for the crash reporter's core (its internals, reached by Tasks.java under this name):
// it holds the collection settings.
package crashcore;

import appcore.AppInstance;

public final class CrashCore {
    public final CollectionSettings collectionSettings;

    public CrashCore(AppInstance app) {
        collectionSettings = new CollectionSettings(app);
    }
}
