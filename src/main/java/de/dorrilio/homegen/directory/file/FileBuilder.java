/*
 * Builds plain directory and file nodes for a scanned tree. findFiles decides which files of a
 * directory are listed: all of them, or only those whose names end with a configured suffix,
 * passed to GHFileUtils as a SuffixFileFilter.
 */
package de.dorrilio.homegen.directory.file;

import de.dorrilio.homegen.directory.GHBuilder;
import de.dorrilio.homegen.directory.GHDirectory;
import de.dorrilio.homegen.directory.GHFile;
import de.dorrilio.homegen.directory.utils.GHFileUtils;

import java.io.File;
import java.util.List;

import org.apache.commons.io.filefilter.SuffixFileFilter;

/**
 * Builder zum Scannen von Verzeichnissen, liest nur die Dateinamen ein.
 *
 *
 */
public class FileBuilder implements GHBuilder {

    /**
     * Optional name suffix. When it is null, findFiles lists every file GHFileUtils finds in the
     * directory.
     */
    private final String suffix;

    public FileBuilder() {
        suffix = null;
    }

    public FileBuilder(String _suffix) {
        suffix = _suffix;
    }

    @Override
    public GHDirectory buildRootDirectory(File _rootDirectory) {

        return new DirectoryImpl(_rootDirectory);
    }

    @Override
    public GHDirectory buildDirectory(GHDirectory _parentDirectory, File _directory, String _dirName) {

        // The child level is the parent's level plus one, e.g. a folder directly under the root
        // (level 0) gets level 1.
        final DirectoryImpl directory = new DirectoryImpl(_parentDirectory, _directory, _dirName,
                _parentDirectory.getLevelFromRoot() + 1);

        // The builder links the new directory into its parent itself, so callers get it back
        // already attached.
        _parentDirectory.addDirectory(directory);

        return directory;
    }

    @Override
    public GHFile buildFile(File _file, GHDirectory _directory, String _name) {

        return new FileImpl(_file, _directory, _name);
    }

    @Override
    public List<File> findFiles(GHDirectory _parentDirectory) {
        List<File> xhtmlSnippets = null;

        if (suffix == null) {
            xhtmlSnippets = GHFileUtils.findFiles(_parentDirectory.getFile());
        }
        else {
            // Wir suchen alle Dateien mit dem übergebenen Suffix
            xhtmlSnippets = GHFileUtils.findFiles(_parentDirectory.getFile(), new SuffixFileFilter(suffix));
        }

        return xhtmlSnippets;
    }
}
