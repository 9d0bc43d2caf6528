/*
 * Builds the path of a record image under the project folder's ralriLioRecord subfolder; the
 * file-name scheme depends on the record model's version.
 */
package app.prjfile.save;

import geometry.PointMath;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.RalriLioRecordModel;

import java.io.File;

/**
 * Builds depth-fix record paths.
 */
public final class RalriLioRecordPaths {

    /**
     * @return {project_folder}/ralriLioRecord/{filename}
     */
    public static String getRecordPath(String prjId, RalriLioRecordModel model) {
        String prjFolder = PointMath.getPrjFolderPath(prjId);
        String separator = File.separator;
        StringBuilder sb = new StringBuilder().append(prjFolder)
                .append(separator)
                .append("ralriLioRecord")
                .append(separator);

        // Example: version 0 with index 3 and paintType 1 gives .../ralriLioRecord/3#1.png, and
        // version 1 with index 3 gives .../ralriLioRecord/3.png.
        switch (model.getVersion()) {
            case 0:
                // index # paintType .png
                sb.append(model.getIndex())
                        .append("#")
                        .append(model.getPaintType())
                        .append(".png");
                break;
            case 1:
                // index .png
                sb.append(model.getIndex())
                        .append(".png");
                break;
            // Any version other than 0 or 1 throws, so no path is produced.
            default:
                throw new RuntimeException("should not reach here.");
        }

        return sb.toString();
    }
}
