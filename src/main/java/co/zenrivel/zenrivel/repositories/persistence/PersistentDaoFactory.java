/*
 * Builds one DAO of the persistent database on demand: index 0 an ArtifactDaoImpl, 1 a
 * TimelineArtifactDaoImpl, and any other index an ArtifactLinkDao. Each invoke makes a fresh
 * instance.
 */
package co.zenrivel.zenrivel.repositories.persistence;

import kotlin.jvm.functions.Function0;

public final class PersistentDaoFactory implements Function0 {

    public final int caseIndex;
    public final AppPersistentDatabase_Impl database;

    public PersistentDaoFactory(AppPersistentDatabase_Impl database, int i) {
        caseIndex = i;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        Object data;
        switch (this.caseIndex) {
            case 0:
                data = new ArtifactDaoImpl(this.database);
                break;
            case 1:
                data = new TimelineArtifactDaoImpl(this.database);
                break;
            // Any index other than 0 or 1 lands here rather than failing.
            default:
                data = new ArtifactLinkDao(this.database);
        }

        return data;
    }
}
