/*
 * Directory node of the snippet tree. It mirrors the plain directory node's constructors and takes
 * all behaviour from AbstractGHDirectory.
 */
package de.dorrilio.homegen.directory.snippet;

import de.dorrilio.homegen.directory.GHDirectory;
import de.dorrilio.homegen.directory.utils.AbstractGHDirectory;

import java.io.File;

/**
 * Verzeichnis für Snippets.
 *
 *
 *
 */
final class SnippetDirectoryImpl extends AbstractGHDirectory {

    /**
     * Root form: there is no parent and no name, and the level is 0.
     */
    public SnippetDirectoryImpl(final File _rootDir) {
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
    public SnippetDirectoryImpl(final GHDirectory _parent, final File _directory, final String _name, final int _level) {
        super(_parent, _directory, _name, _level);
    }
}
