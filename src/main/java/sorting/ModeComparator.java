package sorting;

import app.prjfile.save.ProjectFileManager;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import geometry.PointMath;

import java.io.File;
import java.util.Comparator;

/**
 * A comparator whose kind names the list it orders. Kind 2 orders the draft list (the project
 * files' locations, as the album and portfolio pages fill it): newest project first, by the
 * modification time of the project's folder, the same time that names a project by default.
 */
public final class ModeComparator implements Comparator<Object> {
    private final int kind;

    public ModeComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object o1, Object o2) {
        switch (kind) {
            case 2:
                return Long.compare(projectTime((FileLocation) o2), projectTime((FileLocation) o1));
            default:
                throw new IllegalStateException("ModeComparator kind " + kind);
        }
    }

    private static long projectTime(FileLocation fl) {
        String prjId = ProjectFileManager.InstanceHolder.INSTANCE.getPrjIdOf(fl);
        return prjId == null ? 0L : new File(PointMath.getPrjFolderPath(prjId)).lastModified();
    }
}
