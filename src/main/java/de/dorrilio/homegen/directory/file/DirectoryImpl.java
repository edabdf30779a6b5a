/*
 * Plain directory node of the file tree. It adds only two constructors to AbstractGHDirectory, one
 * for the root and one for a child with parent, name and level.
 */
package de.dorrilio.homegen.directory.file;

import de.dorrilio.homegen.directory.GHDirectory;
import de.dorrilio.homegen.directory.utils.AbstractGHDirectory;

import java.io.File;

/**
 * Verzeichnis.
 *
 *
 *
 */
final class DirectoryImpl extends AbstractGHDirectory {

    /**
     * Root form: the parent and name are null and the level is 0.
     */
    public DirectoryImpl(final File _rootDir) {
        super(null, _rootDir, null, 0);
    }

    /**
     * Konstruktor.
     *
     * @param _parent
     * @param _directory
     * @param _name
     * @param _level
     */
    public DirectoryImpl(final GHDirectory _parent, final File _directory, final String _name, final int _level) {
        super(_parent, _directory, _name, _level);
    }
}
