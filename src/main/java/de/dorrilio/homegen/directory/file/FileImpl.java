/*
 * Plain file node. All behaviour comes from AbstractGHFile, and the package-private class is
 * created through FileBuilder.
 */
package de.dorrilio.homegen.directory.file;

import de.dorrilio.homegen.directory.GHDirectory;
import de.dorrilio.homegen.directory.utils.AbstractGHFile;

import java.io.File;

/**
 * Datei.
 *
 *
 *
 */
final class FileImpl extends AbstractGHFile {

    public FileImpl(final File _file, final GHDirectory _directory, final String _name) {
        super(_file, _directory, _name);
    }
}
